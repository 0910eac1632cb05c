/*
 * Receives the OkHttp outcome of an API request and routes it to a BaseCallback. A transport error
 * becomes a RequestError through HttpClient.createError and goes to HttpClient.dispatchFailure. A
 * canceled call has its response closed and is reported as a failure. Every other response goes to
 * HttpClient.handleResponse with the settings stored at construction, and any exception on that
 * path becomes a failure with code -1.
 */
package com.garvator.bluesharktv.common.network;

import com.garvator.bluesharktv.common.network.okhttp.callback.BaseCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.Logger;

import okhttp3.Response;

import java.io.IOException;

/**
 * 请求返回结果回调
 */
class ApiResponseCallback implements okhttp3.Callback {

    final HttpClient client;
    final BaseCallback callback;
    final int requestId;
    final Class responseType;
    final String statusKey;
    final String method;
    final String successCode;
    final String dataKey;
    final String bodyType;
    final Boolean checkLogin;

    ApiResponseCallback(HttpClient client,
                        BaseCallback callback,
                        int requestId,
                        Class responseType,
                        String statusKey,
                        String method,
                        String successCode,
                        String dataKey,
                        String bodyType,
                        Boolean checkLogin) {
        this.client = client;
        this.callback = callback;
        this.requestId = requestId;
        this.responseType = responseType;
        this.statusKey = statusKey;
        this.method = method;
        this.successCode = successCode;
        this.dataKey = dataKey;
        this.bodyType = bodyType;
        this.checkLogin = checkLogin;
    }

    @Override public void onFailure(okhttp3.Call call, IOException e) {
        // createError builds the error from the call and the IOException, so socket timeouts and
        // connection errors reach the callback through the same dispatch path as other failures.
        RequestError error = HttpClient.createError(client, call, e);
        HttpClient.dispatchFailure(client, error, callback, requestId);
    }

    /**
     * When call.isCanceled() is true the response is not handled and the callback gets code 9002, the same
     * code CancelRunnable uses.
     */
    @Override public void onResponse(okhttp3.Call call, Response response) {
        try {
            if (call.isCanceled()) {
                // 处理取消请求
                Logger.logError("[Http]" + HttpClient.class.getName() + "请求被取消");
                // Closing the unread response releases its body and connection before the failure
                // is reported.
                response.close();
                HttpClient.dispatchFailure(client, new RequestError(9002, "请求被取消"), callback, requestId);
            } else {
                // The envelope keys, method, body type and checkLogin are passed through unchanged.
                client.handleResponse(response, responseType, callback, requestId, statusKey, method, successCode, dataKey, bodyType, checkLogin);
            }
        } catch (Exception e) {
            // The status code and message come from the response line, so they can still be logged
            // after the body handling has thrown.
            Logger.logError("[Http]" + HttpClient.class.getName() + "http code = " + response.code() + ", response msg : " + response.message());
            response.close();
            // The message is the exception class name, " : " and its message; for example, a
            // NullPointerException without a message gives "java.lang.NullPointerException :
            // null".
            HttpClient.dispatchFailure(client, new RequestError(-1, e.getClass().getName() + " : " + e.getMessage()), callback, requestId);
        }
    }
}
