/*
 * Passes the QQ user-info reply to QqSharer.handleUserInfo, and keeps the base error and cancel
 * toasts.
 */
package com.garvator.bluesharktv.socialize;

import org.json.JSONObject;

class UserInfoListener extends QqSharer.BaseUiListener {

    final QqSharer outer;

    UserInfoListener(QqSharer outer) {
        // BaseUiListener is an inner class of QqSharer, so its constructor needs an enclosing
        // instance, which this qualified super call supplies.
        outer.super();
        this.outer = outer;
    }

    @Override
    public void handleJson(JSONObject response) {
        outer.handleUserInfo(response);
    }
}
