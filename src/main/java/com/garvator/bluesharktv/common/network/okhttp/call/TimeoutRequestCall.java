package com.garvator.bluesharktv.common.network.okhttp.call;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.Logger;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * desc   : 构造配置参数时间请求Call
 */
public class TimeoutRequestCall extends RequestCall {

    public TimeoutRequestCall(RequestCallBase r) {
        super(r);
    }

    /**
     * Passes no callback, so an upload body built here reports progress to the no-op default.
     */
    private void createCall() {
        request = builder.buildRequest(null);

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
        createCall();
        if (callback != null) {
            callback.onBefore(request, getBuilder().getId());
        }
        HttpClient.getInstance().execute(this, responseType, callback);
    }
}
