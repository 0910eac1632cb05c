/*
 * Moves the open camera's zoom one step in or out, clamped to the range from 0 to the camera's
 * maximum.
 */
package com.pridelix.StreamPusher.webrtc;

import android.hardware.Camera;

import com.pridelix.StreamPusher.utils.ALog;

final class ZoomStepTask implements Runnable {

    private final boolean zoomIn;
    private CameraCapturer capturer;

    ZoomStepTask(CameraCapturer capturer, boolean zoomIn) {
        this.capturer = capturer;
        this.zoomIn = zoomIn;
    }

    @Override
    public final void run() {
        if (capturer.camera != null) {
            Camera.Parameters params = capturer.camera.getParameters();
            if (params.isZoomSupported()) {
                int maxZoom = params.getMaxZoom();
                int currentZoom = params.getZoom();
                if (zoomIn) {
                    // At the limit the value stays put: current 30 with max 30, zooming in, stays
                    // 30, yet the parameters are still written back.
                    if (currentZoom < maxZoom) {
                        ++currentZoom;
                    }
                } else {
                    if (currentZoom > 0) {
                        --currentZoom;
                    }
                }
                params.setZoom(currentZoom);
                capturer.camera.setParameters(params);
            } else {
                // A camera without zoom support is left unchanged and only logged.
                ALog.i("VideoCapturerAndroid", "zoom not supported");
            }
        }
    }

}
