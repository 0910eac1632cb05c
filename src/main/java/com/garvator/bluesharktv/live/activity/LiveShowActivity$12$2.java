/*
 * Runs 500 ms after LiveShowActivity$12 shows a user info dialog, and sets mAllowShowDialog back
 * to true.
 */
package com.garvator.bluesharktv.live.activity;

class LiveShowActivity$12$2
    implements Runnable {

    @Override
    public void run() {
        parent.activity.mAllowShowDialog = true;
    }

    final LiveShowActivity$12 parent;

    LiveShowActivity$12$2(LiveShowActivity$12 outer) {
        parent = outer;
    }
}
