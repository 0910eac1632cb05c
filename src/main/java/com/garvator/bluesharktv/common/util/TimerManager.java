/*
 * Runs one-second countdowns per flag, where each flag maps to an entry holding a java.util.Timer
 * and a callback. setTimerCallback must register a flag before startCountdown. The countdown task
 * decrements on the timer thread and posts each value through TimerHandler, which calls the
 * callback on the handler's Looper thread. Map access synchronizes on the manager, and the task
 * takes the same lock when it stops at zero.
 */
package com.garvator.bluesharktv.common.util;

import android.os.Handler;
import android.os.Message;

import com.garvator.bluesharktv.entity.LiveTimerEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {
    private static TimerManager instance;

    /**
     * Creates the shared instance lazily. Its handler binds to the Looper of the thread that makes
     * the first call, and that thread receives every tick.
     */
    public static TimerManager getInstance() {
        if (instance == null) {
            instance = new TimerManager();
        }
        return instance;
    }

    private HashMap<String, LiveTimerEntity> timers = new HashMap<>();
    Handler handler = new TimerHandler(this);

    /**
     * Acts only when the flag has no live timer, meaning it has no entry or its entry was detached
     * after finishing. In that case the old entry is dropped and a fresh Timer with the new
     * callback is stored. While a timer is still attached, the call is ignored and the old
     * callback stays.
     */
    public synchronized void setTimerCallback(String flag, TimerCallback timerBack) {
        if (getTimer(flag) == null) {
            removeTimer(flag);
            LiveTimerEntity timerEntity = new LiveTimerEntity();
            timerEntity.setTimer(new Timer());
            timerEntity.setTimerBack(timerBack);
            timers.put(flag, timerEntity);
        }
    }

    public synchronized Timer getTimer(String flag) {
        LiveTimerEntity liveTimerEntity = timers.get(flag);
        if (liveTimerEntity != null) {
            return liveTimerEntity.getTimer();
        }
        return null;
    }

    /**
     * Keeps the entry and its callback but clears the timer. getTimer then returns null, and the
     * next setTimerCallback replaces the entry.
     */
    public synchronized void detachTimer(String flag) {
        LiveTimerEntity liveTimerEntity = timers.get(flag);
        if (liveTimerEntity != null) {
            liveTimerEntity.setTimer(null);
        }
    }

    public synchronized TimerCallback getTimerCallback(String flag) {
        LiveTimerEntity liveTimerEntity = timers.get(flag);
        if (liveTimerEntity != null) {
            return liveTimerEntity.getTimerBack();
        }
        return null;
    }

    /**
     * Does nothing for an unknown flag, a detached timer or second <= 0. Example: second = 3 makes
     * the callback receive 2 at once, then 1, then 0, about one second apart.
     */
    public synchronized void startCountdown(String flag, int second) {
        LiveTimerEntity liveTimerEntity = timers.get(flag);
        if (liveTimerEntity != null) {
            Timer timer = liveTimerEntity.getTimer();
            if (timer != null) {
                if (second > 0) {
                    timer.schedule(new CountdownTask(flag, second), 0, 1000);
                }
            }
        }
    }

    class CountdownTask extends TimerTask {
        private String flag;
        private int second = 0;

        public CountdownTask(String flag, int second) {
            this.flag = flag;
            this.second = second;
        }

        @Override
        public void run() {
            second--;
            Message msg = handler.obtainMessage();
            msg.arg1 = second;
            msg.obj = flag;
            handler.sendMessage(msg);
            // After the 0 tick the Timer is cancelled and detached. The entry and callback remain
            // for setTimerCallback to replace.
            if (second <= 0) {
                synchronized (TimerManager.this) {
                    Timer timer = getTimer(flag);
                    if (timer != null) {
                        timer.cancel();
                        detachTimer(flag);
                    }
                }
            }
        }
    }

    /**
     * Cancels the timer before removing the entry, so no further ticks are scheduled. Messages
     * already posted find no callback and are ignored.
     */
    public synchronized void removeTimer(String flag) {
        if (timers.containsKey(flag)) {
            Timer timer = getTimer(flag);
            if (timer != null) {
                timer.cancel();
            }
            timers.remove(flag);
        }
    }

    /**
     * Each timer is cancelled before the map is cleared.
     */
    public synchronized void removeAllTimers() {
        Iterator keys = timers.keySet().iterator();
        while (keys.hasNext()) {
            String flag = (String) keys.next();
            Timer timer = getTimer(flag);
            if (timer != null) {
                timer.cancel();
            }
        }
        timers.clear();
    }


    public interface TimerCallback {
        void onTimerBack(int time);
    }
}
