/*
 * Delivers a finished download by calling DownloadCallback.onDownloadSuccess with the stored file
 * and request id on whichever thread executes the runnable.
 */
package com.garvator.bluesharktv.common.network;

import com.garvator.bluesharktv.common.network.okhttp.callback.DownloadCallback;

import java.io.File;

/**
 * 下载成功回调
 */
class FileCompleteRunnable implements Runnable {
    final HttpClient client;
    final DownloadCallback callback;
    final File file;
    final int requestId;

    FileCompleteRunnable(HttpClient client, DownloadCallback callback,
                         File file, int requestId) {
        this.client = client;
        this.callback = callback;
        this.file = file;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        // The file is passed on as given; nothing here checks that it exists or is complete.
        callback.onDownloadSuccess(file, requestId);
    }
}
