/*
 * Collects the url, params, headers, response keys and timeouts of one request through chained
 * methods that return the subclass type T. PostRequestBuilder and UploadRequestBuilder check the
 * url in build, call addCommonParams when signing is on, and copy these fields into a
 * RequestCallBase. addCommonParams stamps the shared params into the map and then signs the whole
 * map. Params added after that point are not covered by the signature, so all params must be in
 * place before build.
 */
package com.garvator.bluesharktv.common.network.okhttp.request;

import android.net.Uri;
import android.text.TextUtils;

import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.session.UserSession;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public abstract class BaseRequestBuilder<T extends BaseRequestBuilder> {
    protected String baseUrl;
    protected Object tag;
    protected HashMap<String, String> headers;
    protected HashMap<String, Object> params;
    protected String token;//用户令牌
    /**
     * When false, build adds neither the common params nor lanshaSign.
     */
    protected boolean signEnabled = true;
    protected boolean useCache = true;
    protected String statusKey = "status";
    protected String successCode = "1";
    protected String dataKey = "data";
    /**
     * True binds the data to one object of the result class even when it is a JSON array.
     */
    protected boolean parseAsObject = false;
    protected int id;
    protected String method;
    /**
     * 0 means unset for all three timeouts; the call then uses its own defaults.
     */
    protected int connectTimeout = 0; //秒
    protected int readTimeout = 0;  //秒
    protected int writeTimeout = 0;  //秒


    public T params(HashMap<String, Object> params) {
        // The first map is kept itself, not copied, so later addParam, addToken and
        // addCommonParams calls write into the caller's map. Later maps are merged in, overwriting
        // equal keys. A null argument is stored when no map exists yet, and makes putAll throw
        // otherwise.
        if (this.params == null) {
            this.params = params;
        } else {
            this.params.putAll(params);
        }
        return (T) this;
    }

    /**
     * Makes sure a param map exists, so later params go into this builder's own map.
     */
    public T params() {
        if (params == null) {
            params = new HashMap<>();
        }
        return (T) this;
    }

    /**
     * Same as params(): readies the builder for its params.
     */
    public T prepare() {
        return params();
    }

    public T addParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return (T) this;
    }

    public T disableSign() {
        signEnabled = false;
        return (T) this;
    }

    public T setId(int id) {
        this.id = id;
        return (T) this;
    }

    public T setBaseUrl(String url) {
        this.baseUrl = url;
        return (T) this;
    }

    public T url(String url) {
        return setBaseUrl(url);
    }

    public T addToken() {
        // The token is only refreshed while a user is logged in; otherwise any token already in
        // the field is used.
        if (UserSession.getInstance().isLoggedIn()) {
            token = UserSession.getInstance().getUser().getToken();
        }
        // Skips an empty token and the text "null" in any case, such as "NULL", so no such token
        // param is sent.
        if (!TextUtils.isEmpty(token) && !"null".equals(token.toLowerCase())) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("token", token);
        }
        return (T) this;
    }

    public T successCode(String key) {
        this.successCode = key;
        return (T) this;
    }

    public T dataKey(String key) {
        this.dataKey = key;
        return (T) this;
    }

    public T parseAsObject() {
        parseAsObject = true;
        return (T) this;
    }

    public T setUseCache(boolean cache) {
        useCache = cache;
        return (T) this;
    }

    public T setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return (T)this;
    }

    String buildUrlWithParams(String url, HashMap<String, Object> p) {
        // Query params are appended in map order and encoded by Uri; for example, "/list" with
        // {page=2} gives "/list?page=2". A null url or an empty map returns the url unchanged.
        if (url != null && p != null && !p.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : p.keySet()) {
                builder.appendQueryParameter(key, String.valueOf(p.get(key)));
            }
            url = builder.build().toString();
        }
        return url;
    }

    void onMethod(String method) {
        //do nothing
    }

    protected void addCommonParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        addCommonParams(params);
    }

    /**
     * The common params and the lanshaSign over all of them; the api services' requests carry them
     * too.
     */
    public static void addCommonParams(HashMap<String, Object> params) {
        // Seconds, by integer division; for example, 1234567 ms gives 1234.
        params.put("timestamp", new Date().getTime()/1000);
        params.put("ostype", 1);
        params.put("appver", AppUtils.getVersionName());
        // appType is defaulted to 0 only when it is absent or null, while the other fields
        // overwrite caller values.
        if (params.get("appType") == null) {
            params.put("appType", 0);
        }
        // A new UUID object for every call, so each request differs even with equal params.
        params.put("requestId", UUID.randomUUID());
        Object[] aa = params.keySet().toArray();
        java.util.Arrays.sort(aa);
        try {
            // The signature covers every entry put above. lanshaSign itself is added afterwards,
            // so it is not part of the signed input. If signing throws, no lanshaSign is added and
            // the request still goes out.
            String sign = NetworkConfig.signParams(params);
            params.put("lanshaSign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
