/*
 * Focuses and meters on one rectangle of the capturer's open camera: after checking auto-focus
 * support, it points the focus and metering areas at the rectangle where the camera allows them,
 * switches to auto-focus mode and starts a focus pass. The prior focus mode goes to a
 * FocusRestoreCallback, which restores it when the pass ends.
 */
package com.pridelix.StreamPusher.webrtc;

import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;

import com.pridelix.StreamPusher.utils.ALog;

import java.util.ArrayList;
import java.util.List;

final class FocusMeteringTask implements Runnable {

    private final Rect focusArea;
    private CameraCapturer capturer;

    FocusMeteringTask(CameraCapturer capturer, Rect focusArea) {
        this.capturer = capturer;
        this.focusArea = focusArea;
    }

    @Override
    public final void run() {
        if (capturer.camera != null) {
            Camera.Parameters params = capturer.camera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            // Without auto mode the camera cannot run a triggered focus pass, so nothing is
            // changed.
            if (focusModes == null || !focusModes.contains(
                    Camera.Parameters.FOCUS_MODE_AUTO)) {
                ALog.i("VideoCapturerAndroid",
                        "the camera don't support FOCUS_MODE_AUTO");
                return;
            }

            // Stops any focus pass still running so the new areas start a fresh one.
            capturer.camera.cancelAutoFocus();

            Log.i("VideoCapturerAndroid", "handleFocusMetering area : " + focusArea);
            if (params.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                // The rectangle must be in the camera's fixed -1000 to 1000 coordinate space, and
                // 1000 is the highest weight an area can have.
                focusAreas
                        .add(new Camera.Area(focusArea, 1000));
                params.setFocusAreas(focusAreas);
            } else {
                ALog.i("VideoCapturerAndroid", "focus areas not supported");
            }
            if (params.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                meteringAreas
                        .add(new Camera.Area(focusArea, 1000));
                params.setMeteringAreas(meteringAreas);
            } else {
                ALog.i("VideoCapturerAndroid", "metering areas not supported");
            }
            final String currentFocusMode = params.getFocusMode();
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            capturer.camera.setParameters(params);

            capturer.camera.autoFocus(new FocusRestoreCallback(this, currentFocusMode));
        }
    }

}
