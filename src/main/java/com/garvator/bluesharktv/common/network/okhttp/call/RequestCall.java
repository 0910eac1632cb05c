/*
 * Pairs the settings object with the OkHttp Request and Call. TimeoutRequestCall.createCall fills
 * these in, so getCall returns null before that.
 */
package com.garvator.bluesharktv.common.network.okhttp.call;

import okhttp3.Request;
import okhttp3.Call;

public class RequestCall {
    protected Call call;
    protected RequestCallBase builder;
    protected Request request;
    public RequestCall(RequestCallBase r) {
        builder = r;
    }


    public Call getCall() {
        return call;
    }

    public RequestCallBase getBuilder() {
        return builder;
    }

}
