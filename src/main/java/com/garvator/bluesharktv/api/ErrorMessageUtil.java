package com.garvator.bluesharktv.api;

import android.text.TextUtils;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * The error the api layer hands to OnErrorListener.onError: a code plus a message fit for the
 * user. getErrorMessage turns any Throwable into such a message.
 */
public class ErrorMessageUtil extends Exception {

    private final int code;

    public ErrorMessageUtil(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static String getErrorMessage(Throwable t) {
        return getErrorMessage(t, null);
    }

    /**
     * The message of an ErrorMessageUtil, a fixed text for network and parse failures, otherwise
     * defaultMsg, then the Throwable's own message.
     */
    public static String getErrorMessage(Throwable t, String defaultMsg) {
        String message = null;
        if (t instanceof ErrorMessageUtil) {
            message = t.getMessage();
        } else if (t instanceof SocketTimeoutException) {
            message = "网络连接超时，请稍后重试";
        } else if (t instanceof IOException) {
            message = "网络异常，请检查网络";
        } else if (t instanceof JSONException) {
            message = "数据解析异常";
        }
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        if (!TextUtils.isEmpty(defaultMsg)) {
            return defaultMsg;
        }
        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
            return t.getMessage();
        }
        return "未知错误";
    }
}
