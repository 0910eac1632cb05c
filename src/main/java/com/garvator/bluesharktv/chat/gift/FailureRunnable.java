/*
 * Calls the given status listener's onError on the client's handler thread, as posted by
 * notifyFailure.
 */
package com.garvator.bluesharktv.chat.gift;

import com.garvator.bluesharktv.chat.callback.ChatStatusListener;

class FailureRunnable implements Runnable {
    final BaseChatClient client;
    final ChatStatusListener callback;

    FailureRunnable(BaseChatClient client, ChatStatusListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError();
    }
}
