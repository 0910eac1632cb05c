/*
 * Listener for a confirm dialog, where only the positive button acts. It marks the activity as
 * finished by the host, stops the stream pusher if the user is pushing, removes all timers, and
 * then asks the server to stop the live show.
 */
package com.garvator.bluesharktv.live.activity;

import com.pridelix.StreamPusher.sdk.SPManager;
import com.garvator.bluesharktv.common.fragment.SimpleDialogFragment;
import com.garvator.bluesharktv.common.util.TimerManager;

class LiveShowActivity$14
    implements SimpleDialogFragment.OnDialogClickListener {

    @Override
    public void onNegtiveClick() {
    }

    @Override
    public void onPositiveClick() {
        activity.isFinishByHost = true;
        // Clearing mIsUserPushing after the stop means that a second positive click does not call
        // stopPushStream again.
        if (activity.mIsUserPushing) {
            SPManager.stopPushStream();
            activity.mIsUserPushing = false;
        }
        TimerManager.getInstance().removeAllTimers();
        activity.requestStopLiveShowAPI();
    }

    final LiveShowActivity activity;

    LiveShowActivity$14(LiveShowActivity outer) {
        activity = outer;
    }
}
