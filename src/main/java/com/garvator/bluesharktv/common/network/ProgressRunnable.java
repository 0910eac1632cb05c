/*
 * Reports download progress to a DownloadCallback as a fraction plus the raw byte counts, and logs
 * the same counts at debug level.
 */
package com.garvator.bluesharktv.common.network;

import com.garvator.bluesharktv.common.network.okhttp.callback.DownloadCallback;
import com.garvator.bluesharktv.common.util.Logger;

/**
 * 请求进度回调
 */
class ProgressRunnable implements Runnable {
    final HttpClient client;
    final DownloadCallback callback;
    final long bytesDone;
    final long totalBytes;
    final int requestId;

    ProgressRunnable(HttpClient client, DownloadCallback callback,
                     long bytesDone, long totalBytes, int requestId) {
        this.client = client;
        this.callback = callback;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        // Float division: 512 of 2048 bytes gives 0.25, while a total of 0 gives Infinity, or NaN
        // when no bytes are done yet.
        callback.inProgress((bytesDone * 1.0f) / totalBytes, bytesDone, totalBytes, requestId);
        Logger.logDebug("[SHPER - requestId: " + requestId + "] current: " + bytesDone + " total:" + totalBytes);
    }
}
