/*
 * Hands countdown ticks from TimerManager's timer tasks to the registered callback on the
 * handler's thread. The remaining seconds arrive in arg1 and the flag arrives in obj.
 */
package com.garvator.bluesharktv.common.util;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {
    final TimerManager timerManager;

    TimerHandler(TimerManager timermanager) {
        super();
        timerManager = timermanager;
    }

    /**
     * The callback is looked up when the message is delivered, so a tick whose flag was removed in
     * the meantime is dropped.
     */
    public void handleMessage(Message msg) {
        int time = msg.arg1;
        String flag = (String)msg.obj;
        TimerManager.TimerCallback timerBack = timerManager.getTimerCallback(flag);
        if(timerBack != null)
            timerBack.onTimerBack(time);
    }
}
