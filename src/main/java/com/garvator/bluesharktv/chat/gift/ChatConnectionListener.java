/*
 * Smack connection listener for a BaseChatClient; it only logs normal closes and reconnect
 * progress.
 */
package com.garvator.bluesharktv.chat.gift;

import org.jivesoftware.smack.ConnectionListener;

import com.garvator.bluesharktv.common.util.Logger;

class ChatConnectionListener implements ConnectionListener {
    final BaseChatClient client;

    ChatConnectionListener(BaseChatClient client) {
        this.client = client;
    }

    @Override
    public void connectionClosed() {
        Logger.logDebug("connectionClosed");
    }

    @Override
    public void connectionClosedOnError(Exception ex) {
        // An unexpected close is reported, the old connection is torn down and a fresh connect is
        // scheduled five seconds later.
        Logger.logException(ex);
        client.notifyError(ex);
        client.disconnect();
        client.scheduleReconnect();
    }

    @Override
    public void reconnectingIn(int i) {
        Logger.logDebug("reconnectingIn");
    }

    @Override
    public void reconnectionSuccessful() {
        Logger.logDebug("reconnectionSuccessful");
    }

    @Override
    public void reconnectionFailed(Exception ex) {
        // A failed Smack reconnect attempt is reported but schedules no retry of its own.
        client.notifyError(ex);
        Logger.logException(ex);
    }
}
