/*
 * A DownloadCallback whose four methods do nothing. Its one shared instance is
 * DownloadCallback.DEFAULT, which can be called without null checks.
 */
package com.garvator.bluesharktv.common.network.okhttp.callback;

import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

import okhttp3.Request;

import java.io.File;

final class NoOpDownloadCallback extends DownloadCallback {

    @Override
    public void onStart(Request request, int id) {

    }

    @Override
    public void inProgress(float progress, long total, long current, int id) {

    }

    @Override
    public void onDownloadSuccess(File file, int id) {

    }

    @Override
    public void onFail(RequestError error, int id) {

    }
}
