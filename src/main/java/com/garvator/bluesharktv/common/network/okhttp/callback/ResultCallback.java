/*
 * The callback for a typed result. TimeoutRequestCall.execute calls onBefore, an empty hook by
 * default, after creating the call and before executing it.
 */
package com.garvator.bluesharktv.common.network.okhttp.callback;

import okhttp3.Request;

public abstract class ResultCallback<T> extends BaseCallback {

    public void onBefore(Request request, int id) {

    }

    /**
     * 响应成功
     * @param response 响应信息
     * @param id 请求ID
     */
    public abstract void onSuccess(T response, int id);

    public static ResultCallback DEFAULT = new NoOpResultCallback();
}
