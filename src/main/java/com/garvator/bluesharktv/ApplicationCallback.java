package com.garvator.bluesharktv;

import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.listener.ResultListener;

/**
 * Result of the logout sent by BlueSharkApplication.exitApp. The process is killed right after
 * the request goes out, so the result is only logged.
 */
class ApplicationCallback implements ResultListener<Boolean> {

    final BlueSharkApplication application;

    ApplicationCallback(BlueSharkApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(Boolean result) {
        Logger.logDebug("logout on exit: " + result);
    }

    @Override
    public void onError(Throwable t) {
        Logger.logError("logout on exit failed: " + t);
    }
}
