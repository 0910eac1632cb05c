package com.garvator.bluesharktv.message.chat.list;

import android.content.Context;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.garvator.bluesharktv.ChatSessionListener;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Service side of the session list: keeps the "chatsession" rows of the logged-in user up to date
 * for every sent and received message and tells the registered ChatSessionListeners (the screens'
 * ChatServiceCallback). The table is the only state; the screens also write it (hide, mark read).
 */
public class ChatSessionManager {

    private Context context;
    private String uid;
    private ChatSessionDao sessionDao;
    private final RemoteCallbackList<ChatSessionListener> callbacks = new RemoteCallbackList<ChatSessionListener>();

    public ChatSessionManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the session table of the user; called again after each login.
     */
    public void init(Context context, String uid) {
        this.context = context;
        this.uid = uid;
        this.sessionDao = new ChatSessionDao(context, uid);
    }

    /**
     * Creates or updates the session of the message: name (peer or group name), summary, time,
     * type, shown again if it was hidden. The unread count grows by one for a message of someone
     * else when no screen of the session is open (active false); an open screen keeps it at 0.
     *
     * @param active a chat screen of the session is open, or the message is the user's own send
     * @param client the client that received the message, null for own sends
     */
    public void onMessageReceived(PrivateChatMsg msg, boolean active, XmppChatSession client) {
        if (sessionDao == null || msg == null || TextUtils.isEmpty(msg.getSessionid())) {
            return;
        }
        ChatSession session = sessionDao.getSession(msg.getSessionid());
        boolean isNew = session == null;
        if (isNew) {
            session = new ChatSession();
            session.setSessionid(msg.getSessionid());
        }
        int sessionType = msg.getSessionType();
        if (!TextUtils.isEmpty(msg.getGroupName())) {
            session.setName(msg.getGroupName());
        }
        session.setType(sessionType);
        if (session.getStatus() == 0) {
            // hidden (removed by the user): what was unread then is not counted again
            session.setNoreads(0);
        }
        session.setStatus(1);
        session.setTime(msg.getTime());
        session.setContent(ChatUtils.formatMsgSummary(msg, sessionType));
        if (active) {
            session.setNoreads(0);
        } else if (!TextUtils.equals(uid, msg.getFromId())) {
            session.setNoreads(session.getNoreads() + 1);
        }
        if (isNew) {
            sessionDao.save(session);
            ChatUtils.updateBadgeCount(context);
        } else {
            sessionDao.updateSession(session);
        }
        session.setPrivateChatMsg(msg);
        if (sessionType == ChatSessionType.Dynamic || sessionType == ChatSessionType.DynamicNew) {
            // Dynamic notices carry {"icon":..,"num":..} in msg_data: icon = head of the sender.
            Object[] notice = ChatUtils.parseNoticeData(msg);
            if (notice != null) {
                session.setLastDynamicHeadUrl((String) notice[0]);
            }
        }
        notifySessionChanged(session);
    }

    /**
     * The stored session with its latest message, or null.
     */
    public ChatSession getSession(String sessionId) {
        return sessionDao == null ? null : sessionDao.getSession(sessionId);
    }

    /**
     * Sends the session as JSON to every listener.
     */
    public synchronized void notifySessionChanged(ChatSession session) {
        String json = EntityJsonMapper.toJson(session).toString();
        int count = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                try {
                    callbacks.getBroadcastItem(i).onSessionMessage(json);
                } catch (RemoteException e) {
                    Logger.logException(e);
                }
            }
        } finally {
            callbacks.finishBroadcast();
        }
    }

    /**
     * A chat screen of the session opened: its unread count goes to 0.
     */
    public void markRead(String sessionId) {
        if (sessionDao != null) {
            sessionDao.markRead(sessionId);
        }
        notifySessionClosed();
    }

    /**
     * The session was hidden or deleted by a screen; only the unread total changes.
     */
    public void removeSession(String sessionId) {
        notifySessionClosed();
    }

    /**
     * Logout: the sessions of the user are no longer reachable until the next init.
     */
    public void clearSessions() {
        sessionDao = null;
        uid = null;
        ChatUtils.clearBadgeCount(context);
        notifySessionClosed();
    }

    public int getUnreadTotal() {
        return sessionDao == null ? 0 : sessionDao.getTotalNoreads();
    }

    public void addCallback(ChatSessionListener listener) {
        if (listener != null) {
            callbacks.register(listener);
        }
    }

    public void removeCallback(ChatSessionListener listener) {
        if (listener != null) {
            callbacks.unregister(listener);
        }
    }

    public synchronized void clearCallbacks() {
        List<ChatSessionListener> registered = new ArrayList<ChatSessionListener>();
        int count = callbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            registered.add(callbacks.getBroadcastItem(i));
        }
        callbacks.finishBroadcast();
        for (ChatSessionListener listener : registered) {
            callbacks.unregister(listener);
        }
    }

    /**
     * Tells the listeners that the unread total changed.
     */
    private synchronized void notifySessionClosed() {
        int count = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                try {
                    callbacks.getBroadcastItem(i).onSessionClosed();
                } catch (RemoteException e) {
                    Logger.logException(e);
                }
            }
        } finally {
            callbacks.finishBroadcast();
        }
    }
}
