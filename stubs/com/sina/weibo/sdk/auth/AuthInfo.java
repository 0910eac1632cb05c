// Stand-in for the Weibo SDK's AuthInfo (no registry serves the SDK): only the members this app calls.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app key, redirect URL and scope of a Weibo sign-in; kept only so callers can pass it on. */
public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
