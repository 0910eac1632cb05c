/*
 * Fills a conversation list row from a ChatSession. update picks the icon and name according to
 * whether the session id equals ChatKeys.firstKey. It then chooses the summary text, and fills the
 * time and the unread badge only when the layout has those views. MessageSwipeViewHolder builds on
 * this update after resetting its own slide layout.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.util.DateUtils;
import com.garvator.bluesharktv.constant.ChatKeys;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Conversation row: avatar, name, latest message, time and unread count. System notices
 * (ChatKeys.firstKey) show the app icon.
 */
public class ChatViewHolder extends ChildClickViewHolder<ChatSession> {

    @BindView(R.id.imv_icon)
    protected ImageView imv_icon;
    @BindView(R.id.tv_name)
    protected TextView tv_name;
    @BindView(R.id.tv_content)
    protected TextView tv_content;
    /**
     * Nullable because its binding uses an optional lookup; update skips it when the layout lacks
     * tv_time.
     */
    @Nullable
    @BindView(R.id.tv_time)
    protected TextView tv_time;
    @Nullable
    @BindView(R.id.tv_unread)
    protected TextView tv_unread;

    public ChatViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_chat_session;
    }

    @Override
    protected void update(ChatSession session) {
        if (session == null) {
            return;
        }
        // equals is called on the constant, so a null session id counts as not a system session
        // instead of throwing.
        boolean system = ChatKeys.firstKey.equals(session.getSessionid());
        if (system) {
            imv_icon.setImageResource(R.mipmap.ic_launcher);
            // An empty or null name falls back to the fixed "系统消息" title.
            tv_name.setText(TextUtils.isEmpty(session.getName()) ? "系统消息" : session.getName());
        } else {
            // The avatar URL comes from GroupApi.getHeadpicUrl and loads asynchronously into
            // imv_icon with the shared header display options.
            ImageLoader.getInstance().displayImage(GroupApi.getHeadpicUrl(session), imv_icon,
                    DisplayOptionsCache.getInstance().getHeaderOptions());
            tv_name.setText(session.getName());
        }
        // A non-empty session content always wins. The message's content is used only when the
        // session content is empty and a message is attached; otherwise the possibly empty content
        // is set as is.
        if (TextUtils.isEmpty(session.getContent()) && session.getPrivateChatMsg() != null) {
            // The summary, sender included, is the service's session's content, or for a session read
            // from the table its latest message's (findLatestMessage made it): not formatted again.
            tv_content.setText(session.getPrivateChatMsg().getContent());
        } else {
            tv_content.setText(session.getContent());
        }
        if (tv_time != null) {
            // A time of 0 or below gives empty text; any positive time goes through
            // DateUtils.formatRelativeDay.
            tv_time.setText(session.getTime() > 0 ? DateUtils.formatRelativeDay(session.getTime(), false) : "");
        }
        if (tv_unread != null) {
            int noreads = session.getNoreads();
            // For example, noreads 0 hides the badge, 5 shows "5", and 150 shows "99+". The text
            // is set even while the badge is hidden.
            tv_unread.setVisibility(noreads > 0 ? View.VISIBLE : View.GONE);
            tv_unread.setText(noreads > 99 ? "99+" : String.valueOf(noreads));
        }
    }
}
