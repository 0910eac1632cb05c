/*
 * Timer task that requests live info for the activity's room each time it fires and passes the
 * reply to LiveShowActivity$1$1.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.live.api.LiveRoomApi;

import java.util.TimerTask;

class LiveShowActivity$1 extends TimerTask {

    @Override
    public void run() {
        // mRoomId is read on every run, so a changed room id is used from the next tick on.
        LiveRoomApi.getLiveInfo(activity.mRoomId, new LiveShowActivity$1$1(this));
    }

    final LiveShowActivity activity;

    LiveShowActivity$1(LiveShowActivity outer) {
        activity = outer;
    }

}
