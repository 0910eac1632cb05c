/*
 * Runnable that calls stopPlayBack on the activity's pl_live_video; the code that posts it chooses
 * the thread and the timing.
 */
package com.garvator.bluesharktv.live.activity;

class LiveShowActivity$13 implements Runnable {
    final LiveShowActivity activity;


    LiveShowActivity$13(LiveShowActivity liveShowActivity) {
        this.activity = liveShowActivity;
    }

    @Override
    public void run() {
        activity.pl_live_video.stopPlayBack();
    }
}
