// Stand-in for the Tencent QQ SDK's UserInfo (no registry serves the SDK): only the members this app calls.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

/** Returns the local account's profile when the token is the local one; otherwise nothing is signed in. */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject json = new JSONObject();
        try {
            if (token != null && Tencent.LOCAL_TOKEN.equals(token.getAccessToken())
                    && Tencent.LOCAL_OPENID.equals(token.getOpenId())) {
                json.put("ret", 0);
                json.put("nickname", "Local User");
                json.put("figureurl_qq_2", "");
                json.put("gender", "男");
            } else {
                json.put("ret", 100030);
                json.put("msg", "not signed in");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(json);
                }
            }
        });
    }
}
