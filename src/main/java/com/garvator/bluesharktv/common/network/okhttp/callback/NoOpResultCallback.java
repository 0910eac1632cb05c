/*
 * A raw-typed ResultCallback whose success and failure methods ignore their arguments; its shared
 * instance is ResultCallback.DEFAULT.
 */
package com.garvator.bluesharktv.common.network.okhttp.callback;

import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

/**
 * desc   : ResultCallback基类空实现
 */
final class NoOpResultCallback extends ResultCallback{

    @Override
    public void onSuccess(Object response, int id) {

    }

    @Override
    public void onFail(RequestError error, int id) {

    }

}
