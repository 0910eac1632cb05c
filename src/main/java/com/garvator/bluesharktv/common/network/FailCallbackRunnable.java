/*
 * Carries the RequestError that MainThreadCallback.onFailure builds from an IOException and, when
 * run, passes it with the parent's request id to the parent's onFail.
 */
package com.garvator.bluesharktv.common.network;

import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

/**
 * 调用onFail
 */
class FailCallbackRunnable implements Runnable {

    final MainThreadCallback parent;
    final RequestError error;

    FailCallbackRunnable(MainThreadCallback parent, RequestError error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.callback.onFail(error, parent.requestId);
    }
}
