/*
 * Retry task posted by scheduleReconnect; it calls connect, which does nothing if the client was
 * stopped in the meantime.
 */
package com.garvator.bluesharktv.chat.gift;

class ReconnectRunnable implements Runnable {
    final BaseChatClient client;

    ReconnectRunnable(BaseChatClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.connect();
    }
}
