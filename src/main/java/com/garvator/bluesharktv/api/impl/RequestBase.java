/*
 * Carries every api request on one lazily built OkHttp client and delivers the outcome to the
 * caller's listeners. Subclasses call checkRequest to add the token, then sendGet, sendPost or
 * requestJson. The first two add the common params; each encodes the params into a query, a form
 * or a multipart body and hands the request to enqueue. enqueue's callback reads the reply as a
 * JSONObject, unwraps status and data for wrapped requests, and posts the result through
 * postSuccess, postError or postServerError to mainHandler. The client and the handler are static,
 * so all subclasses share them.
 */
package com.garvator.bluesharktv.api.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garvator.bluesharktv.api.ApiConfig;
import com.garvator.bluesharktv.api.ErrorMessageUtil;
import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.okhttp.request.BaseRequestBuilder;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.listener.OnErrorListener;
import com.garvator.bluesharktv.listener.OnSuccessListener;
import com.garvator.bluesharktv.listener.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Transport of the api services. Requests are signed like the HttpClient ones and answered with
 * {"status":"1","data":…}; the success listener gets the unwrapped data (a JSONObject, a
 * JSONArray, a plain value or null), any other status becomes an ErrorMessageUtil carrying the
 * status as code and "msg" as message. Both listeners are called on the main thread.
 */
public abstract class RequestBase {

    /** The request needs a logged-in user and there is none. */
    static final int ERROR_NOT_LOGIN = 1001;
    /** No answer: no connection, a timeout or an HTTP error status. */
    static final int ERROR_REQUEST = 1004;
    /** The answer could not be read. */
    static final int ERROR_PARSE = 1005;

    /**
     * Compared as a string: a numeric status 1 still matches, because optString turns it into "1".
     */
    private static final String STATUS_SUCCESS = "1";

    /**
     * Bound to the main looper, so each listener call posted through it runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Built once and then kept, so later ApiConfig timeout changes never reach it.
     */
    private static OkHttpClient client;

    /**
     * Shares HttpClient's connection pool, with the timeouts of ApiConfig.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = HttpClient.getInstance().getClient().newBuilder();
            // With a null config, or a timeout of zero or less, the timeout copied from
            // HttpClient's client stays.
            ApiConfig config = ApiFactory.getInstance().getConfig();
            if (config != null) {
                if (config.getConnectTimeout() > 0) {
                    builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS);
                }
                if (config.getReadTimeout() > 0) {
                    builder.readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
                }
            }
            client = builder.build();
        }
        return client;
    }

    /**
     * Adds the user's token to params when there is one. Without a token a request that needs
     * login is refused: the listener gets ERROR_NOT_LOGIN and false is returned.
     */
    protected boolean checkRequest(HashMap<String, Object> params, boolean needLogin, OnErrorListener listener) {
        ApiConfig config = ApiFactory.getInstance().getConfig();
        String token = config == null ? null : config.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
            return true;
        }
        if (needLogin) {
            // Called directly on the caller's thread here, not through mainHandler.
            if (listener != null) {
                listener.onError(new ErrorMessageUtil(ERROR_NOT_LOGIN, "请先登录"));
            }
            return false;
        }
        return true;
    }

    /**
     * GET with params in the query.
     */
    protected void sendGet(String url, HashMap<String, Object> params, OnSuccessListener success, OnErrorListener error) {
        BaseRequestBuilder.addCommonParams(params);
        HttpUrl httpUrl = HttpUrl.parse(url);
        // An unparsable URL is reported at once on the calling thread, not through mainHandler.
        if (httpUrl == null) {
            sendError(ERROR_REQUEST, new IOException("bad url: " + url), error);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Null values are dropped, and each other value is sent through String.valueOf, so an
            // int 2 becomes "2".
            if (entry.getValue() != null) {
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).get().build(), true, success, error);
    }

    /**
     * POST as a form, or multipart when a param value is a File (sent as a file part).
     */
    protected void sendPost(String url, HashMap<String, Object> params, OnSuccessListener success, OnErrorListener error) {
        BaseRequestBuilder.addCommonParams(params);
        // A single File value anywhere switches the whole body to multipart.
        boolean hasFile = false;
        for (Object value : params.values()) {
            if (value instanceof File) {
                hasFile = true;
                break;
            }
        }
        RequestBody body;
        if (hasFile) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof File) {
                    File file = (File) value;
                    // The content type is guessed from the file name, so a.png gives image/png,
                    // and an unknown extension falls back to application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
                } else if (value != null) {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(value));
                }
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = builder.build();
        }
        Request request;
        try {
            // An invalid URL makes Request.Builder throw IllegalArgumentException, and the catch
            // routes it to the error listener instead of the caller.
            request = new Request.Builder().url(url).post(body).build();
        } catch (IllegalArgumentException e) {
            sendError(ERROR_REQUEST, e, error);
            return;
        }
        enqueue(request, true, success, error);
    }

    /**
     * GET of an outside JSON API (WeChat): neither signed nor wrapped, the listener gets the whole
     * reply object.
     */
    protected void requestJson(String url, HashMap<String, String> params, ResultListener<JSONObject> listener) {
        // No token and no common params are added, and only string values are taken.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            sendError(ERROR_REQUEST, new IOException("bad url: " + url), listener);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // false means the whole reply object goes to the listener, which serves as both the
        // success and the error listener.
        enqueue(new Request.Builder().url(urlBuilder.build()).get().build(), false, listener, listener);
    }

    /**
     * Hands the listener an ErrorMessageUtil with the given code and the user message for e.
     */
    protected void sendError(int code, Exception e, OnErrorListener listener) {
        Logger.logError("[Api] error " + code + ": " + e);
        if (listener != null) {
            listener.onError(new ErrorMessageUtil(code, ErrorMessageUtil.getErrorMessage(e)));
        }
    }

    private void enqueue(Request request, final boolean wrapped, final OnSuccessListener success,
                         final OnErrorListener error) {
        // The callback runs on an OkHttp worker thread, which is why every result is posted to
        // mainHandler.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(ERROR_REQUEST, e, error);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A status outside 200..299 fails before the body is read, so HTTP 500 gives
                    // ERROR_REQUEST with the network message, because it is an IOException.
                    if (!response.isSuccessful()) {
                        postError(ERROR_REQUEST, new IOException("HTTP " + response.code()), error);
                        return;
                    }
                    // A body that is not a JSON object, such as an array or HTML, throws
                    // JSONException and becomes ERROR_PARSE.
                    JSONObject json = new JSONObject(response.body().string());
                    if (!wrapped) {
                        postSuccess(json, success);
                        return;
                    }
                    // A missing status gives "" and is handled as a server error with code -1.
                    String status = json.optString("status");
                    if (STATUS_SUCCESS.equals(status)) {
                        Object data = json.opt("data");
                        // Both a JSON null and a missing data key reach the listener as Java null.
                        postSuccess(data == JSONObject.NULL ? null : data, success);
                    } else {
                        postServerError(status, json.optString("msg"), error);
                    }
                } catch (JSONException e) {
                    postError(ERROR_PARSE, e, error);
                } catch (IOException e) {
                    postError(ERROR_REQUEST, e, error);
                } finally {
                    // Closes the response on every path, including the early returns.
                    response.close();
                }
            }
        });
    }

    private void postSuccess(final Object data, final OnSuccessListener success) {
        // With no success listener the result is dropped, while errors still go through.
        if (success == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                success.onSuccess(data);
            }
        });
    }

    private void postError(final int code, final Exception e, final OnErrorListener error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sendError(code, e, error);
            }
        });
    }

    /**
     * The status becomes the code when it is a number, else -1.
     */
    private void postServerError(String status, final String message, final OnErrorListener error) {
        int code;
        try {
            // A status "0" gives code 0, and "err" gives -1.
            code = Integer.parseInt(status);
        } catch (NumberFormatException e) {
            code = -1;
        }
        final int errorCode = code;
        // Logged before the null check, so server errors are logged even when there is no
        // listener.
        Logger.logError("[Api] status " + status + ": " + message);
        if (error == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike postError, the server's msg is used as it is, without going through
                // getErrorMessage, so a missing msg arrives as "".
                error.onError(new ErrorMessageUtil(errorCode, message));
            }
        });
    }
}
