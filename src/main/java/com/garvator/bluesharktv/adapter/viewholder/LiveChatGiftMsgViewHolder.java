/*
 * Builds and shows the styled chat line for a gift message: badge images for identity tag, VIP and
 * level are laid over placeholder text, followed by up to two medal images, the gift sentence with
 * a colored sender name and trailing part, the gift image and an optional click count. update
 * hands the message to bindMessage, and buildGiftText assembles the SpannableStringBuilder. The
 * result is cached per message in builderCache, so rebinding an equal message reuses the finished
 * text. Badge drawables, boundsRect and the root view come from BadgeViewHolder.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.LruCache;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.GiftTextUtils;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.live.view.dreweetext.DraweeSpan;
import com.garvator.bluesharktv.live.view.dreweetext.DraweeTextView;
import com.garvator.bluesharktv.my.network.entity.MedalEntity;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;

import java.io.File;
import java.util.List;

/**
 * Expects ChatGiftMsg instances: update casts to ChatMsg and bindMessage narrows to ChatGiftMsg,
 * so any other message type fails with ClassCastException.
 */
public class LiveChatGiftMsgViewHolder extends BadgeViewHolder {
    @BindView(R.id.drawee_text)
    @Nullable protected DraweeTextView drawee_text;
    private final String giftMsgLabel = "礼物消息";
    /**
     * Five-character placeholder (four characters plus a trailing space). Each badge ImageSpan
     * covers only the first four, which leaves the space as a gap between images.
     */
    private final String tagLabel = "显示标签" + " ";
    /**
     * Keyed by the message through its equals and hashCode and holds up to 20 built lines. A hit
     * skips all the span work in buildGiftText.
     */
    private LruCache<ChatGiftMsg, SpannableStringBuilder> builderCache = new LruCache<ChatGiftMsg, SpannableStringBuilder>(20);
    private File imageDir;

    public LiveChatGiftMsgViewHolder(Context rootView) {
        super(rootView);
        // The directory is resolved once, from the application context, under the giftImages cache
        // path.
        imageDir = new File(FileCacheManager.getInstance().getCachePath(getRootView().getContext().getApplicationContext(), "giftImages"));
    }

    @Override
    protected int layoutId() {
        return R.layout.item_live_chat_drewee;
    }

    @Override
    protected void update(Object obj) {
        bindMessage((ChatMsg)obj);
    }

    protected void bindMessage(ChatMsg chatMsg) {
        if (chatMsg != null) {
            buildGiftText((ChatGiftMsg) chatMsg, drawee_text);
        }
    }

    /**
     * Order matters here: every span index is computed from the lengths of text already appended,
     * so the prefix, medals, gift text and gift image must be appended in this sequence.
     */
    private void buildGiftText(ChatGiftMsg msg, DraweeTextView view) {
        SpannableStringBuilder builder = builderCache.get(msg);
        if (builder == null) {
            builder = new SpannableStringBuilder();
            String temp = GiftTextUtils.buildGiftText(getRootView().getContext(), msg);
            Drawable levelDrawable = getRankDrawable(msg.getSendUserLevel());
            Drawable tagDrawable = getIdentityDrawable(msg.getUser_type());
            String tagPlaceholder = "";
            if (tagDrawable != null) {
                tagPlaceholder = tagLabel;
            }
            String vipPlaceholder = "";
            if ("1".equals(msg.getSendUserIsVip())) {
                vipPlaceholder = tagLabel;
            }
            // The prefix is tag, then VIP, then level, each a copy of tagLabel. Tag and VIP appear
            // only when they apply, but the level slot is always appended, even when levelDrawable
            // is null.
            builder
                    .append(tagPlaceholder)
                    .append(vipPlaceholder)
                    .append(tagLabel);
            // Example: with both tag and VIP present the prefix is 15 characters. The tag image
            // covers 0–3, VIP 5–8 and level 10–13, with spaces left at 4, 9 and 14, and
            // spanIndexOffset starts at 15.
            int spanIndexOffset = tagLabel.length() + tagPlaceholder.length() + vipPlaceholder.length();
            if (!TextUtils.isEmpty(tagPlaceholder) && tagDrawable != null) {
                builder.setSpan(new ImageSpan(tagDrawable, ImageSpan.ALIGN_BOTTOM), 0, tagPlaceholder.length() - 1, 0);
            }
            if (!TextUtils.isEmpty(vipPlaceholder)) {
                Drawable vipDrawable = getVipDrawable();
                builder.setSpan(new ImageSpan(vipDrawable, ImageSpan.ALIGN_BOTTOM), tagPlaceholder.length(),
                        tagPlaceholder.length() + vipPlaceholder.length() - 1, 0);
            }
            if (levelDrawable != null) {
                builder.setSpan(new ImageSpan(levelDrawable, ImageSpan.ALIGN_BOTTOM),
                        tagPlaceholder.length() + vipPlaceholder.length(), spanIndexOffset - 1, 0);
            }

            List<MedalEntity> medalEntities = msg.getMedals();
            // Only the first two medals are drawn. Each one is a 19-character token covered by a
            // 17dp DraweeSpan loaded from getMedalPic2, plus a space, so spanIndexOffset moves by
            // 20 per medal (15 becomes 35 after one medal in the example above).
            if (medalEntities.size() >= 1) {
                builder.append("[emotion:tv_cheers]");
                DraweeSpan span = new DraweeSpan.Builder(medalEntities.get(0).getMedalPic2())
                        .setLayout(ScreenUtils.dipToPx(17.0F), ScreenUtils.dipToPx(17.0F))
                        .build();
                builder.setSpan(span, spanIndexOffset, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanIndexOffset = spanIndexOffset + "[emotion:tv_cheers]".length() + " ".length();
                builder.append(" ");
            }
            if (medalEntities.size() >= 2) {
                builder.append("[emotion:tv_cheers]");
                DraweeSpan span = new DraweeSpan.Builder(medalEntities.get(1).getMedalPic2())
                        .setLayout(ScreenUtils.dipToPx(17.0F), ScreenUtils.dipToPx(17.0F))
                        .build();
                builder.setSpan(span, spanIndexOffset, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanIndexOffset = spanIndexOffset + "[emotion:tv_cheers]".length() + " ".length();
                builder.append(" ");
            }

            builder
                    .append(temp)
                    .append("");
            // The sender name is taken to start the gift text at spanIndexOffset, so its length
            // bounds the main_yellow span.
            builder.setSpan(new ColorSpan(R.color.main_yellow), spanIndexOffset, spanIndexOffset + msg.getSendName().length(), 0);
            // For the gift id in slot 5 of giftIds, the yellow span starts after the name, three
            // more characters and the anchor nickname. For any other gift it starts five
            // characters past the name. Both cases end at the end of temp.
            if(ChatRoomClientImpl.giftIds[5].equals(msg.getGiftId())){
                builder.setSpan(new ColorSpan(R.color.yellow), spanIndexOffset + msg.getSendName().length() + 3 + msg.getAnchorNickname().length(), spanIndexOffset + temp.length(), 0);
            }
            else {
                builder.setSpan(new ColorSpan(R.color.yellow), spanIndexOffset + msg.getSendName().length() + 5, spanIndexOffset + temp.length(), 0);
            }

            // index records where the gift image token starts, so that the DraweeSpan covers
            // exactly the 19 token characters.
            int index = builder.length();
            builder.append("[emotion:tv_cheers]");
            DraweeSpan span = new DraweeSpan.Builder(msg.getGiftImg())
                    .setLayout(ScreenUtils.dipToPx(17.0F), ScreenUtils.dipToPx(17.0F))
                    .build();
            builder.setSpan(span, index, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Emoji parsing runs before the click count is appended, so the count text is never
            // passed through it.
            EmojiSpanHelper.parseEmojis(getRootView().getContext(), builder, boundsRect, 1);
            // The count is shown as "x" plus its value, e.g. "x3". An empty count or "0" shows
            // nothing.
            if (!TextUtils.isEmpty(msg.getClickCount()) && !"0".equals(msg.getClickCount())) {
                builder.append("x").append(msg.getClickCount());
            }
            // The same builder instance is stored here and set on the view again on later cache
            // hits.
            builderCache.put(msg, builder);
        }
        // drawee_text is an optional binding; when it is absent the text is still built and
        // cached.
        if (view != null) {
            view.setText(builder);
        }
    }

}
