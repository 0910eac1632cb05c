package com.garvator.bluesharktv.live.adapter.videoholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.BadgeViewHolder;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;

/**
 * Chat line of a room notice (sysType 16 lit the flower, 17 followed the room, 18 shared the
 * room): VIP and level badges, the user's nickname in yellow, then the notice text in blue. The
 * room screen has already put "nickname + action" into msgContent.
 */
public class LiveChatRoomNoticeViewHolder extends BadgeViewHolder<ChatMsg> {

    /** Placeholder under a badge image; its trailing space stays as a gap. */
    private final String label = "显示标签" + " ";

    private TextView content;

    public LiveChatRoomNoticeViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_live_chat_sys;
    }

    @Override
    protected void initView() {
        super.initView();
        content = (TextView) getRootView().findViewById(R.id.text_content);
    }

    @Override
    protected void update(ChatMsg msg) {
        if (msg == null || content == null) {
            return;
        }
        String nickname = null;
        String text;
        if (msg instanceof ChatRoomNoticeMsg) {
            nickname = ((ChatRoomNoticeMsg) msg).getNickname();
            text = ((ChatRoomNoticeMsg) msg).getMsgContent();
        } else {
            text = msg.getContent();
        }
        if (text == null) {
            text = "";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        if ("1".equals(msg.getIsVip())) {
            builder.append(label);
            builder.setSpan(new ImageSpan(getVipDrawable(), ImageSpan.ALIGN_BOTTOM), 0, label.length() - 1, 0);
        }
        if (!TextUtils.isEmpty(msg.getLevel())) {
            Drawable levelDrawable = getRankDrawable(msg.getLevel());
            int start = builder.length();
            builder.append(label);
            builder.setSpan(new ImageSpan(levelDrawable, ImageSpan.ALIGN_BOTTOM), start, start + label.length() - 1, 0);
        }
        int textStart = builder.length();
        builder.append(text);
        int nameEnd = textStart;
        if (!TextUtils.isEmpty(nickname) && text.startsWith(nickname)) {
            nameEnd = textStart + nickname.length();
            builder.setSpan(new ColorSpan(R.color.main_yellow), textStart, nameEnd, 0);
        }
        builder.setSpan(new ColorSpan(R.color.color_29ADFF), nameEnd, builder.length(), 0);
        content.setText(builder);
    }
}
