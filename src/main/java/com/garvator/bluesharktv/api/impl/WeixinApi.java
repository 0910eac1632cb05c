/*
 * Calls the WeChat OAuth endpoints with requestJson, passing a string-only map and handing the raw
 * JSON reply to the listener. getAccessToken exchanges an authorization code for the access token
 * and openid that getUserInfo needs, so it must run first.
 */
package com.garvator.bluesharktv.api.impl;

import java.util.HashMap;

import org.json.JSONObject;

import com.garvator.bluesharktv.api.WeixinService;
import com.garvator.bluesharktv.listener.ResultListener;

/**
 *  微信认证登录
 */
public class WeixinApi extends BaseApi implements WeixinService {

    @Override
    public void getUserInfo(String access_token, String openId, ResultListener<JSONObject> resultJsonListener) {
        String url  = "https://api.weixin.qq.com/sns/userinfo";
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token",access_token);
        map.put("openid",openId);
        requestJson(url, map, resultJsonListener);
    }

    @Override
    public void getAccessToken(String code,ResultListener<JSONObject> resultJsonListener) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token";
        HashMap<String, String> map = new HashMap<>();
        map.put("appid","YOUR_WECHAT_APP_ID");
        map.put("secret","YOUR_WECHAT_APP_SECRET");
        map.put("code",code);
        // grant_type is the fixed value that the OAuth code exchange expects.
        map.put("grant_type","authorization_code");
        requestJson(url, map, resultJsonListener);
    }
}
