/*
 * Turns a success notification into a boolean result: whatever the response holds, a non-null
 * ResultListener receives true, and a null listener makes the callback do nothing.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.listener.OnSuccessListener;
import com.garvator.bluesharktv.listener.ResultListener;

class BooleanCallback implements OnSuccessListener<Object> {

    final RequestBase owner;

    final ResultListener callback;

    BooleanCallback(RequestBase owner, ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        if (callback != null) callback.onSuccess(true);
    }
}
