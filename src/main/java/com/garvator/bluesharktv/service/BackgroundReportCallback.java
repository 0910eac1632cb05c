/*
 * Receives the result of the heartbeat that HeartbeatService sends when it finds the app has moved
 * to the background.
 */
package com.garvator.bluesharktv.service;

import com.garvator.bluesharktv.listener.ResultListener;

class BackgroundReportCallback implements ResultListener {
    final HeartbeatService service;

    BackgroundReportCallback(HeartbeatService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a Boolean or null; any other type makes this cast throw
        // ClassCastException.
        handleBackgroundResult((Boolean) result);
    }

    public void handleBackgroundResult(Boolean aBoolean) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
