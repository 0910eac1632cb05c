package com.garvator.bluesharktv.message.chat.list;

import android.os.Handler;
import android.os.Looper;

import com.garvator.bluesharktv.chat.callback.ChatMessageListener;
import com.garvator.bluesharktv.chat.connection.ChatConfig;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.packet.DelayInfo;
import org.jivesoftware.smackx.provider.DelayInfoProvider;
import org.jivesoftware.smackx.provider.DiscoverInfoProvider;

/**
 * Base of the private/group chat XMPP client: holds the connection, connects on a worker thread,
 * reconnects 5 s after a failed connect or a connection lost on error, and hands received
 * messages to the listener on the main thread. Subclasses log in and set up in onConnected.
 */
public abstract class BaseChatClient<T extends ChatConfig> {

    static {
        ProviderManager pm = ProviderManager.getInstance();
        pm.addIQProvider("query", "http://jabber.org/protocol/disco#info", new DiscoverInfoProvider());
        pm.addExtensionProvider("delay", "urn:xmpp:delay", new DelayInfoProvider());
        pm.addExtensionProvider("x", "jabber:x:delay", new DelayInfoProvider());
    }

    private static final long RECONNECT_DELAY = 5000;

    protected T chatConfig;
    protected ConnectionConfiguration config;
    protected XMPPConnection connection;
    protected Handler handler = new Handler(Looper.getMainLooper());

    private ChatMessageListener<PrivateChatMsg> messageListener;
    private boolean stopped = false;
    private final ConnectionListener connectionListener = new ErrorReconnectListener();
    private final Runnable connectTask = new ConnectTask();

    /**
     * Logs in and sets the session up; runs on the connect thread right after the socket
     * connected. An exception drops the connection.
     */
    protected abstract void onConnected() throws Exception;

    /**
     * Keeps the chat config and builds the Smack configuration from its host and port. Without
     * "secure" TLS and SASL are off, so the login is the plain jabber:iq:auth one.
     */
    public void setChatConfig(T chatConfig) {
        if (chatConfig == null) {
            return;
        }
        this.chatConfig = chatConfig;
        config = new ConnectionConfiguration(chatConfig.getHost(), chatConfig.getPort());
        // Reconnecting is done here (see ErrorReconnectListener), not by Smack.
        config.setReconnectionAllowed(false);
        if (!chatConfig.isSecure()) {
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            config.setSASLAuthenticationEnabled(false);
        }
    }

    public T getChatConfig() {
        return chatConfig;
    }

    public void setMessageListener(ChatMessageListener<PrivateChatMsg> messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Connects on a new thread; does nothing while stopped or when already connected.
     */
    public void connect() {
        if (stopped) {
            return;
        }
        new Thread(connectTask).start();
    }

    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    /**
     * Closes the connection; true also keeps connect() from connecting again until
     * setStopped(false).
     */
    public void setStopped(boolean stopped) {
        disconnect();
        this.stopped = stopped;
    }

    /** Waits for a connect in progress: closing a connection halfway up leaves it "connected" with no writer. */
    private synchronized void disconnect() {
        if (connection != null) {
            try {
                connection.removeConnectionListener(connectionListener);
                connection.disconnect();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    private void scheduleReconnect() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }, RECONNECT_DELAY);
    }

    /**
     * Passes a received message to the listener on the main thread.
     */
    protected void notifyMessage(final PrivateChatMsg message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (messageListener != null) {
                    messageListener.onChatMessage(message);
                }
            }
        });
    }

    /**
     * Send time from the delay stamp (urn:xmpp:delay, else jabber:x:delay) of stored or offline
     * messages, otherwise the current time.
     */
    protected long getMessageTimestamp(Message message) {
        long time = System.currentTimeMillis();
        if (message != null) {
            DelayInfo delay = (DelayInfo) message.getExtension("delay", "urn:xmpp:delay");
            if (delay == null) {
                delay = (DelayInfo) message.getExtension("x", "jabber:x:delay");
            }
            if (delay != null && delay.getStamp() != null) {
                time = delay.getStamp().getTime();
            }
        }
        return time;
    }

    private class ConnectTask implements Runnable {
        @Override
        public void run() {
            // One connect at a time: the service, the network receiver and failed sends all call
            // connect().
            synchronized (BaseChatClient.this) {
                try {
                    if (config == null) {
                        throw new IllegalStateException("chat config not set");
                    }
                    if (isConnected()) {
                        return;
                    }
                    connection = new XMPPConnection(config);
                    Logger.logDebug("connect " + config.getHost() + ":" + config.getPort());
                    connection.connect();
                    connection.addConnectionListener(connectionListener);
                    onConnected();
                } catch (XMPPException e) {
                    Logger.logException(e);
                    disconnect();
                    scheduleReconnect();
                } catch (Exception e) {
                    Logger.logException(e);
                    disconnect();
                }
            }
        }
    }

    private class ErrorReconnectListener implements ConnectionListener {
        @Override
        public void connectionClosed() {
            Logger.logDebug("connectionClosed");
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            Logger.logException(e);
            disconnect();
            scheduleReconnect();
        }

        @Override
        public void reconnectingIn(int seconds) {
        }

        @Override
        public void reconnectionSuccessful() {
        }

        @Override
        public void reconnectionFailed(Exception e) {
        }
    }
}
