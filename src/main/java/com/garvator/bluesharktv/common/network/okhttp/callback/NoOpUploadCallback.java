/*
 * An UploadCallback whose four methods do nothing. It is UploadCallback.DEFAULT, which
 * ProgressRequestBody reports to when its callback is not an UploadCallback.
 */
package com.garvator.bluesharktv.common.network.okhttp.callback;

import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

import okhttp3.Request;

final class NoOpUploadCallback extends UploadCallback {

    @Override
    public void onStart(Request request, int id) {

    }

    @Override
    public void inProgress(float progress, long total, long current, int id) {

    }

    @Override
    public void onComplete(Object response, int id) {

    }

    @Override
    public void onFail(RequestError error, int id) {

    }

}
