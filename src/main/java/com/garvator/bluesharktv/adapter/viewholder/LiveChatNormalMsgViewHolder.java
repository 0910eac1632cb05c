/*
 * Renders a user chat line made of badge images, up to two medals, and then "name:content". When
 * the logged-in user sent the message, the whole view's text color is set to live_blue. For other
 * senders, the name and colon get a NormalMsgClickSpan built with this holder and main_yellow, and
 * the content is white. handleClick decides what a click on a message does, using the
 * ChatInputListener given at construction. Built text is cached per message (up to 10).
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.LruCache;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.listener.ChatInputListener;
import com.garvator.bluesharktv.live.view.dreweetext.DraweeSpan;
import com.garvator.bluesharktv.live.view.dreweetext.DraweeTextView;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

public class LiveChatNormalMsgViewHolder extends BadgeViewHolder {
    @BindView(R.id.drawee_text)
    protected DraweeTextView drawee_text;
    private final String label = "显示标签" + " ";
    private LruCache<ChatMsg, SpannableStringBuilder> builderCache = new LruCache<ChatMsg, SpannableStringBuilder>(10);
    /**
     * Receives onChatMsgClick for messages from other users. It may be null, in which case those
     * clicks do nothing.
     */
    private ChatInputListener clickListener;

    public LiveChatNormalMsgViewHolder(Context rootView, ChatInputListener clickListener) {
        super(rootView);
        this.clickListener = clickListener;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_live_chat_drewee;
    }

    @Override
    protected void update(Object obj) {
        bindMessage((ChatMsg) obj);
    }

    protected void bindMessage(final ChatMsg chatMsg) {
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
                // A missing sender name becomes "", so its length can safely feed the span offsets
                // below.
                String fromName = chatMsg.getFromName();
                if (TextUtils.isEmpty(fromName)) {
                    fromName = "";
                }
                builder
                        .append(tagPlaceholder)
                        .append(vipPlaceholder)
                        .append(label);
                // Example: with no tag and no VIP, the level image covers 0–3 and spanIndexOffset
                // is 5.
                int spanIndexOffset = label.length() + tagPlaceholder.length() + vipPlaceholder.length();
                if (!TextUtils.isEmpty(tagPlaceholder) && tagDrawable != null) {
                    builder.setSpan(new ImageSpan(tagDrawable, ImageSpan.ALIGN_BOTTOM), 0, tagPlaceholder.length() - 1, 0);
                }
                if (!TextUtils.isEmpty(vipPlaceholder)) {
                    Drawable vipDrawable = getVipDrawable();
                    builder.setSpan(new ImageSpan(vipDrawable, ImageSpan.ALIGN_BOTTOM), tagPlaceholder.length(),
                            tagPlaceholder.length() + vipPlaceholder.length() - 1, 0);
                }
                builder.setSpan(new ImageSpan(levelDrawable, ImageSpan.ALIGN_BOTTOM),
                        tagPlaceholder.length() + vipPlaceholder.length(), spanIndexOffset - 1, 0);
                // A medal is drawn only when its picture value is non-empty and not "0". Each one
                // adds 19 token characters plus a space, so spanIndexOffset moves by 20.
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
                // Writes "" back into the message itself, so later reads of its content also see a
                // non-null value.
                if (TextUtils.isEmpty(chatMsg.getContent())) {
                    chatMsg.setContent("");
                }
                // Example: no badges besides level, no medals, name "Ann" and content "hi" give
                // "显示标签 Ann:hi". The name span then covers 5–8 ("Ann:") and the white span covers
                // 9–10.
                builder.append(fromName)
                        .append(":")
                        .append(chatMsg.getContent());

                // The own-message branch colors through the view instead of spans, so no span is
                // put on the name in that case.
                if(UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getUid().equals(chatMsg.getFromId())){
                    drawee_text.setTextColor(getRootView().getResources().getColor(R.color.live_blue));
                }else {
                    builder.setSpan(new NormalMsgClickSpan(this, R.color.main_yellow, chatMsg), spanIndexOffset, spanIndexOffset + fromName.length() + 1, 0);
                    builder.setSpan(new ForegroundColorSpan(getRootView().getResources().getColor(R.color.white)), spanIndexOffset + fromName.length() + 1, builder.length(), 0);
                }
                // A 17dp square in the inherited boundsRect sizes the emoji images to match the
                // medals.
                boundsRect = new Rect(0, 0, ScreenUtils.dipToPx(17.0F), ScreenUtils.dipToPx(17.0F));
                EmojiSpanHelper.parseEmojis(getRootView().getContext(), builder, boundsRect, 0);
                builderCache.put(chatMsg, builder);
            }
            if (drawee_text != null) {
                // LinkMovementMethod makes the text view pass touches on its text to clickable
                // spans.
                drawee_text.setMovementMethod(LinkMovementMethod.getInstance());
                drawee_text.setText(builder);
            }

        }
    }

    /**
     * Guests get a login dialog created from the root view's context, and the logged-in user's own
     * message is ignored. Any other message goes to clickListener, when one was given.
     */
    final void handleClick(ChatMsg msg){
        //游客
        if(!UserSession.getInstance().isLoggedIn()){
            LoginDialog.create(getRootView().getContext());
        }else if(UserSession.getInstance().getUser().getUid().equals(msg.getFromId())){

        }else if(clickListener != null){
            clickListener.onChatMsgClick(msg);
        }
    }
}
