package com.pridelix.StreamPusher.webrtc;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Names of the device's cameras, in the form "Camera 1, Facing front, Orientation 270", and the
 * thread helpers of the capture code.
 */
public final class CameraEnumeration {

    private CameraEnumeration() {
    }

    /**
     * @param facing 1 front, 0 back
     * @return the name of the first camera facing that way, or null when there is none
     */
    public static String getDeviceName(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return "Camera " + i + ", Facing "
                        + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back")
                        + ", Orientation " + info.orientation;
            }
        }
        return null;
    }

    /**
     * @return the camera index in a name made by getDeviceName, or -1
     */
    static int getDeviceIndex(String deviceName) {
        if (deviceName == null || !deviceName.startsWith("Camera ")) {
            return -1;
        }
        int end = deviceName.indexOf(',');
        try {
            return Integer.parseInt(deviceName.substring(7, end < 0 ? deviceName.length() : end));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static final class ThreadUtils {

        private ThreadUtils() {
        }

        /**
         * Runs task on the handler's thread and waits for it, at most timeoutMs. On the handler's
         * own thread the task runs at once.
         *
         * @return true when the task ran to its end in time
         */
        public static boolean executeAndWait(Handler handler, Runnable task, long timeoutMs) {
            if (handler.getLooper() == Looper.myLooper()) {
                task.run();
                return true;
            }
            CountDownLatch latch = new CountDownLatch(1);
            if (!handler.post(new LatchedRunnable(task, latch))) {
                return false;
            }
            boolean interrupted = false;
            boolean done = false;
            long deadline = System.currentTimeMillis() + timeoutMs;
            while (true) {
                try {
                    done = latch.await(Math.max(0, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return done;
        }

        /**
         * Waits for the thread to end, carrying on through interrupts (which are restored after).
         */
        public static void joinUninterruptibly(Thread thread) {
            boolean interrupted = false;
            while (true) {
                try {
                    thread.join();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
