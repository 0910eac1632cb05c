/*
 * Bridges the okhttp-level ResultCallback to a ResultListener for feed lists. On success the
 * already parsed list goes straight to the listener, and on failure the request error's message is
 * wrapped. A null listener silently drops both outcomes.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.api.ErrorMessageUtil;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.social.entity.DynamicEntity;

import java.util.List;

class DynamicListCallback extends ResultCallback {

    final DynamicApi owner;

    final ResultListener callback;

    DynamicListCallback(DynamicApi owner, ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response, int id) {
        // The cast is unchecked: the elements are whatever the HTTP layer parsed for the class it
        // was given, which is DynamicEntity in DynamicApi.getDynamics.
        deliverList((List<DynamicEntity>) response, id);
    }

    public void deliverList(List<DynamicEntity> response, int id) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onFail(RequestError requestError, int id) {
        if (callback != null) {
            // Every request failure is reported as ERROR_REQUEST carrying the request error's
            // message.
            callback.onError(new ErrorMessageUtil(RequestBase.ERROR_REQUEST, requestError.getMessage()));
        }
    }
}
