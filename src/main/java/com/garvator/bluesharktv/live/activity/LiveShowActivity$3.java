/*
 * Handler whose handleMessage only calls the base version, which does nothing. Runnables posted to
 * it still run, because Handler runs a message's callback instead of calling handleMessage.
 */
package com.garvator.bluesharktv.live.activity;

import android.os.Handler;
import android.os.Message;

class LiveShowActivity$3 extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    final LiveShowActivity activity;

    LiveShowActivity$3(LiveShowActivity outer) {
        activity = outer;
    }
}
