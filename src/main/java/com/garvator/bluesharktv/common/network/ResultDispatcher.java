/*
 * Delivers a finished request's RequestState to its BaseCallback. Success goes to the first
 * matching callback kind, and failure goes to onFail. A failure with code -2 on a request that
 * asked for a login check also logs the user out, shows the server message and opens the login
 * screen unless that screen is already on top. A null callback skips all of this, including the
 * logout.
 */
package com.garvator.bluesharktv.common.network;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.common.network.okhttp.callback.BaseCallback;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultParseCallback;
import com.garvator.bluesharktv.common.network.okhttp.callback.UploadCallback;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.session.UserSession;

/**
 * 请求结果分发
 */
class ResultDispatcher implements Runnable {
    final HttpClient client;
    final BaseCallback callback;
    final HttpClient.RequestState result;
    final String method;
    final int requestId;
    final Boolean checkLogin;

    ResultDispatcher(HttpClient client, BaseCallback callback,
                     HttpClient.RequestState result, String method, int requestId, Boolean checkLogin) {
        this.client = client;
        this.callback = callback;
        this.result = result;
        this.method = method;
        this.requestId = requestId;
        this.checkLogin = checkLogin;
    }

    @Override
    public void run() {
        if (callback != null) {
            if (result.success) {// 请求成功
                // Order matters: an UploadCallback gets onComplete only for UPLOAD. A callback
                // that implements several interfaces is served by the first matching branch, and
                // one that matches none gets nothing.
                if ("UPLOAD".equals(method) && callback instanceof UploadCallback) {
                    ((UploadCallback) callback).onComplete(result.data, requestId);
                } else if (callback instanceof ResultParseCallback) {
                    // Gets the server's message along with the data.
                    ((ResultParseCallback) callback).onSuccess(result.data, result.tips);
                } else if (callback instanceof ResultCallback) {
                    ((ResultCallback) callback).onSuccess(result.data, requestId);
                }
            } else {// 请求失败
                // onFail runs before the logout, so the listener sees the error before the session
                // is cleared.
                callback.onFail(result.error, requestId);
                // 错误码为-2且需要检查登录时，退出登录并打开登录页
                if (-2 == result.error.getCode() && checkLogin) {
                    UserSession.getInstance().logout();
                    ToastUtils.showLong(result.error.getMessage());
                    if (!AppUtils.isTopActivity(LoginActivity.class)) {
                        ActivityNavigator.openLogin();
                    }
                }
            }
        }
    }
}
