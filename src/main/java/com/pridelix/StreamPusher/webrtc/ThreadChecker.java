package com.pridelix.StreamPusher.webrtc;

/**
 * Binds to the creating thread and throws IllegalStateException when checkThread runs on another
 * thread. After detach, the next checkThread call rebinds to its caller.
 */
public final class ThreadChecker {
    private Thread owner = Thread.currentThread();

    public final void checkThread() {
        if (this.owner == null) {
            this.owner = Thread.currentThread();
        }

        if (Thread.currentThread() != this.owner) {
            throw new IllegalStateException("Wrong thread");
        }
    }

    public final void detach() {
        this.owner = null;
    }
}
