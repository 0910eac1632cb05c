/*
 * Renders a chat line as badge images for identity tag, VIP and level, up to two medal images, and
 * then the message content in gray, with emoji tokens turned into 17dp images. Each built
 * SpannableStringBuilder is cached per message (up to 10), so rebinding an equal message only sets
 * the text again. Badge drawables and boundsRect come from BadgeViewHolder.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.LruCache;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.live.view.dreweetext.DraweeSpan;
import com.garvator.bluesharktv.live.view.dreweetext.DraweeTextView;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;

public class LiveChatInViewHolder extends BadgeViewHolder {
    @BindView(R.id.drawee_text)
    @Nullable
    protected DraweeTextView drawee_text;
    /**
     * Five-character placeholder. Badge spans cover its first four characters and leave the
     * trailing space as a gap.
     */
    private final String label = "显示标签" + " ";
    private LruCache<ChatMsg, SpannableStringBuilder> builderCache = new LruCache<ChatMsg, SpannableStringBuilder>(10);

    public LiveChatInViewHolder(Context rootView) {
        super(rootView);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_live_chat_drewee;
    }

    @Override
    protected void update(Object obj) {
        bindMessage((ChatMsg) obj);
    }

    /**
     * A null message is ignored, leaving the view's previous text in place.
     */
    protected void bindMessage(ChatMsg chatMsg) {
        if (chatMsg != null) {
            SpannableStringBuilder builder = builderCache.get(chatMsg);
            if (builder == null) {
                builder = new SpannableStringBuilder();
                Drawable levelDrawable = getRankDrawable(chatMsg.getLevel());
                Drawable tagDrawable = getIdentityDrawable(chatMsg.getUser_type());
                String tagPlaceholder = "";
                if (tagDrawable != null) {
                    tagPlaceholder = label;
                }
                String vipPlaceholder = "";
                if ("1".equals(chatMsg.getIsVip())) {
                    vipPlaceholder = label;
                }
                // Example: with no tag and no VIP the builder starts as a single label, the level
                // image covers 0–3 and spanIndexOffset is 5.
                builder
                        .append(tagPlaceholder)
                        .append(vipPlaceholder)
                        .append(label);
                int spanIndexOffset = label.length() + tagPlaceholder.length() + vipPlaceholder.length();
                if (!TextUtils.isEmpty(tagPlaceholder) && tagDrawable != null) {
                    builder.setSpan(new ImageSpan(tagDrawable, ImageSpan.ALIGN_BOTTOM), 0, tagPlaceholder.length() - 1, 0);
                }
                if (!TextUtils.isEmpty(vipPlaceholder)) {
                    Drawable vipDrawable = getVipDrawable();
                    builder.setSpan(new ImageSpan(vipDrawable, ImageSpan.ALIGN_BOTTOM), tagPlaceholder.length(),
                            tagPlaceholder.length() + vipPlaceholder.length() - 1, 0);
                }
                // The level span is set unconditionally, unlike the optional tag and VIP spans
                // above.
                builder.setSpan(new ImageSpan(levelDrawable, ImageSpan.ALIGN_BOTTOM),
                        tagPlaceholder.length() + vipPlaceholder.length(), spanIndexOffset - 1, 0);
                // A medal slot is skipped when its picture value is empty or "0". Each medal drawn
                // adds the 19-character token and a space, moving spanIndexOffset by 20.
                if (!TextUtils.isEmpty(chatMsg.getMedalPic1()) && !"0".equals(chatMsg.getMedalPic1())) {
                    builder.append("[emotion:tv_cheers]");
                    DraweeSpan span = new DraweeSpan.Builder(chatMsg.getMedalPic1())
                            .setLayout(ScreenUtils.dipToPx(17.0F), ScreenUtils.dipToPx(17.0F))
                            .build();
                    builder.setSpan(span, spanIndexOffset, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanIndexOffset = spanIndexOffset + "[emotion:tv_cheers]".length() + " ".length();
                    builder.append(" ");
                }
                if (!TextUtils.isEmpty(chatMsg.getMedalPic2()) && !"0".equals(chatMsg.getMedalPic2())) {
                    builder.append("[emotion:tv_cheers]");
                    DraweeSpan span = new DraweeSpan.Builder(chatMsg.getMedalPic2())
                            .setLayout(ScreenUtils.dipToPx(17.0F), ScreenUtils.dipToPx(17.0F))
                            .build();
                    builder.setSpan(span, spanIndexOffset, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanIndexOffset = spanIndexOffset + "[emotion:tv_cheers]".length() + " ".length();
                    builder.append(" ");
                }
                builder.append(chatMsg.getContent());
                // The gray span starts at spanIndexOffset, after all badges and medals, and runs
                // to the end of the content.
                builder.setSpan(new ColorSpan(R.color.live_gray), spanIndexOffset, builder.length(), 0);
                // A fresh 17dp square is stored in the inherited boundsRect and passed to emoji
                // parsing, so emoji images match the medal size.
                boundsRect = new Rect(0, 0, ScreenUtils.dipToPx(17.0F), ScreenUtils.dipToPx(17.0F));
                EmojiSpanHelper.parseEmojis(getRootView().getContext(), builder, boundsRect, 0);
                // Only fully built text is cached; on later binds of an equal message all the
                // steps above are skipped.
                builderCache.put(chatMsg, builder);
            }
            // drawee_text is an optional binding; when it is absent the built text is still
            // cached.
            if (drawee_text != null) {
                drawee_text.setText(builder);
            }

        }
    }
}
