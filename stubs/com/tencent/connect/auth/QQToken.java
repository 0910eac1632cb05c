// Stand-in for the Tencent QQ SDK's QQToken (no registry serves the SDK): only what Tencent.getQQToken and UserInfo need.
package com.tencent.connect.auth;

/** The access token and openid of the signed-in account. */
public class QQToken {
    String accessToken;
    String openId;

    public QQToken(String accessToken, String openId) {
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
