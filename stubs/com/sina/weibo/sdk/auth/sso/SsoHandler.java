// Stand-in for the Weibo SDK's SsoHandler (no registry serves the SDK): only the members this app calls.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.LocalWeiboAccount;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/** Authorizes the one local account (LocalWeiboAccount) at once; there is no Weibo client to hand off to. */
public class SsoHandler {
    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /** Reports success with the local account's bundle on the main thread. */
    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(LocalWeiboAccount.authBundle());
                }
            }
        });
    }

    /** Nothing is pending in another activity, so there is nothing to pass on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
