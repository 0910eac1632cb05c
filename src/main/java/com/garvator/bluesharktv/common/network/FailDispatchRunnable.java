/*
 * Carries the code -1 error that MainThreadCallback.onResponse builds from a caught exception, and
 * hands it with the parent's request id to onFail.
 */
package com.garvator.bluesharktv.common.network;

import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

/**
 * 调用onFail
 */
class FailDispatchRunnable implements Runnable {

    final MainThreadCallback parent;
    final RequestError error;

    FailDispatchRunnable(MainThreadCallback parent, RequestError error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.callback.onFail(error, parent.requestId);
    }
}
