/*
 * Receives the OkHttp outcome of a download and reports failures to a DownloadCallback by posting
 * runnables to HttpClient.mainHandler, so onFail runs on that handler's thread and not on OkHttp's
 * worker thread. A transport error becomes a FailCallbackRunnable. A canceled call becomes a
 * CancelRunnable with code 9002. An exception while handling the response becomes a
 * FailDispatchRunnable with code -1. Other responses go to HttpClient.handleDownloadResponse
 * together with the url, method and request id.
 */
package com.garvator.bluesharktv.common.network;

import com.garvator.bluesharktv.common.network.okhttp.callback.DownloadCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.Logger;

import okhttp3.Response;

import java.io.IOException;

/**
 * 下载文件请求回调
 */
class MainThreadCallback implements okhttp3.Callback {

    final HttpClient client;
    final DownloadCallback callback;
    final int requestId;
    final String url;
    final String method;

    MainThreadCallback(HttpClient client, DownloadCallback callback,
                       int requestId, String url, String method) {
        this.client = client;
        this.callback = callback;
        this.requestId = requestId;
        this.url = url;
        this.method = method;
    }

    @Override public void onFailure(okhttp3.Call call, IOException e) {
        RequestError error = HttpClient.createError(client, call, e);
        HttpClient.mainHandler.post(new FailCallbackRunnable(this, error));
    }

    @Override public void onResponse(okhttp3.Call call, Response response) throws IOException {
        try {
            if (call.isCanceled()) {
                // 处理取消请求
                Logger.logError("[Http]" + HttpClient.class.getName() + "请求被取消");
                response.close();
                HttpClient.mainHandler.post(new CancelRunnable(this));
            } else {
                client.handleDownloadResponse(response, url, method, requestId, callback);
            }
        } catch (Exception e) {
            Logger.logError("[Http]" + HttpClient.class.getName() + "http code = " + response.code() + ", response msg : " + response.message());
            // Same format as in ApiResponseCallback: exception class name, " : ", then the
            // exception's message.
            RequestError error = new RequestError(-1, e.getClass().getName() + " : " + e.getMessage());
            HttpClient.mainHandler.post(new FailDispatchRunnable(this, error));
        }
    }
}
