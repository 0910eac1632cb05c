/*
 * Runnable that only sets the activity's chatInfoRefreash flag; whoever posts it chooses when that
 * happens.
 */
package com.garvator.bluesharktv.live.activity;

class LiveShowActivity$10
    implements Runnable {

    @Override
    public void run() {
        activity.chatInfoRefreash = true;
    }

    final LiveShowActivity activity;

    LiveShowActivity$10(LiveShowActivity outer) {
        activity = outer;
    }
}
