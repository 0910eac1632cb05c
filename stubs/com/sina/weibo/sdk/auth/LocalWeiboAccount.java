// Part of the Weibo SDK stand-in (no registry serves the SDK): the one local account it signs in.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/** The single local account every stand-in Weibo sign-in answers with. */
public final class LocalWeiboAccount {
    public static final String UID = "10001";
    public static final String TOKEN = "local-weibo-token-10001";
    public static final String EXPIRES_IN = "7776000";
    public static final String NAME = "Local User";
    public static final String GENDER = "m";

    private LocalWeiboAccount() {
    }

    /** The bundle a successful authorization hands to WeiboAuthListener.onComplete. */
    public static Bundle authBundle() {
        Bundle b = new Bundle();
        b.putString("uid", UID);
        b.putString("access_token", TOKEN);
        b.putString("expires_in", EXPIRES_IN);
        return b;
    }
}
