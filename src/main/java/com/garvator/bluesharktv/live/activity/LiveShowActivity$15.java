/*
 * Result callback for the stop-live-show request. Success opens the live-finished screen with the
 * returned entity and closes the activity. Failure clears isFinishByHost and also closes the
 * activity. The error message is shown as a toast first unless the error code is -2.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.AppNavigator;
import com.garvator.bluesharktv.common.network.entity.LiveShowFinishedEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;

class LiveShowActivity$15 extends ResultCallback<LiveShowFinishedEntity> {

    @Override
    public void onSuccess(LiveShowFinishedEntity response, int id) {
        AppNavigator.openLiveFinished(response);
        activity.finish();
    }

    @Override
    public void onFail(com.garvator.bluesharktv.common.network.okhttp.error.RequestError error, int id) {
        activity.isFinishByHost = false;
        // Code -2 closes the activity without a toast; every other code shows the message.
        if (error.getCode() == -2)
        {
            activity.finish();
        } else
        {
            activity.showToast(error.getMessage());
            activity.finish();
        }
    }

    final LiveShowActivity activity;

    LiveShowActivity$15(LiveShowActivity outer) {
        activity = outer;
    }
}
