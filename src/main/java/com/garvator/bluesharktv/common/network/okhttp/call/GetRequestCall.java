/*
 * Builds a GET Request with no body from the shared Request.Builder, which RequestCallBase.build
 * has already given the url, tag and headers.
 */
package com.garvator.bluesharktv.common.network.okhttp.call;

import com.garvator.bluesharktv.common.network.okhttp.callback.BaseCallback;

import okhttp3.Request;

/**
 * desc   : GET请求Call
 */
public class GetRequestCall extends RequestCallBase {


    @Override
    Request buildRequest(BaseCallback callback) {
        return builder
                .get()
                .build();
    }
}
