/*
 * Extracts an id from a JSON response: onSuccess casts the raw response to JSONObject, and deliver
 * passes its "id" string to the listener. A null listener drops both the result and any parse
 * error.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.listener.OnSuccessListener;
import com.garvator.bluesharktv.listener.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class DynamicIdCallback implements OnSuccessListener {

    final DynamicApi owner;

    final ResultListener callback;

    DynamicIdCallback(DynamicApi owner, ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a JSONObject, or this cast fails.
        deliver((JSONObject) response);
    }

    public void deliver(JSONObject response) {
        if (callback != null) {
            try {
                callback.onSuccess(response.getString("id"));
            } catch (JSONException jsone) {
                // A response without "id" becomes ERROR_PARSE, sent through the owning DynamicApi.
                owner.sendError(RequestBase.ERROR_PARSE, jsone, callback);
            }
        }
    }
}
