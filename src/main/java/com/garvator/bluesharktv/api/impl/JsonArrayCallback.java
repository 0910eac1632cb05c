/*
 * Generic list delivery: onSuccess casts the response to JSONArray, and deliver maps it with
 * EntityJsonMapper.parseEntityList into objects of the class given at construction. The list then
 * goes to a non-null listener.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.listener.OnSuccessListener;
import com.garvator.bluesharktv.listener.ResultListener;

import org.json.JSONArray;

class JsonArrayCallback implements OnSuccessListener {

    final RequestBase owner;

    final ResultListener callback;

    final Class type;

    JsonArrayCallback(RequestBase owner, ResultListener callback, Class type) {
        this.owner = owner;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onSuccess(Object response) {
        deliver((JSONArray) response);
    }

    public void deliver(JSONArray response) {
        if (callback != null) callback.onSuccess(EntityJsonMapper.parseEntityList(type, response));
    }
}
