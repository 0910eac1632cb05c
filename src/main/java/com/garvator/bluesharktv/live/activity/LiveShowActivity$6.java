/*
 * Relays each push SDK error to the activity's mErrorHandler as a message, with errno as its what
 * and info as its obj, so the error is handled on that handler's thread.
 */
package com.garvator.bluesharktv.live.activity;

import com.pridelix.StreamPusher.sdk.SPManager;

class LiveShowActivity$6 implements SPManager.OnErrorListener {
    final LiveShowActivity this$0;

    LiveShowActivity$6(LiveShowActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onError(int errno, String info) {
        this.this$0.mErrorHandler.obtainMessage(errno, info).sendToTarget();
    }
}
