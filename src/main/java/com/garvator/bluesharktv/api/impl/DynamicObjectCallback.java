/*
 * Turns a raw JSON object response into a DynamicEntity through EntityJsonMapper.parseEntity and
 * passes it to the listener. A null listener ignores the response, and a response that is not a
 * JSONObject fails the cast in onSuccess.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.listener.OnSuccessListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.social.entity.DynamicEntity;

import org.json.JSONObject;

class DynamicObjectCallback implements OnSuccessListener {

    final DynamicApi owner;

    final ResultListener callback;

    DynamicObjectCallback(DynamicApi owner, ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        deliver((JSONObject) response);
    }

    public void deliver(JSONObject response) {
        if (callback != null) {
            callback.onSuccess(EntityJsonMapper.parseEntity(DynamicEntity.class, response));
        }
    }
}
