/*
 * Shows reward notices in the live chat as one spannable line: a leading gift icon, the user name
 * in one color and the amount in another. Built lines go into a ten-entry cache keyed by the
 * message object, so rebinding the same message reuses its spans. Only ChatWinMsg instances are
 * rendered.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatWinMsg;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;

public class LiveChatWinMsgViewHolder extends BadgeViewHolder<ChatMsg> {
    /**
     * Placeholder text whose four characters are covered by the gift icon span, so its length sets
     * where the user name starts.
     */
    private final String giftLabel = "礼物消息";

    @Nullable
    @BindView(R.id.text_content)
    protected TextView content;

    private Drawable giftIcon;

    private LruCache<ChatWinMsg, SpannableStringBuilder> msgCache;

    public LiveChatWinMsgViewHolder(Context context) {
        super(context);
        giftIcon = getRootView().getResources().getDrawable(R.mipmap.live_chat_win_icon);
        msgCache = new LruCache<>(10);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_live_chat_gift;
    }

    protected void bindMessage(ChatMsg msg) {
        // Other message types return early and leave whatever text the view already shows.
        if (msg == null || !(msg instanceof ChatWinMsg)) {
            return;
        }

        try {
            ChatWinMsg chatMsg = (ChatWinMsg) msg;
            SpannableStringBuilder spanMsg = msgCache.get(chatMsg);

            if (spanMsg == null) {
                spanMsg = new SpannableStringBuilder();

                // Intrinsic bounds are reset here because the same icon drawable is shared by
                // every cached line.
                giftIcon.setBounds(0, 0, giftIcon.getIntrinsicWidth(), giftIcon.getIntrinsicHeight());

                // Op type "light" picks the first wording, and any other value, including null,
                // picks the second.
                String ext = "light".equals(chatMsg.getOpType()) ? String.format("%s获得许愿灯福利 %s蓝鲨币", chatMsg.getUserName(), chatMsg.getHongbao()) : String.format("%s获得人鱼宝箱福利 %s蓝鲨币", chatMsg.getUserName(), chatMsg.getHongbao());

                String msgText = giftLabel + ext;
                spanMsg.append(msgText);

                spanMsg.setSpan(new ImageSpan(giftIcon, ImageSpan.ALIGN_BASELINE), 0, giftLabel.length(), 0);
                spanMsg.setSpan(new BadgeViewHolder.ColorSpan(R.color.main_yellow), giftLabel.length(), giftLabel.length() + chatMsg.getUserName().length(), 0);
                if("light".equals(chatMsg.getOpType())) {
                    // The offset skips the label, the name and the seven characters before the
                    // space in the "light" wording, so coloring runs from that space to the end;
                    // with a 3-character name it starts at 4 + 3 + 7 = 14.
                    spanMsg.setSpan(new BadgeViewHolder.ColorSpan(R.color.live_yellow), giftLabel.length() + chatMsg.getUserName().length() + 7, msgText.length(), 0);
                } else {
                    // The other wording has eight characters before its space, hence 8 here.
                    spanMsg.setSpan(new BadgeViewHolder.ColorSpan(R.color.live_yellow), giftLabel.length() + chatMsg.getUserName().length() + 8, msgText.length(), 0);
                }

                // Overwrites the inherited bounds with a 17 dp square for each newly built line
                // before it is passed on.
                boundsRect = new Rect(0, 0, ScreenUtils.dipToPx(17.0F), ScreenUtils.dipToPx(17.0F));

                EmojiSpanHelper.parseEmojis(getRootView().getContext(), spanMsg, boundsRect, 0);

                msgCache.put(chatMsg, spanMsg);
            }

            if (content != null) {
                content.setText(spanMsg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void update(ChatMsg msg) {
         bindMessage(msg);
    }
}
