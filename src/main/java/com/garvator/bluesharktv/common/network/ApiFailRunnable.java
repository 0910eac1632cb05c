/*
 * Wraps one failure as a Runnable so that BaseCallback.onFail can be run later with the error and
 * request id stored at construction.
 */
package com.garvator.bluesharktv.common.network;

import com.garvator.bluesharktv.common.network.okhttp.callback.BaseCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

/**
 * 调用onFail
 */
class ApiFailRunnable implements Runnable {
    final HttpClient client;
    final BaseCallback callback;
    final RequestError error;
    final int requestId;

    ApiFailRunnable(HttpClient client, BaseCallback callback, RequestError error, int requestId) {
        this.client = client;
        this.callback = callback;
        this.error = error;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        // No null check is made, so the callback must be non-null by the time this runs.
        callback.onFail(error, requestId);
    }
}
