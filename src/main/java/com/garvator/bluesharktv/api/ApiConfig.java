package com.garvator.bluesharktv.api;

import android.content.Context;

/**
 * Settings of the api layer: the timeouts of its HTTP client (milliseconds) and the token of the
 * logged-in user, which the requests send as "token".
 */
public class ApiConfig {

    private Context context;
    private int connectTimeout;
    private int readTimeout;
    private String token;

    public void setContext(Context context) {
        this.context = context;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
