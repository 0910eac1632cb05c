/*
 * Reacts to a successful push enable by scheduling RetryTask on the PushManager handler two
 * seconds later; failures are ignored.
 */
package com.garvator.bluesharktv.player;

import com.umeng.message.IUmengCallback;

class EnableCallback implements IUmengCallback {
    EnableCallback(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void onSuccess() {
        // postDelayed takes milliseconds, so the registration id is refreshed 2000 ms after the
        // enable succeeds.
        this.pushManager.handler.postDelayed(new RetryTask(this), 2000L);
    }

    @Override
    public void onFailure(String arg0, String arg1) {

    }

    final PushManager pushManager;
}
