/*
 * Generic single-object delivery: onSuccess casts the response to JSONObject, and deliver maps it
 * with EntityJsonMapper.parseEntity into an instance of the class given at construction. The
 * result then goes to a non-null listener.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.listener.OnSuccessListener;
import com.garvator.bluesharktv.listener.ResultListener;

import org.json.JSONObject;

class JsonObjectCallback implements OnSuccessListener {

    final RequestBase owner;

    final ResultListener callback;

    final Class type;

    JsonObjectCallback(RequestBase owner, ResultListener callback, Class type) {
        this.owner = owner;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onSuccess(Object response) {
        deliver((JSONObject) response);
    }

    public void deliver(JSONObject response) {
        if (callback != null) callback.onSuccess(EntityJsonMapper.parseEntity(type, response));
    }
}
