package com.garvator.bluesharktv.common.network.okhttp.call;

import d.al;
import d.g;

/**
 * call and request stay null until a subclass fills them, as TimeoutRequestCall does in
 * createCall.
 */
public class RequestCall {
    protected g call;
    protected RequestCallBase builder;
    protected al request;
    public RequestCall(RequestCallBase r) {
        builder = r;
    }


    public g getCall() {
        return call;
    }

    public RequestCallBase getBuilder() {
        return builder;
    }

}
