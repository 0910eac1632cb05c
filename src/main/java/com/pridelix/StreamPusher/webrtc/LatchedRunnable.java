package com.pridelix.StreamPusher.webrtc;

import java.util.concurrent.CountDownLatch;

/**
 * Runs a task, then counts down a latch, so a waiting thread can block until the task finishes.
 */
final class LatchedRunnable implements Runnable {
    private final CountDownLatch latch;
    private final Runnable task;

    LatchedRunnable(Runnable task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public final void run() {
        this.task.run();
        // If the task throws, this countdown is skipped.
        this.latch.countDown();
    }
}
