package com.garvator.bluesharktv.api;

import com.garvator.bluesharktv.listener.ResultListener;

import org.json.JSONObject;

/**
 * WeChat OAuth: both calls hand over WeChat's own JSON reply.
 */
public interface WeixinService {

    void getUserInfo(String access_token, String openId, ResultListener<JSONObject> resultJsonListener);

    void getAccessToken(String code, ResultListener<JSONObject> resultJsonListener);
}
