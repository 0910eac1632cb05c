/*
 * Renders a chat conversation as a list, choosing a row holder for each message by its type and by
 * whether the current user sent it. getItemViewType maps each message to a numeric type, and
 * getViewHolder builds the matching holder and passes on the option flag. After the tracking base
 * class has bound the row, getView asks the holder whether to show the time label, comparing this
 * message with the previous one. Row tracking treats two messages as the same only when they are
 * the same object.
 */
package com.garvator.bluesharktv.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.message.adapter.viewholder.BaseChatViewHolder;
import com.garvator.bluesharktv.message.adapter.viewholder.ChatSystemViewHolder;
import com.garvator.bluesharktv.message.adapter.viewholder.ImageChatViewHolder;
import com.garvator.bluesharktv.message.adapter.viewholder.SoundChatViewHolder;
import com.garvator.bluesharktv.message.adapter.viewholder.TextChatViewHolder;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.session.UserSession;

public class ChatMessageAdapter<MSG extends ChatMsgExtend> extends ViewHolderTrackingAdapter<MSG> {

    /**
     * Handed to the holders for others' messages as their name visibility in getViewHolder;
     * holders for own messages and system rows never receive it.
     */
    protected boolean showTimeLabel = true;

    /**
     * Whether rows offer the long-press menu (copy/delete); the live room panel turns it off.
     */
    protected boolean optionEnabled = true;

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    /**
     * An equal copy of a message loaded again will not match the row of the original in
     * findViewHolder, so refreshItem does nothing for it.
     */
    public boolean isSameMessage(MSG msg1, MSG msg2) {
        return msg1 == msg2;
    }

    @Override
    public boolean compareEqual(MSG item1, MSG item2) {
        return this.isSameMessage(item1, item2);
    }

    public void setShowTimeLabel(boolean showTimeLabel) {
        this.showTimeLabel = showTimeLabel;
    }

    public boolean getShowTimeLabel() {
        return this.showTimeLabel;
    }

    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    @Override
    public int getViewTypeCount() {
        // Nine types, 0 to 8, cover every value getItemViewType can return, including 7 and 8 for
        // Join_Union.
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        // Text, Picture and Sound messages map to the text, image and sound views. Own messages get
        // 3–5 and others' get 0–2. Chat_Update_GroupName maps to system (6) for any sender, and
        // unknown types render as text.
        int type = 0;
        int msgtype = ((ChatMsgExtend) getItem(position)).getType();
        // Ownership comes from comparing the sender id with the logged-in user in UserSession; for
        // example, a Picture from that user yields 4, and from anyone else 1.
        boolean isOwn = UserSession.getInstance().isCurrentUser(((ChatMsgExtend) getItem(position)).getFromId());
        switch (msgtype) {
            case ChatMsgType.Text: {
                type = isOwn ? 3 : 0;
                break;
            }
            case ChatMsgType.Picture: {
                type = isOwn ? 4 : 1;
                break;
            }
            case ChatMsgType.Sound: {
                type = isOwn ? 5 : 2;
                break;
            }
            case ChatMsgType.Chat_Update_GroupName : {
                type = 6;
                break;
            }
            // Join_Union yields 7 for own messages and 8 for others' messages.
            case ChatMsgType.Join_Union :{
                type = isOwn ? 7 : 8;
                break;
            }
            default: {
                type = isOwn ? 3 : 0;
                break;
            }
        }
        return type;
    }

    @Override
    protected ChildClickViewHolder<MSG> getViewHolder(int position) {
        BaseChatViewHolder viewHolder1;
        // Switches on the recomputed view type, so the holder matches what getItemViewType
        // reported for this position. Types 7 and 8 reach the default branch and get the holder
        // for others' text without setNameVisible.
        switch (getItemViewType(position)) {
            case 0:
                viewHolder1 = new TextChatViewHolder.TaTextChatViewHolder<MSG>(context).setNameVisible(showTimeLabel);
                break;
            case 1:
                viewHolder1 = new ImageChatViewHolder.TaImageChatViewHolder<MSG>(context).setNameVisible(showTimeLabel);
                break;
            case 2:
                viewHolder1 = new SoundChatViewHolder.TaSoundChatViewHolder<MSG>(context).setNameVisible(showTimeLabel);
                break;
            case 3:
                viewHolder1 = new TextChatViewHolder.MyTextChatViewHolder<MSG>(context);
                break;
            case 4:
                viewHolder1 = new ImageChatViewHolder.MyImageChatViewHolder<MSG>(context);
                break;
            case 5:
                viewHolder1 = new SoundChatViewHolder.MySoundChatViewHolder<MSG>(context);
                break;
            case 6:
                viewHolder1 = new ChatSystemViewHolder<MSG>(context);
                break;
            default:
                viewHolder1 = new TextChatViewHolder.TaTextChatViewHolder<MSG>(context);
                break;
        }
        // Set on every holder as it is built; nothing here updates holders built earlier, so they
        // keep the value they were given.
        viewHolder1.setOptionEnabled(optionEnabled);
        return viewHolder1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base call binds the row and registers its holder; the holder is then read back from
        // the same R.string.app_name tag that ViewHolderTrackingAdapter reads.
        convertView = super.getView(position, convertView, parent);
        if (convertView != null && (convertView.getTag(R.string.app_name) instanceof BaseChatViewHolder)) {
            BaseChatViewHolder viewHolder1 = (BaseChatViewHolder) convertView.getTag(R.string.app_name);
            // The holder decides time-label visibility from this message and the one before it in
            // the list.
            viewHolder1.upTimeVisibility((ChatMsgExtend) getItem(position), (ChatMsgExtend) getItem(position - 1));
        }
        return convertView;
    }
}
