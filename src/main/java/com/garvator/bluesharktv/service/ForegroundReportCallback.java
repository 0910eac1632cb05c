/*
 * Receives the result of the heartbeat that HeartbeatService sends on each check while the app
 * stays in the foreground.
 */
package com.garvator.bluesharktv.service;

import com.garvator.bluesharktv.listener.ResultListener;

class ForegroundReportCallback implements ResultListener {
    final HeartbeatService service;

    ForegroundReportCallback(HeartbeatService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object o) {
        // As in the background callback, the result is cast to Boolean, so a result of any other
        // type throws.
        handleForegroundResult((Boolean) o);
    }

    public void handleForegroundResult(Boolean result) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
