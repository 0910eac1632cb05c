/*
 * Stops capture and clears the capturer's pending camera-open work, then counts down a latch so a
 * waiting thread knows the release has finished.
 */
package com.pridelix.StreamPusher.webrtc;

import java.util.concurrent.CountDownLatch;

final class CameraReleaseTask implements Runnable {

    private final CountDownLatch doneLatch;
    private CameraCapturer capturer;

    CameraReleaseTask(CameraCapturer capturer, CountDownLatch doneLatch) {
        this.capturer = capturer;
        this.doneLatch = doneLatch;
    }

    @Override
    public final void run() {
        capturer.stopCapture();
        synchronized (capturer.lock) {
            capturer.handler.removeCallbacksAndMessages(this);
            capturer.openCameraOnCodecThreadRunner = null;
            capturer.openCameraRunner = null;
        }
        // Counted down last, so a waiter only resumes after capture is stopped and both runners
        // are cleared.
        doneLatch.countDown();
    }

}
