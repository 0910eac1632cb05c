package com.garvator.bluesharktv.common.network.okhttp.call;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.okhttp.callback.BaseCallback;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultParseCallback;
import com.garvator.bluesharktv.common.network.okhttp.entity.FileInput;
import com.garvator.bluesharktv.common.util.Logger;

import android.content.Context;

import okhttp3.OkHttpClient;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * desc   : 构造配置参数时间请求Call
 */
public class TimeoutRequestCall extends RequestCall {

    public TimeoutRequestCall(RequestCallBase r) {
        super(r);
    }

    /**
     * The callback goes to the request body: an upload body reports progress to an
     * UploadCallback, and to the no-op default for any other callback.
     */
    void createCall(BaseCallback callback) {
        request = builder.buildRequest(callback);

        // A custom client is built only if some timeout is positive. Unset ones then become 15 s
        // connect, 35 s read and 35 s write, e.g. 0/0/180 gives 15/35/180.
        if (builder.getConnectTimeout() > 0 || builder.getReadTimeout() > 0 || builder.getWriteTimeout() > 0) {
            //有配置超时时长参数，则重新配置client
            OkHttpClient client = HttpClient.getInstance().getClient().newBuilder()
                    .connectTimeout(builder.getConnectTimeout() == 0 ? 15 : builder.getConnectTimeout(), TimeUnit.SECONDS)
                    .readTimeout(builder.getReadTimeout() == 0 ? 35 : builder.getReadTimeout(), TimeUnit.SECONDS)
                    .writeTimeout(builder.getWriteTimeout() == 0 ? 35 : builder.getWriteTimeout(), TimeUnit.SECONDS)
                    .build();
            Logger.logDebug("[SHPER - "+builder.getMethod()+" TimeoutConfig] ConnectTimeout: "+(client.connectTimeoutMillis()/1000)
                    +" ReadTimeout: "+(client.readTimeoutMillis()/1000) + " WriteTimeout: "+(client.writeTimeoutMillis()/1000));
            call = client.newCall(request);
        } else {
            call = HttpClient.getInstance().getClient().newCall(request);
        }
    }

    /**
     * A new call is created on every execute. onBefore sees the built request before HttpClient
     * takes over.
     */
    public <T> void execute(Class<T> responseType, ResultCallback callback) {
        createCall(callback);
        if (callback != null) {
            callback.onBefore(request, getBuilder().getId());
        }
        HttpClient.getInstance().execute(this, responseType, callback);
    }

    /**
     * Sends the file at path as the multipart part "uploadFile" named name, together with the
     * params of this call. The result is parsed into the callback's type argument.
     */
    public void uploadFile(Context context, String path, String name, ResultParseCallback callback) {
        List<FileInput> files = new ArrayList<>();
        files.add(new FileInput("uploadFile", name, new File(path)));
        if (builder instanceof MultipartRequestCall) {
            ((MultipartRequestCall) builder).setFiles(files);
        } else if (builder instanceof UploadRequestCall) {
            ((UploadRequestCall) builder).setFiles(files);
        }
        execute(resultClassOf(callback), callback);
    }

    /**
     * The class given as type argument by the callback's class, e.g. X for
     * {@code new ResultParseCallback<X>() {...}}; null (no parsing) when there is none.
     */
    private static Class<?> resultClassOf(Object callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
        }
        return null;
    }
}
