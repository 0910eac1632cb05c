// Stand-in for the Weibo SDK's AsyncWeiboRunner (no registry serves the SDK): only the members this app calls.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.LocalWeiboAccount;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers Weibo API calls locally for the one local account: users/show.json with the local uid and
 * token returns that account's profile; anything else fails through onWeiboException.
 */
public class AsyncWeiboRunner {
    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(String url, WeiboParameters params, String httpMethod, final RequestListener listener) {
        String body = null;
        if (url != null && url.endsWith("/users/show.json")
                && LocalWeiboAccount.UID.equals(params.get("uid"))
                && LocalWeiboAccount.TOKEN.equals(params.get("access_token"))) {
            try {
                JSONObject user = new JSONObject();
                user.put("id", LocalWeiboAccount.UID);
                user.put("name", LocalWeiboAccount.NAME);
                user.put("profile_image_url", "");
                user.put("gender", LocalWeiboAccount.GENDER);
                body = user.toString();
            } catch (JSONException e) {
                body = null;
            }
        }
        final String response = body;
        final String failedUrl = url;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (response != null) {
                    listener.onComplete(response);
                } else {
                    listener.onWeiboException(new WeiboException("no local answer for " + failedUrl));
                }
            }
        });
    }
}
