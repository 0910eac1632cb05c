/*
 * Timer callback that stores the latest time, writes it into chatLightMsg and pushes it to the
 * live tab. It also pushes it to ltv_notice when thisIsIm is set and that view exists.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.common.util.TimerManager;

class LiveShowActivity$25
    implements TimerManager.TimerCallback {

    @Override
    public void onTimerBack(int time) {
    	activity.curLightTime = time;
    	activity.chatLightMsg.setXydtimes(String.valueOf(time));
        if (activity.thisIsIm && activity.ltv_notice != null)
            activity.ltv_notice.updateLightTime(activity.chatLightMsg, activity.showLightNotice, false, activity.thisIsIm);
        activity.ltv_live_tab.updateLightTime(activity.chatLightMsg, activity.showLightNotice, false, activity.thisIsIm);
        // The flag is cleared after each tick, so only the first update after showLightNotice is
        // set passes true.
        activity.showLightNotice = false;
    }

    final LiveShowActivity activity;

    LiveShowActivity$25(LiveShowActivity outer) {
        activity = outer;
    }
}
