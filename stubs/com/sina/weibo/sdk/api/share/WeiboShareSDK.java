// Stand-in for the Weibo SDK's WeiboShareSDK (no registry serves the SDK): only the members this app calls.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.LocalWeiboAccount;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new LocalShareApi();
    }

    /**
     * Shares as the one local account: every request completes through the listener with that
     * account's authorization bundle, as the web share does once signed in.
     */
    private static class LocalShareApi implements IWeiboShareAPI {
        @Override
        public boolean registerApp() {
            return true;
        }

        /** No Weibo client exists to send replies, so no intent carries one. */
        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                                   String token, final WeiboAuthListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onComplete(LocalWeiboAccount.authBundle());
                    }
                }
            });
            return true;
        }
    }
}
