package com.garvator.bluesharktv.message.chat.list;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.garvator.bluesharktv.ChatMessageListener;
import com.garvator.bluesharktv.RemoteChatService;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.message.chat.service.ChatService;

/**
 * App-side handle of the chat service: binds it once at start (BlueSharkApplication) and forwards
 * the screens' calls to RemoteChatService. Calls made before the service is bound are
 * dropped; remote errors are logged, never thrown to the caller.
 */
public class ChatServiceProxy {

    private static ChatServiceProxy instance;

    /** Set by ChatServiceConnection once bound. */
    volatile RemoteChatService service;

    private Context context;
    private ChatServiceConnection connection;
    private final ChatServiceCallback sessionCallback = new ChatServiceCallback(this);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ChatServiceProxy getInstance() {
        if (instance == null) {
            instance = new ChatServiceProxy();
        }
        return instance;
    }

    private ChatServiceProxy() {
    }

    /**
     * Starts and binds ChatService; started, it keeps receiving (START_STICKY) after the app is
     * unbound. The session listener is registered once connected.
     */
    public void bind(Context context) {
        if (connection != null) {
            return;
        }
        this.context = context.getApplicationContext();
        connection = new ChatServiceConnection(this);
        Intent intent = new Intent(this.context, ChatService.class);
        this.context.startService(intent);
        this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Called by ChatServiceConnection when bound: listens to session changes.
     */
    void notifyConnected() {
        RemoteChatService service = this.service;
        if (service == null) {
            return;
        }
        try {
            service.registerSessionListener(sessionCallback);
        } catch (RemoteException e) {
            Logger.logException(e);
        }
    }

    /**
     * App exit: the service drops all listeners and is unbound.
     */
    public void release() {
        RemoteChatService service = this.service;
        if (service != null) {
            try {
                service.connect();
            } catch (RemoteException e) {
                Logger.logException(e);
            }
        }
        if (connection != null && context != null) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                Logger.logException(e);
            }
        }
        connection = null;
        this.service = null;
    }

    /**
     * After login: the service reads the user again and connects.
     */
    public void connect() {
        RemoteChatService service = this.service;
        if (service != null) {
            try {
                service.disconnect();
            } catch (RemoteException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Logout: the service closes the connection and forgets the sessions.
     */
    public void clearSession() {
        RemoteChatService service = this.service;
        if (service != null) {
            try {
                service.close();
            } catch (RemoteException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Runs the task on the main thread (remote callbacks arrive on binder threads).
     */
    public void post(Runnable task) {
        handler.post(task);
    }

    /**
     * Attaches an open chat screen (listener.getToId() = its session); the session is marked read.
     */
    public void registerChatListener(ChatMessageListener listener) {
        RemoteChatService service = this.service;
        if (service != null && listener != null) {
            try {
                service.registerChatListener(listener);
            } catch (RemoteException e) {
                Logger.logException(e);
            }
        }
    }

    public void unregisterChatListener(ChatMessageListener listener) {
        RemoteChatService service = this.service;
        if (service != null && listener != null) {
            try {
                service.unregisterChatListener(listener);
            } catch (RemoteException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * The session was hidden or deleted in the table; the service refreshes the unread total.
     */
    public void removeSession(String sessionId) {
        RemoteChatService service = this.service;
        if (service != null) {
            try {
                service.joinRoom(sessionId);
            } catch (RemoteException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Leaves the group room of the session (the group no longer exists).
     */
    public void leaveRoom(String sessionId) {
        RemoteChatService service = this.service;
        if (service != null) {
            try {
                service.leaveRoom(sessionId);
            } catch (RemoteException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Unread total of the shown sessions; 0 while not bound.
     */
    public int getOnlineCount() {
        RemoteChatService service = this.service;
        if (service != null) {
            try {
                return service.getOnlineCount();
            } catch (RemoteException e) {
                Logger.logException(e);
            }
        }
        return 0;
    }

    /**
     * Sends a new message; toName is the peer or group name shown for the session.
     */
    public void sendMessage(String sessionId, String toName, int type, String content, String data,
                            String fromName, int sessionType, String groupRole) {
        RemoteChatService service = this.service;
        if (service != null) {
            try {
                service.sendMessage(sessionId, toName, type, content, data, fromName, sessionType, groupRole);
            } catch (RemoteException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Sends again the stored message uuid (resend after failure).
     */
    public void sendMediaMessage(String uuid, String sessionId, String toName, int type, String content,
                                 String data, String fromName, int sessionType, String groupRole) {
        RemoteChatService service = this.service;
        if (service != null) {
            try {
                service.sendMediaMessage(uuid, sessionId, toName, type, content, data, fromName, sessionType,
                        groupRole);
            } catch (RemoteException e) {
                Logger.logException(e);
            }
        }
    }
}
