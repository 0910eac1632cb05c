/*
 * Finishes a triggered focus pass by logging whether it succeeded and setting the camera back to
 * the focus mode saved before the pass.
 */
package com.pridelix.StreamPusher.webrtc;

import android.hardware.Camera;

import com.pridelix.StreamPusher.utils.ALog;

final class FocusRestoreCallback implements Camera.AutoFocusCallback {

    private final String currentFocusMode;

    FocusRestoreCallback(FocusMeteringTask task, String currentFocusMode) {
        this.currentFocusMode = currentFocusMode;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        ALog.i("VideoCapturerAndroid", " focus success :" + success);
        // recover previous focus mode
        Camera.Parameters params = camera.getParameters();
        // Restored whether or not focus succeeded.
        params.setFocusMode(currentFocusMode);
        camera.setParameters(params);
    }

}
