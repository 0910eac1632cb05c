package com.garvator.bluesharktv.api;

import android.text.TextUtils;

import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ToastUtils;

/**
 * A ResultCallback whose users override only what they need: onSucceed for the result and
 * onFinish, which runs after success and failure alike. A failure shows its message as a toast.
 */
public abstract class ApiCallback<T> extends ResultCallback<T> {

    @Override
    public void onSuccess(T response, int id) {
        onSucceed(response);
        onFinish();
    }

    @Override
    public void onFail(RequestError error, int id) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.showShort(error.getMessage());
        }
        onFinish();
    }

    public void onSucceed(T content) {
    }

    public void onFinish() {
    }
}
