/*
 * Receives the duration response that HeartbeatService requests and stores the token it carries in
 * the shared AppSession.
 */
package com.garvator.bluesharktv.service;

import com.garvator.bluesharktv.entity.DurationEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.player.AppSession;

class DurationCallback implements ResultListener {
    final HeartbeatService service;

    DurationCallback(HeartbeatService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to DurationEntity and its token replaces the session token. A null
        // result throws NullPointerException inside saveToken.
        saveToken((DurationEntity) result);
    }

    public void saveToken(DurationEntity durationEntity) {
        AppSession.getInstance().setToken(durationEntity.getToken());
    }

    @Override
    public void onError(Throwable e) {

    }
}
