/*
 * Runnable that reports one upload progress step: it holds a ProgressSink and the byte count taken
 * when it was posted, and when run passes the fraction done, both counts and the callback id to
 * the request body's listener, then logs them.
 */
package com.garvator.bluesharktv.common.network.okhttp.call;

import com.garvator.bluesharktv.common.util.Logger;

class ProgressNotifier implements Runnable {

    final ProgressSink progressSink;
    /**
     * A primitive copy taken at posting time, so a delayed run still reports this write's total.
     * For example, 512 of 2048 bytes gives a fraction of 0.25.
     */
    final long bytesWritten;

    ProgressNotifier(ProgressSink progressSink, long bytesWritten) {
        this.progressSink = progressSink;
        this.bytesWritten = bytesWritten;
    }

    @Override
    public void run() {
        progressSink.requestBody.progressListener.inProgress(1f * bytesWritten
                / progressSink.contentLength, bytesWritten,
                progressSink.contentLength, progressSink.requestBody.callbackId);
        Logger.logDebug("[SHPER - requestId: " + progressSink.requestBody.callbackId + "] current: " + bytesWritten + " total:" + progressSink.contentLength);
    }

}
