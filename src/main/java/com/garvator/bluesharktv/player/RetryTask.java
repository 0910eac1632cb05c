/*
 * Runnable posted by EnableCallback that refreshes the registration id through the callback's
 * PushManager.
 */
package com.garvator.bluesharktv.player;

class RetryTask implements Runnable {
    @Override
    public void run() {
        this.enableCallback.pushManager.refreshRegistrationId();
    }

    RetryTask(EnableCallback enableCallback) {
        this.enableCallback = enableCallback;
    }

    final EnableCallback enableCallback;
}
