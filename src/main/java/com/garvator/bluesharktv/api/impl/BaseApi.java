package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.listener.OnSuccessListener;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.HashMap;

/**
 * Request shapes of the services: an entity, a list of entities, a bare success or a string,
 * each parsed by the Json*Callback / BooleanCallback helpers of this package.
 */
public abstract class BaseApi extends RequestBase {

    /**
     * Same as checkRequest: adds the token, refuses a login-only request without one.
     */
    protected boolean checkParams(HashMap<String, Object> params, boolean needLogin, ResultListener listener) {
        return checkRequest(params, needLogin, listener);
    }

    /**
     * POSTs and parses the data object into one entity of type.
     */
    protected void requestEntity(String url, HashMap<String, Object> params, Class type, ResultListener listener) {
        sendPost(url, params, new JsonObjectCallback(this, listener, type), listener);
    }

    /**
     * POSTs and parses the data array into a list of entities of type.
     */
    protected void requestList(String url, HashMap<String, Object> params, Class type, ResultListener listener) {
        sendPost(url, params, new JsonArrayCallback(this, listener, type), listener);
    }

    /**
     * GETs and parses the data object into one entity of type.
     */
    protected void sendGetAs(String url, HashMap<String, Object> params, Class type, ResultListener listener) {
        sendGet(url, params, new JsonObjectCallback(this, listener, type), listener);
    }

    /**
     * GETs; success reaches the listener as true. The listener may be null.
     */
    protected void sendGet(String url, HashMap<String, Object> params, ResultListener<Boolean> listener) {
        sendGet(url, params, new BooleanCallback(this, listener), listener);
    }

    /**
     * POSTs; success reaches the listener as true.
     */
    protected void postForBoolean(String url, HashMap<String, Object> params, ResultListener<Boolean> listener) {
        sendPost(url, params, new BooleanCallback(this, listener), listener);
    }

    /**
     * POSTs; the data reaches the listener as text (null when there is none).
     */
    protected void postForString(String url, HashMap<String, Object> params, final ResultListener<String> listener) {
        sendPost(url, params, new OnSuccessListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                listener.onSuccess(response == null ? null : response.toString());
            }
        }, listener);
    }
}
