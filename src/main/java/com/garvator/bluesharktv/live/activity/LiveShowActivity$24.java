/*
 * Timer callback that splits the time it receives, using timeClick, into a wait value and a
 * remaining value on chatFishMsg. It then pushes both to the top view when the view exists.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.common.util.TimerManager;

class LiveShowActivity$24
    implements TimerManager.TimerCallback {

    @Override
    public void onTimerBack(int time) {
        // Example with timeClick 30: time 45 gives rest 15 and wait "30"; time 20 gives rest -10,
        // which becomes 0, and wait "20".
        int rest = time - activity.timeClick;
        if (rest > 0)
        	activity.chatFishMsg.setMrywaittimes(String.valueOf(activity.timeClick));
        else
        	activity.chatFishMsg.setMrywaittimes(String.valueOf(time));
        if (rest <= 0)
            rest = 0;
        activity.chatFishMsg.setMrytimes(String.valueOf(rest));
        if (activity.mTopView != null)
            activity.mTopView.updateFishTime(activity.chatFishMsg);
    }

    final LiveShowActivity activity;

    LiveShowActivity$24(LiveShowActivity outer) {
        activity = outer;
    }
}
