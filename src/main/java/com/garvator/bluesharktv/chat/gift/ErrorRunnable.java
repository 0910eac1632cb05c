/*
 * Delivers an error to the client's error listener on the handler thread; notifyError posts it
 * only when that listener is set.
 */
package com.garvator.bluesharktv.chat.gift;

class ErrorRunnable implements Runnable {
    final BaseChatClient client;
    final Throwable error;

    ErrorRunnable(BaseChatClient client, Throwable error) {
        this.client = client;
        this.error = error;
    }

    @Override
    public void run() {
        client.errorListener.onError(error);
    }
}
