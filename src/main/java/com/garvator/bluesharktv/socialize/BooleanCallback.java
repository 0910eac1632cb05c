/*
 * Receives a task API result for the share dialog. A success value is cast to Boolean and passed
 * to handleResult, and errors are dropped.
 */
package com.garvator.bluesharktv.socialize;

import com.garvator.bluesharktv.listener.ResultListener;

class BooleanCallback implements ResultListener {

    final SocializeDialog dialog;

    BooleanCallback(SocializeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object obj) {
        // A non-null result that is not a Boolean throws ClassCastException here.
        handleResult((Boolean) obj);
    }

    @Override
    public void onError(Throwable exception) {
        //Do nothing
    }

    public void handleResult(Boolean obj) {

    }

}
