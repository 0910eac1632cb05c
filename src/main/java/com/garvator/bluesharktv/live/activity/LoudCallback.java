/*
 * Handles the result of a request that returns a LoudEntity: success refreshes the activity's
 * displayed balance, and failure shows the error message as a toast.
 */
package com.garvator.bluesharktv.live.activity;

import android.text.TextUtils;

import com.garvator.bluesharktv.common.network.entity.LoudEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.view.live.LiveToast;

class LoudCallback extends ResultCallback<LoudEntity> {
    final LiveGameActivity activity;

    LoudCallback(LiveGameActivity liveGameActivity) {
        this.activity = liveGameActivity;
    }

    @Override
    public void onSuccess(LoudEntity loudEntity, int i) {
        // TextUtils.isEmpty is true for null or "", so a missing balance leaves the current one as
        // it is.
        if (!TextUtils.isEmpty(loudEntity.getBalance())) {
            this.activity.updateBalance(loudEntity.getBalance(), "");
        }
    }

    @Override
    public void onFail(RequestError error, int i) {
        LiveToast.show(error.getMessage());
    }
}
