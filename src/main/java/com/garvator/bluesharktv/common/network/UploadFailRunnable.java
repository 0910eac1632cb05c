/*
 * Holds a failure for a DownloadCallback and, when run, passes the stored RequestError and request
 * id to its onFail without a null check on the callback.
 */
package com.garvator.bluesharktv.common.network;

import com.garvator.bluesharktv.common.network.okhttp.callback.DownloadCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

/**
 * 调用onFail
 */
class UploadFailRunnable implements Runnable {
    final HttpClient client;
    final DownloadCallback callback;
    final RequestError error;
    final int requestId;

    UploadFailRunnable(HttpClient client, DownloadCallback callback, RequestError error, int requestId) {
        this.client = client;
        this.callback = callback;
        this.error = error;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        callback.onFail(error, requestId);
    }
}
