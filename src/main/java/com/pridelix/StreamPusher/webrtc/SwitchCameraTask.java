/*
 * Switches the capturer to the other camera, clears its switching flag under the switch lock, then
 * tells the optional callback whether the camera now faces front.
 */
package com.pridelix.StreamPusher.webrtc;

import android.hardware.Camera;

final class SwitchCameraTask implements Runnable {

    private final CameraCapturer.SwitchCameraCallback callback;
    private CameraCapturer capturer;

    SwitchCameraTask(CameraCapturer capturer, CameraCapturer.SwitchCameraCallback callback) {
        this.capturer = capturer;
        this.callback = callback;
    }

    @Override
    public final void run() {
        capturer.switchCameraInternal();
        synchronized (capturer.switchLock) {
            capturer.isSwitching = false;
        }
        // The callback runs after the flag is cleared, outside the lock.
        if (callback != null) {
            callback.onCameraSwitchDone(capturer.cameraInfo.facing ==
                    Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }

}
