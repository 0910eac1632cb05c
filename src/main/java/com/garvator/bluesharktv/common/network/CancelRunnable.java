/*
 * When run, reports a canceled download to the parent MainThreadCallback's listener as failure
 * code 9002, using the parent's callback and request id.
 */
package com.garvator.bluesharktv.common.network;

import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

/**
 * 调用onFail
 */
class CancelRunnable implements Runnable {

    final MainThreadCallback parent;

    CancelRunnable(MainThreadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.onFail(new RequestError(9002, "请求被取消"), parent.requestId);
    }
}
