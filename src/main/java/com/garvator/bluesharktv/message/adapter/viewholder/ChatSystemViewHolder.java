/*
 * Binds a centred system-notice row. After the base update, it puts the sender and then the
 * message content into one text view. The sender is "你" when the sending id is the current user's,
 * and the sender name otherwise.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;
import com.garvator.bluesharktv.session.UserSession;

/**
 * Centred notice row inside a chat (type 9, group renamed): "<sender><content>", with "你" when
 * the current user did it.
 */
public class ChatSystemViewHolder<T extends ChatMsgExtend> extends BaseChatViewHolder<T> {

    @BindView(R.id.tv_content)
    protected TextView tv_content;

    public ChatSystemViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_chat_system;
    }

    @Override
    protected void update(T data) {
        // The base update runs first, even for null data, and only then is null data skipped.
        super.update(data);
        if (data == null) {
            return;
        }
        String sender = UserSession.getInstance().isCurrentUser(data.getFromId()) ? "你" : data.getFromName();
        // Null parts become empty strings, so the text never shows "null". For example, a null
        // fromName with content "x" shows "x".
        tv_content.setText((TextUtils.isEmpty(sender) ? "" : sender) + (data.getContent() == null ? "" : data.getContent()));
    }
}
