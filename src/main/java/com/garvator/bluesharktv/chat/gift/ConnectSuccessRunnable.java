/*
 * Posted to the client's handler after a successful connect; it calls the connect listener with
 * true.
 */
package com.garvator.bluesharktv.chat.gift;

class ConnectSuccessRunnable implements Runnable {
    final ConnectRunnable task;

    ConnectSuccessRunnable(ConnectRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.client.connectListener.onSuccess(true);
    }
}
