package com.pridelix.StreamPusher.event;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Receives the events posted under its tag. With ThreadMode.POSTING (the default) onEvent runs on
 * the posting thread; with ThreadMode.SINGLE the events run one after another, in posting order,
 * on a thread of the dispatcher's own.
 */
public abstract class EventDispatcher {

    public enum ThreadMode {
        POSTING,
        SINGLE
    }

    private String tag = null;
    private ThreadMode threadMode = ThreadMode.POSTING;
    private ExecutorService executor = null;

    public abstract void onEvent(PushEvent event);

    public EventDispatcher setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public EventDispatcher setThreadMode(ThreadMode mode) {
        this.threadMode = mode;
        return this;
    }

    final void deliver(final PushEvent event) {
        if (threadMode == ThreadMode.SINGLE) {
            executor().execute(new Runnable() {
                @Override
                public void run() {
                    onEvent(event);
                }
            });
        } else {
            onEvent(event);
        }
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            final String name = tag != null ? tag : getClass().getSimpleName();
            executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, name);
                    t.setDaemon(true);
                    return t;
                }
            });
        }
        return executor;
    }
}
