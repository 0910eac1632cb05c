/*
 * Keeps the session list of the message tab in step with stored data while its view is on a
 * window. Attaching the list view registers this controller with ChatListenerManager and a
 * receiver for six broadcast actions, and detaching removes both. Every trigger ends in
 * ctrlRefresh, which reads the rows of the logged-in user from ChatSessionDao, replaces the
 * adapter's list and lets the subclass show or hide the empty state. setAdapter has to come first:
 * until an adapter is set, refreshes and taps do nothing.
 */
package com.garvator.bluesharktv.message.chat.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.message.activity.GroupChatActivity;
import com.garvator.bluesharktv.message.activity.PrivateChatActivity;
import com.garvator.bluesharktv.message.activity.SystemMsgActivity;
import com.garvator.bluesharktv.message.adapter.MessageSessionAdapter;
import com.garvator.bluesharktv.message.chat.d.MessageUpdateListener;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;
import com.garvator.bluesharktv.message.view.SwipeListView;
import com.garvator.bluesharktv.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent conversations of the message tab (private, group and system sessions). While the list is
 * on screen it reloads on every session change from the chat service and on the chat pages'
 * broadcasts; a tap opens the session's chat screen.
 */
public abstract class ChatSessionController implements MessageUpdateListener {

    protected Context context;
    protected SwipeListView listView;
    protected MessageSessionAdapter adapter;
    /**
     * Any of the six actions registered in startListening reloads the list and also publishes the
     * unread total.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ctrlRefresh(true);
        }
    };

    public ChatSessionController(Context context, SwipeListView listView) {
        this.context = context;
        this.listView = listView;
        listView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startListening();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopListening();
            }
        });
        // The attach callback fires only on later attach events, so a view that is already
        // attached starts listening here.
        if (ViewCompat.isAttachedToWindow(listView)) {
            startListening();
        }
    }

    /**
     * Shows or hides the empty state of the page.
     */
    protected abstract void showEmptyView(boolean isShow);

    public void setAdapter(MessageSessionAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    /**
     * Opens the session at the adapter position: 1 private chat, 2 group chat, 6 system notices.
     */
    public void doItemClick(int position) {
        // Taps with no adapter or a position outside 0 to count minus 1 are ignored; with 5 rows,
        // position 5 does nothing.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        ChatSession session = adapter.getItem(position);
        // Clears only the in-memory count and redraws that row, so its badge disappears before the
        // list reloads.
        if (session.getNoreads() > 0) {
            // The chat screen marks the stored row read when it opens.
            session.setNoreads(0);
            adapter.bindItem(session);
        }
        switch (session.getType()) {
            case ChatSessionType.PrivateChat:
                ActivityNavigator.openChat(session.getSessionid(), session.getName(), PrivateChatActivity.class);
                break;
            case ChatSessionType.GroupChat:
                ActivityNavigator.openChat(session.getSessionid(), session.getName(), GroupChatActivity.class);
                break;
            case ChatSessionType.System:
                ActivityNavigator.openChat(session.getSessionid(), session.getName(), SystemMsgActivity.class);
                break;
            // Any other session type opens no screen, though its count shown in the list was still
            // cleared above.
            default:
                break;
        }
    }

    /**
     * Reloads the recent sessions of the logged-in user (none when logged out).
     *
     * @param notifyUnread also publish the unread total (message tab badge)
     */
    public void ctrlRefresh(boolean notifyUnread) {
        if (adapter == null) {
            return;
        }
        List<ChatSession> sessions;
        // When logged out the list becomes empty, which then shows the empty state below.
        if (UserSession.getInstance().isLoggedIn()) {
            ChatSessionDao dao = new ChatSessionDao(context, UserSession.getInstance().getUser().getUidInt());
            sessions = dao.getRecentSessions();
            if (notifyUnread) {
                // Broadcasts pass true and session changes from ChatListenerManager pass false, so
                // only the broadcast path updates the message tab badge.
                ChatListenerManager.getInstance().notifyUnreadCount(dao.getTotalNoreads());
            }
        } else {
            sessions = new ArrayList<ChatSession>();
        }
        adapter.setList(sessions);
        adapter.notifyDataSetChanged();
        showEmptyView(adapter.getCount() == 0);
    }

    @Override
    public void onMessageUpdate(ChatSession session) {
        ctrlRefresh(false);
    }

    /**
     * The list reloads only on session changes and ignores unread-total updates.
     */
    @Override
    public void onMessageUpdate(int typeId) {
    }

    @Override
    public void onDynamicMessageUpdate(ChatSession session) {
    }

    /**
     * Paired with stopListening through the attach and detach callbacks, so both registrations
     * last only while the view is attached.
     */
    private void startListening() {
        ChatListenerManager.getInstance().addListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("CLEAR_CHAT");
        filter.addAction("UPDATE_NAME");
        filter.addAction("CLOSE_PAGE");
        filter.addAction("UPDATE_TOP");
        filter.addAction("DELETE_MESSAGE");
        filter.addAction("HIDDEN_SESSION");
        context.registerReceiver(receiver, filter);
    }

    private void stopListening() {
        ChatListenerManager.getInstance().removeListener(this);
        context.unregisterReceiver(receiver);
    }
}
