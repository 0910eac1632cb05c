/*
 * Callback for a LoudEntity request. It refreshes the balance the activity shows when the reply
 * carries one, and shows request errors through LiveToast.
 */
package com.garvator.bluesharktv.live.activity;

import android.text.TextUtils;

import com.garvator.bluesharktv.common.network.entity.LoudEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.view.live.LiveToast;

class LiveShowActivity$16 extends ResultCallback<LoudEntity> {

    @Override
    public void onSuccess(LoudEntity response, int id) {
        // TextUtils.isEmpty also covers null, so a reply without a balance leaves the current one
        // untouched. The second argument to updateBalance is always empty here.
        if (!TextUtils.isEmpty(response.getBalance()))
            activity.updateBalance(response.getBalance(), "");
    }

    @Override
    public void onFail(RequestError error, int id) {
        LiveToast.show(error.getMessage());
    }

    final LiveShowActivity activity;

    LiveShowActivity$16(LiveShowActivity outer) {
        activity = outer;
    }
}
