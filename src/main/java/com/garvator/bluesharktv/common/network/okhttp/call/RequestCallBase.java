/*
 * Holds every setting of one request, set by chained setters that return the subclass type T.
 * build puts the url, tag and headers on the OkHttp Request.Builder and wraps this object in a
 * RequestCall chosen by method. The body is made later, when the call invokes the subclass's
 * buildRequest with its callback. Subclass state such as files can therefore still change between
 * build and that point. The getters hand the timeouts, id, method and response keys to the call.
 */
package com.garvator.bluesharktv.common.network.okhttp.call;

import com.garvator.bluesharktv.common.network.okhttp.callback.BaseCallback;

import okhttp3.Request;
import okhttp3.Headers;

import java.util.HashMap;

/**
 * Carries settings from a request builder and picks the Call type from method.
 */
public abstract class RequestCallBase<T extends RequestCallBase> {
    /**
     * One Request.Builder per instance. build sets the url on it and buildRequest adds the method
     * and body, so build must run first, because OkHttp will not build a Request without a url.
     */
    protected Request.Builder builder = new Request.Builder();
    protected String url;
    protected Object tag;
    protected HashMap<String, Object> params;
    protected HashMap<String, String> headers;
    protected int id;
    protected String method;
    protected int connectTimeout;
    protected int writeTimeout;
    protected int readTimeout;
    protected String statusKey;//HTTP状态码字段
    protected String successCode;//HTTP 成功状态码
    protected String dataKey;//HTTP 响应值字段
    /**
     * Boxed, so getUseCache returns null if it was never set.
     */
    protected Boolean useCache;
    protected String bodyType;
    protected String callbackName;

    /**
     * Each setter returns this cast unchecked to T, so T must be the subclass itself, as in
     * MultipartRequestCall extends RequestCallBase<MultipartRequestCall>. That keeps subclass
     * setters such as setFiles reachable in the middle of a chain.
     */
    public T setMethod(String method) {
        this.method = method;
        return (T)this;
    }

    public T setUrl(String url) {
        this.url = url;
        return  (T)this;
    }

    public T setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return (T)this;
    }

    public T setParams(HashMap<String, Object> params) {
        this.params = params;
        return (T)this;
    }

    public T setStatusKey(String statusKey) {
        this.statusKey = statusKey;
        return (T)this;
    }

    public T setSuccessCode(String successCode) {
        this.successCode = successCode;
        return (T)this;
    }

    public T setDataKey(String dataKey) {
        this.dataKey = dataKey;
        return (T)this;
    }

    public T setUseCache(Boolean useCache) {
        this.useCache = useCache;
        return (T)this;
    }

    public T setId(int id) {
        this.id = id;
        return (T)this;
    }

    public T setTag(Object tag) {
        this.tag = tag;
        return (T)this;
    }

    public T setBodyType(String bodyType) {
        this.bodyType = bodyType;
        return (T)this;
    }

    public T setCallbackName(String methodName) {
        this.callbackName = methodName;
        return (T)this;
    }

    /**
     * In seconds, where 0 means unset. TimeoutRequestCall keeps the shared client when all three
     * are 0; otherwise it uses 15, 35 and 35 seconds for whichever of them are 0.
     */
    public T setConnectTimeout(int seconds) {
        this.connectTimeout = seconds;
        return (T)this;
    }

    public T setReadTimeout(int seconds) {
        this.readTimeout = seconds;
        return (T)this;
    }

    public T setWriteTimeout(int seconds) {
        this.writeTimeout = seconds;
        return (T)this;
    }

    /**
     * 构造Call，不同方法不同Call实现
     * @return call
     */
    public RequestCall build() {
        // OkHttp's url() throws for a null or unparsable url, so a bad url fails here before any
        // call is created.
        builder.url(url).tag(tag);
        // The headers go on before the call exists, so every Request later built from this builder
        // carries them.
        addHeaders();
        RequestCall call;
        // A null method throws NullPointerException. Unknown methods fall back to
        // TimeoutRequestCall, as "POST" and "GET" do.
        switch (method) {
            case "DOWNLOAD":
                call = new DownloadRequestCall(this);
                break;
            case "POST":
                call = new TimeoutRequestCall(this);
                break;
            case "GET"://GET请求
                call = new TimeoutRequestCall(this);
                break;
            // This is the only case that yields a FileUploadRequestCall, the type that
            // UploadRequestBuilder casts the result to.
            case "UPLOAD":
                call = new FileUploadRequestCall(this);
                break;
            default: call = new TimeoutRequestCall(this);
        }
        return call;
    }

    /**
     * 根据不同的方法构造不同的请求Request，不同方法不同实现
     * @return request
     */
    abstract Request buildRequest(BaseCallback callback);

    /**
     * This replaces the builder's headers as a whole, and only when the map has entries; a null or
     * empty map leaves the builder's existing headers as they are.
     */
    private void addHeaders() {
        Headers.Builder builderHeaders = new Headers.Builder();
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                builderHeaders.add(key, headers.get(key));
            }
            builder.headers(builderHeaders.build());
        }
    }

    public String getStatusKey() {
        return statusKey;
    }

    public String getSuccessCode() {
        return successCode;
    }

    public String getDataKey() {
        return dataKey;
    }

    public Boolean getUseCache() {
        return useCache;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }
}
