/*
 * Hands one parsed message to the client's message listener on the handler thread, checking at run
 * time whether a listener is set.
 */
package com.garvator.bluesharktv.chat.gift;

class MessageRunnable implements Runnable {
    final BaseChatClient client;
    final Object message;

    MessageRunnable(BaseChatClient client, Object message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public void run() {
        if (client.messageListener != null) {
            client.messageListener.onChatMessage(message);
        }
    }
}
