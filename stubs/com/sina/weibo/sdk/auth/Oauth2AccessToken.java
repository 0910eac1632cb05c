// Stand-in for the Weibo SDK's Oauth2AccessToken (no registry serves the SDK): only the members this app calls.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";

    /** Reads "uid" and "access_token" from an authorization bundle; null when there is no bundle. */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Oauth2AccessToken t = new Oauth2AccessToken();
        t.uid = bundle.getString("uid", "");
        t.token = bundle.getString("access_token", "");
        return t;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
