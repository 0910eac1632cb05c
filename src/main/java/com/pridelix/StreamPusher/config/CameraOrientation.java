package com.pridelix.StreamPusher.config;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

/**
 * How far camera frames must be turned to stand upright on the current screen orientation.
 */
public final class CameraOrientation {

    /** the result of the last getRotation */
    private static volatile int cameraRotation = 0;

    private CameraOrientation() {
    }

    /**
     * Rotation in degrees (0, 90, 180, 270) of the frames of the first camera facing the given way
     * (1 front, 0 back). 0 when there is no such camera. A portrait phone usually gives 90 for the
     * back camera and 270 for the front one.
     */
    public static int getRotation(Context context, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        boolean found = false;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                found = true;
                break;
            }
        }
        if (!found) {
            cameraRotation = 0;
            return 0;
        }
        int degrees = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
        }
        // The back camera turns against the screen, the front one with it.
        if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
            degrees = 360 - degrees;
        }
        cameraRotation = (info.orientation + degrees) % 360;
        return cameraRotation;
    }

    /**
     * @return the rotation last worked out by getRotation
     */
    public static int getCameraRotation() {
        return cameraRotation;
    }
}
