/*
 * Connection task that BaseChatClient.connect runs on a fresh thread. It builds and opens a Smack
 * connection from the client's configuration, attaches the shared connection listener, runs the
 * subclass's onConnected setup and posts a success callback. An XMPP failure is reported, the
 * connection dropped and a retry scheduled; any other failure is reported and dropped without a
 * retry.
 */
package com.garvator.bluesharktv.chat.gift;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

import com.garvator.bluesharktv.common.util.Logger;

class ConnectRunnable implements Runnable {
    final BaseChatClient client;

    ConnectRunnable(BaseChatClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            // Calling connect before any config has been applied fails here and is not retried.
            if (client.config == null) {
                throw new Exception("not init ChatConfig!");
            }
            // An already open connection is kept, so repeated connect calls do nothing.
            if (client.connection != null && client.connection.isConnected()) {
                return;
            }
            // Each attempt creates a new connection object, replacing any earlier, closed one.
            client.connection = new XMPPConnection(client.connectionConfig);
            Logger.logDebug("connect " + client.connectionConfig.getHost() + ":" + client.connectionConfig.getPort());
            client.connection.connect();
            // The listener is added only after connect succeeds, so failures during connect reach
            // the catch blocks instead.
            client.connection.addConnectionListener(client.connectionListener);
            client.onConnected();
            if (client.connectListener != null) {
                client.handler.post(new ConnectSuccessRunnable(this));
            }
        } catch (XMPPException ex) {
            ex.printStackTrace();
            client.notifyError(ex);
            client.disconnect();
            client.scheduleReconnect();
        } catch (Exception ex) {
            ex.printStackTrace();
            client.notifyError(ex);
            client.disconnect();
        }
    }
}
