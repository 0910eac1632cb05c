package com.garvator.bluesharktv.common.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.common.network.okhttp.call.DownloadRequestCall;
import com.garvator.bluesharktv.common.network.okhttp.call.RequestCallBase;
import com.garvator.bluesharktv.common.network.okhttp.call.TimeoutRequestCall;
import com.garvator.bluesharktv.common.network.okhttp.callback.BaseCallback;
import com.garvator.bluesharktv.common.network.okhttp.callback.DownloadCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.request.PostRequestBuilder;
import com.garvator.bluesharktv.common.network.okhttp.request.UploadRequestBuilder;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Entry point of the OkHttp layer: hands out request builders, runs the built calls on the shared
 * client and delivers their results on the main thread.
 * <p>
 * Server replies are envelopes such as {"status":"1","msg":"…","data":…}. The status key, the
 * success code and the data key come from the builder (defaults "status", "1", "data"). On
 * success the data is bound with EntityJsonMapper to the result class: a JSON array gives a List of that
 * class unless the builder asked for parseAsObject, a null class means no parsing. Any other
 * status becomes a RequestError with that code and the "msg" text.
 */
public class HttpClient {

    /**
     * Body type set by parseAsObject(): bind the data to one object even if it is an array.
     */
    public static final String BODY_OBJECT = "object";

    /**
     * Key of the server's message in the envelope.
     */
    private static final String MESSAGE_KEY = "msg";

    /**
     * Every callback runs on this handler, that is on the main thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static HttpClient instance;

    private final OkHttpClient client;

    private HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .writeTimeout(35, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Creates the shared client; called once when the application starts.
     */
    public static void init() {
        getInstance();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public static PostRequestBuilder post() {
        return new PostRequestBuilder("POST");
    }

    public static UploadRequestBuilder upload() {
        return new UploadRequestBuilder("UPLOAD");
    }

    public static PostRequestBuilder newRequest() {
        return post();
    }

    public static PostRequestBuilder request() {
        return post();
    }

    /**
     * A POST request to the given full URL.
     */
    public PostRequestBuilder url(String url) {
        return post().url(url);
    }

    public PostRequestBuilder setBaseUrl(String url) {
        return post().setBaseUrl(url);
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Runs posted work on the main thread.
     */
    public Handler getDelivery() {
        return mainHandler;
    }

    /**
     * Sends the created call of requestCall. The callback (a ResultCallback, or an UploadCallback
     * for uploads; may be null) is told on the main thread.
     */
    public <T> void execute(TimeoutRequestCall requestCall, Class<T> responseType, BaseCallback callback) {
        RequestCallBase builder = requestCall.getBuilder();
        // useCache tells whether a "not logged in" reply logs the user out.
        requestCall.getCall().enqueue(new ApiResponseCallback(this, callback, builder.getId(), responseType,
                builder.getStatusKey(), builder.getMethod(), builder.getSuccessCode(), builder.getDataKey(),
                builder.getBodyType(), builder.getUseCache()));
    }

    /**
     * Sends the created call of a download; the file lands in the "download" cache folder.
     */
    public void download(DownloadRequestCall requestCall, DownloadCallback callback) {
        RequestCallBase builder = requestCall.getBuilder();
        Call call = requestCall.getCall();
        call.enqueue(new MainThreadCallback(this, callback, builder.getId(),
                call.request().url().toString(), builder.getMethod()));
    }

    static RequestError createError(HttpClient client, Call call, IOException e) {
        Logger.logError("[Http] " + call.request().url() + " failed: " + e);
        if (call.isCanceled()) {
            return new RequestError(9002, "请求被取消");
        }
        if (e instanceof SocketTimeoutException) {
            return new RequestError(-1, "连接超时");
        }
        return new RequestError(-1, "网络异常");
    }

    /**
     * Posts onFail to the main thread; a null callback is not told.
     */
    static void dispatchFailure(HttpClient client, RequestError error, BaseCallback callback, int requestId) {
        if (callback != null) {
            mainHandler.post(new ApiFailRunnable(client, callback, error, requestId));
        }
    }

    /**
     * Reads the envelope of response and posts the outcome through a ResultDispatcher.
     */
    void handleResponse(Response response, Class responseType, BaseCallback callback, int requestId,
                        String statusKey, String method, String successCode, String dataKey,
                        String bodyType, Boolean checkLogin) throws IOException {
        RequestState state = new RequestState();
        if (!response.isSuccessful()) {
            state.error = new RequestError(response.code(), response.message());
        } else {
            String text = response.body().string();
            Logger.logDebug("[Http] " + response.request().url() + " -> " + text);
            JSONObject json;
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                throw new IOException("not a JSON reply", e);
            }
            String status = json.optString(statusKey, null);
            String message = json.optString(MESSAGE_KEY, null);
            if (successCode.equals(status)) {
                state.success = true;
                state.tips = message;
                state.data = parseData(json.opt(dataKey), responseType, BODY_OBJECT.equals(bodyType));
            } else {
                state.error = new RequestError(parseCode(status), message == null ? "" : message);
            }
        }
        mainHandler.post(new ResultDispatcher(this, callback, state, method, requestId, checkLogin));
    }

    /**
     * Binds the data of a successful reply through EntityJsonMapper (so @FieldName keys apply):
     * no data gives null, a null class the data as fastjson reads it (untyped calls such as
     * GroupApi.joinGroup, whose caller reads a fastjson JSONObject), an array a List of the class
     * (unless asObject), an object the entity (or a Map), Object.class keeps the raw value.
     */
    private static Object parseData(Object data, Class responseType, boolean asObject) {
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        if (responseType == null) {
            return com.alibaba.fastjson.JSON.parse(data.toString());
        }
        if (data instanceof JSONArray && !asObject) {
            return EntityJsonMapper.parseEntityList(responseType, (JSONArray) data);
        }
        if (data instanceof JSONObject && responseType != Object.class) {
            return EntityJsonMapper.parseEntity(responseType, (JSONObject) data);
        }
        return responseType == String.class ? String.valueOf(data) : data;
    }

    /**
     * A status that is not a number (or is missing) counts as -1.
     */
    private static int parseCode(String status) {
        try {
            return Integer.parseInt(status);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Streams the body into the download folder, named after the last segment of url, posting
     * progress after each chunk and the file at the end.
     */
    void handleDownloadResponse(Response response, String url, String method, int requestId,
                                DownloadCallback callback) throws IOException {
        if (!response.isSuccessful()) {
            mainHandler.post(new UploadFailRunnable(this, callback,
                    new RequestError(response.code(), response.message()), requestId));
            return;
        }
        String dir = FileCacheManager.getInstance().getCachePath(BlueSharkApplication.getInstance(), "download");
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(dir, name == null ? String.valueOf(url.hashCode()) : name);
        Logger.logDebug("[Http] " + method + " " + url + " -> " + file);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                mainHandler.post(new ProgressRunnable(this, callback, done, total, requestId));
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        mainHandler.post(new FileCompleteRunnable(this, callback, file, requestId));
    }

    /**
     * Outcome of one request as handed to ResultDispatcher.
     */
    static final class RequestState {
        boolean success;
        Object data;
        /**
         * The server's message of a successful reply.
         */
        String tips;
        RequestError error;
    }
}
