package com.pridelix.StreamPusher.event;

import com.pridelix.StreamPusher.utils.ALog;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * An event of the SDK. The factory that creates it (ControlEventFactory, EventFactory,
 * ConfigEventFactory, ErrorEventFactory, AuthEventFactory) sets its tag, and PushEventBus hands it
 * to the dispatchers registered under that tag. The factories set id and code to the same number;
 * the control handler reads id, EventHandler reads code.
 */
public final class PushEvent {

    private static final String TAG = "PushEvent";

    /** tag:id of the delayed events still waiting, so a repeated one is not queued twice */
    private static final Set<String> waiting = new HashSet<String>();
    private static ScheduledExecutorService timer = null;

    public int id;
    public int code;
    /** a number carried along, e.g. the camera status of 5306 */
    public int value = 0;
    public String message = null;
    public Object data = null;
    /** torch state of 5002 */
    public boolean torch = false;

    final String tag;
    /** control events are refused while another of the same id is still being handled */
    final boolean exclusive;
    private long delayMs = 0;

    PushEvent(String tag, int id, boolean exclusive) {
        this.tag = tag;
        this.id = id;
        this.code = id;
        this.exclusive = exclusive;
    }

    /**
     * Delivers the event now.
     *
     * @return false when no dispatcher took it, or when it is a control event whose id is still
     * being handled
     */
    public boolean post() {
        if (exclusive && !ControlEventFactory.begin(id)) {
            ALog.d(TAG, "event " + id + " is still being handled, dropped");
            return false;
        }
        boolean delivered = PushEventBus.getInstance().post(this);
        if (!delivered && exclusive) {
            ControlEventFactory.finish(id);
        }
        return delivered;
    }

    /**
     * Delivers the event now, without a result.
     */
    public void send() {
        post();
    }

    /**
     * Logs the event as an error, then delivers it.
     */
    public void report() {
        ALog.e(TAG, "report " + id + ": " + message);
        post();
    }

    /**
     * Sets the delay that dispatch() waits before delivering.
     */
    public PushEvent delay(long ms) {
        delayMs = ms;
        return this;
    }

    /**
     * Delivers the event after its delay. While one event of the same tag and id is waiting,
     * further ones are dropped, so a failing loop reports once per delay.
     */
    public void dispatch() {
        if (delayMs <= 0) {
            post();
            return;
        }
        final String key = tag + ":" + id;
        synchronized (waiting) {
            if (!waiting.add(key)) {
                return;
            }
            if (timer == null) {
                timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "PushEventTimer");
                        t.setDaemon(true);
                        return t;
                    }
                });
            }
            timer.schedule(new Runnable() {
                @Override
                public void run() {
                    synchronized (waiting) {
                        waiting.remove(key);
                    }
                    post();
                }
            }, delayMs, TimeUnit.MILLISECONDS);
        }
    }
}
