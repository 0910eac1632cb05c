/*
 * Drives a ListView of chat sessions. It loads type 1 sessions through ChatSessionDao into a
 * ChatSessionAdapter, rebinds or redraws rows on refresh, and turns item clicks into
 * OnChildViewClickListener callbacks. startListening sets up two refresh sources.
 * ChatListenerManager's onMessageUpdate(session) marks that session as selected and refreshes
 * without pushing the unread total; the broadcast receiver refreshes and pushes it. setAdapter
 * must run before any refresh or click, because both use the adapter, and stopListening undoes
 * both registrations.
 */
package com.garvator.bluesharktv.message.chat.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.message.adapter.ChatSessionAdapter;
import com.garvator.bluesharktv.message.chat.d.MessageUpdateListener;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;
import com.garvator.bluesharktv.session.UserSession;

import java.util.List;

public class ChatListPresenter implements MessageUpdateListener {
    protected Context context;
    protected ListView listView;
    protected ChatSessionAdapter adapter;
    /**
     * Set by onMessageUpdate and used by the next refreshList, which clears it whenever the user
     * is logged in.
     */
    protected ChatSession selectedSession;
    private OnChildViewClickListener itemClickListener;
    private SessionUpdateReceiver receiver;

    public ChatListPresenter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    private void registerReceiver() {
        // The null check stops repeated startListening calls from registering a second receiver.
        if (receiver == null) {
            receiver = new SessionUpdateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("CLEAR_CHAT");
            filter.addAction("UPDATE_NAME");
            filter.addAction("CLOSE_PAGE");
            filter.addAction("UPDATE_TOP");
            filter.addAction("DELETE_MESSAGE");
            filter.addAction("HIDDEN_SESSION");
            // Any of these six actions triggers refreshList(true); the intent's contents are
            // ignored.
            context.registerReceiver(receiver, filter);
        }
    }

    public void setAdapter(ChatSessionAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        // Click handling is attached only once an adapter exists, because handleItemClick reads
        // items from it.
        bindItemClick();
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(new ItemClickAdapter(this));
    }

    void handleItemClick(int position) {
        // Clearing the count here changes only the adapter item, not the stored row. Types other
        // than System and PrivateChat, or a missing listener, make the click do nothing.
        ChatSession cs = (ChatSession) adapter.getItem(position);
        if (cs.getNoreads() > 0) {
            cs.setNoreads(0);
            adapter.bindItem(cs);
        }


        if (cs.getType()== ChatSessionType.System) {
            if(itemClickListener != null){
                itemClickListener.onChildViewClick(null, 30020,cs);
            }
        }else if(cs.getType() == ChatSessionType.PrivateChat){
            if(itemClickListener != null){
                itemClickListener.onChildViewClick(null, 30018,cs);

            }
        }
    }

    @Override
    public void onMessageUpdate(ChatSession session) {
        setSelectedSession(session);
    }

    @Override
    public void onMessageUpdate(int msgCount) {

    }

    @Override
    public void onDynamicMessageUpdate(ChatSession sessions) {

    }

    public void setSelectedSession(ChatSession session) {
        this.selectedSession = session;
        // With flag false only the list is reloaded; the unread total is not pushed to listeners.
        refreshList(false);
    }

    public void refreshList(boolean flag) {
        if (UserSession.getInstance().isLoggedIn()) {
            String uid = UserSession.getInstance().getUser().getUidInt();
            ChatSessionDao sdao = new ChatSessionDao(context, uid);

            List<ChatSession> dataSoruce = sdao.getPrivateSessions();

            if (flag) {
                int totalNoreads = sdao.getTotalNoreads();
                ChatListenerManager.getInstance().notifyUnreadCount(totalNoreads);
            }

            int beforeIndex = -1, lastIndex = -1;
            // adapter itself is dereferenced before its list is checked, so setAdapter must
            // already have been called. Matching positions such as 3 and 3 let only that row be
            // rebound, while 3 and 0, or -1 for a missing session, fall through to a full redraw.
            if (selectedSession != null && adapter.getList() != null) {
                beforeIndex = adapter.getList().indexOf(selectedSession);
                lastIndex = dataSoruce.indexOf(selectedSession);
            }

            Logger.logDebug("beforeIndex:" + beforeIndex + ",lastIndex:" + lastIndex );

            adapter.setList(dataSoruce);
            if (beforeIndex != -1 && (beforeIndex == lastIndex)) {
                adapter.bindItem(selectedSession);
                selectedSession = null;
            } else {
                adapter.notifyDataSetChanged();
                if (adapter.getCount() == 0) {
                    onEmptyStateChanged(true);
                } else {
                    onEmptyStateChanged(false);
                }
                selectedSession = null;
            }

        }
    }

    /**
     * Hook for subclasses; the base class ignores the empty state.
     */
    protected void onEmptyStateChanged(boolean isEmpty) {

    }


    public void startListening() {
        ChatListenerManager.getInstance().addListener(this);
        registerReceiver();
    }

    public void stopListening() {
        ChatListenerManager.getInstance().removeListener(this);
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // field is checked first. It is then cleared so a later startListening can register again.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void setOnSessionClickListener(OnChildViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A non-static inner class, so it calls the enclosing presenter's refreshList, and a
     * subclass's own query runs on broadcasts.
     */
    class SessionUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList(true);
        }

    }
}
