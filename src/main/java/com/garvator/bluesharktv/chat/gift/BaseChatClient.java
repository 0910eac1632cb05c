/*
 * Base XMPP chat client built on Smack. applyConfig turns a ChatConfig into a Smack connection
 * configuration, connect runs ConnectRunnable on a new thread, and subclasses finish setup in
 * onConnected. Results, errors and messages are posted through a Handler, so listeners run on the
 * thread that created the client. A connection closed on error, or an XMPP failure while
 * connecting, leads to a disconnect and a retry five seconds later. setStopped(true) blocks
 * further connects until applyConfig or setStopped(false) clears the flag.
 */
package com.garvator.bluesharktv.chat.gift;

import android.os.Handler;

import com.garvator.bluesharktv.chat.callback.ChatMessageListener;
import com.garvator.bluesharktv.chat.callback.ChatStatusListener;
import com.garvator.bluesharktv.chat.connection.ChatConfig;
import com.garvator.bluesharktv.listener.OnErrorListener;
import com.garvator.bluesharktv.listener.OnSuccessListener;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.packet.DelayInfo;
import org.jivesoftware.smackx.provider.DelayInfoProvider;
import org.jivesoftware.smackx.provider.DiscoverInfoProvider;

public abstract class BaseChatClient<T extends ChatConfig,MSG> implements ChatClient<T, MSG> {
    static {
        // Runs once when the class loads, before any client exists, so every connection sees these
        // providers.
        registerProviders();
    }
    /**
     * One listener instance is shared across connections, so disconnect removes exactly the one
     * that ConnectRunnable added.
     */
    ConnectionListener connectionListener = new ChatConnectionListener(this);

    protected T config;
    protected XMPPConnection connection;
    protected ConnectionConfiguration connectionConfig;
    protected OnErrorListener errorListener;
    protected OnSuccessListener<Boolean> connectListener;
    protected ChatMessageListener messageListener;
    /**
     * While true, connect does nothing, and this also cancels the effect of any retry already
     * scheduled.
     */
    protected boolean stopped = false;
    /**
     * A single reusable task; each connect call starts a fresh thread that runs it.
     */
    private Runnable connectTask = new ConnectRunnable(this);

    /**
     * Created with the constructing thread's Looper, so that thread must have one; every callback
     * in this class is posted to it.
     */
    protected Handler handler = new Handler();

    @Override
    public void setConfig(T config) {
        applyConfig(config);
    }

    static void registerProviders() {
        // Smack's start-up classes must load first: touching ServiceDiscoveryManager first registers its
        // connection listener after XHTMLManager's, whose listener then fails on every connect.
        SmackConfiguration.getVersion();
        ProviderManager pm = ProviderManager.getInstance();
        // Registers parsers for disco#info queries and for both the current and legacy
        // delayed-delivery extensions, which getMessageTime reads back.
        pm.addIQProvider("query","http://jabber.org/protocol/disco#info", new DiscoverInfoProvider());
        pm.addExtensionProvider("delay", "urn:xmpp:delay",new DelayInfoProvider());
        pm.addExtensionProvider("x", "jabber:x:delay",new DelayInfoProvider());
        ServiceDiscoveryManager.setIdentityName("douniwan2.0");
        ServiceDiscoveryManager.setIdentityType("android");
    }

    public void applyConfig(T config) {
        // A null config is ignored, and the previous settings and stopped flag stay as they were.
        if (config == null) {
            return;
        }
        // Applying a config re-enables connecting after setStopped(true).
        stopped = false;
        this.config = config;
        // secure
        connectionConfig = new ConnectionConfiguration(config.getHost(), config.getPort());
        // Lets Smack reconnect on its own, in addition to the five-second retry this class
        // schedules.
        connectionConfig.setReconnectionAllowed(true);
        // Non-secure servers get neither TLS nor SASL; a secure config keeps Smack's defaults.
        if (!config.isSecure()) {
            connectionConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            connectionConfig.setSASLAuthenticationEnabled(false);
        }
    }

    void scheduleReconnect() {
        // The retry is posted to the handler thread after 5000 ms; connect then checks the stopped
        // flag again.
        handler.postDelayed(new ReconnectRunnable(this), 5000);
    }

    /**
     * Connects to the XMPP server. This method does nothing if is connected to the server already.
     */
    @Override
    public void connect() {
        if (stopped) {
            return;
        }
        // The network work runs off the handler thread; ConnectRunnable returns early if a
        // connection is already open.
        new Thread(connectTask).start();
    }

    /**
     * Disconnects from the XMPP server.
     */
    public void disconnect() {
        if (connection != null) {
            try {
                // Removing the listener first keeps its callbacks from firing during this close;
                // any failure while closing is swallowed.
                connection.removeConnectionListener(connectionListener);
                connection.disconnect();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setStopped(boolean stopped) {
        // Disconnects whether stopped is set to true or to false; with false, the client may
        // connect again later.
        disconnect();
        this.stopped = stopped;
    }

    protected void notifyError(Throwable t) {
        // Without an error listener nothing is posted, so the error is dropped.
        if (errorListener != null) {
            handler.post(new ErrorRunnable(this, t));
        }
    }

    /**
     * The status listener is passed with each call rather than stored; a null listener skips the
     * post.
     */
    protected void notifySuccess(ChatStatusListener messageListener) {
        if (messageListener != null) {
            handler.post(new SuccessRunnable(this, messageListener));
        }
    }

    protected void notifyFailure(ChatStatusListener messageListener) {
        if (messageListener != null) {
            handler.post(new FailureRunnable(this, messageListener));
        }
    }

    /**
     * Posted even when no message listener is set; MessageRunnable checks for one when it runs.
     */
    protected void notifyMessage(MSG message) {
        handler.post(new MessageRunnable(this, message));
    }

    /**
     * Called on the connect thread after the connection opens and the listener is added. If it
     * throws an XMPPException, ConnectRunnable schedules a retry; any other exception is reported
     * and the client disconnects without retrying.
     */
    protected abstract void onConnected() throws Exception;

    @Override
    public void setConnectListener(OnSuccessListener<Boolean> listener) {
        this.connectListener = listener;
    }

    @Override
    public void setErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setMessageListener(ChatMessageListener<MSG> messageListener) {
        this.messageListener = messageListener;
    }

    @Override
    public boolean isConnected() {
        // False when no connection has been made yet.
        return connection != null ? connection.isConnected() : false;
    }

    /**
     * Returns the delay extension's stamp for messages the server held back, trying the
     * urn:xmpp:delay form first and then the older jabber:x:delay form. Otherwise, and also for a
     * null message, it returns the current time.
     */
    protected long getMessageTime(Message m) {
        long msgTime = System.currentTimeMillis();
        if (m != null) {
            DelayInfo d = (DelayInfo) m.getExtension("delay", "urn:xmpp:delay");
            if (d == null) {
                d = (DelayInfo) m.getExtension("x", "jabber:x:delay");
            }
            if (d != null) {
                msgTime = d.getStamp().getTime();
            }
        }
        return msgTime;
    }
}
