/*
 * Turns camera error codes into a message, logs it, and passes it to the capturer's error handler
 * if one is set.
 */
package com.pridelix.StreamPusher.webrtc;

import android.hardware.Camera;
import android.util.Log;

final class CameraErrorCallback implements Camera.ErrorCallback {

    private CameraCapturer capturer;

    CameraErrorCallback(CameraCapturer capturer) {
        this.capturer = capturer;
    }

    @Override
    public final void onError(int error, Camera camera) {
        String message;
        // Server death gets its own text; any other code is reported by its number.
        if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
            message = "Camera server died!";
        } else {
            message = "Camera error: " + error;
        }
        Log.e("VideoCapturerAndroid", message);
        if (capturer.errorHandler != null) {
            capturer.errorHandler.onCameraError(message);
        }
    }

}
