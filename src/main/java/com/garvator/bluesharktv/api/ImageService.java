/*
 * Declares the image upload; the listener receives the reply as a JSONObject.
 */
package com.garvator.bluesharktv.api;

import com.garvator.bluesharktv.listener.ResultListener;

import org.json.JSONObject;

public interface ImageService {

    void uploadImage(String path, ResultListener<JSONObject> resultJsonListener);
}
