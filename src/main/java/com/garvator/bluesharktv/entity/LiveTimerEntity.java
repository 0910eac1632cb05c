/*
 * Pairs a java.util.Timer with its TimerManager.TimerCallback so both can be stored and retrieved
 * together. It is not a BaseEntity and has no @FieldName keys.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.common.util.TimerManager;

import java.util.Timer;

public class LiveTimerEntity {
    private Timer timer;
    private TimerManager.TimerCallback timerBack;

    public Timer getTimer() {
        return timer;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public TimerManager.TimerCallback getTimerBack() {
        return timerBack;
    }

    public void setTimerBack(TimerManager.TimerCallback timerBack) {
        this.timerBack = timerBack;
    }
}
