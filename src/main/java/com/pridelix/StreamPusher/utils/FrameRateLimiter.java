package com.pridelix.StreamPusher.utils;

/**
 * Lets frames through at no more than the set rate. Each accepted frame books the next slot one
 * interval later, so 30 fps input limited to 15 passes every second frame. A rate of 0 or less
 * passes everything.
 */
public final class FrameRateLimiter {

    private long intervalNs = 0;
    private long nextFrameNs = 0;

    public FrameRateLimiter(int frameRate) {
        setFrameRate(frameRate);
    }

    public synchronized void setFrameRate(int frameRate) {
        intervalNs = frameRate > 0 ? 1000000000L / frameRate : 0;
        nextFrameNs = 0;
    }

    /**
     * @return true when the frame arriving now comes too early and should be dropped
     */
    public synchronized boolean shouldDrop() {
        if (intervalNs == 0) {
            return false;
        }
        long now = System.nanoTime();
        if (nextFrameNs != 0 && now < nextFrameNs) {
            return true;
        }
        // After a long gap the schedule restarts from now instead of letting a burst through.
        if (nextFrameNs == 0 || now - nextFrameNs > intervalNs) {
            nextFrameNs = now + intervalNs;
        } else {
            nextFrameNs += intervalNs;
        }
        return false;
    }
}
