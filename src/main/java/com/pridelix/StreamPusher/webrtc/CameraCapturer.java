/*
 * Opens a camera on its own HandlerThread, points the preview at the helper's SurfaceTexture, and
 * passes each texture frame to the observer. Public methods only post work to the handler, except
 * stopCapture and dispose, which wait up to TIMEOUT_MS for it. handler becomes null in dispose,
 * and every post checks it under lock. Opening again after a switch reuses the helper and observer
 * stored by startCapture. A watchdog reposted every two seconds compares framesArrived counts to
 * report a frozen camera.
 */
package com.pridelix.StreamPusher.webrtc;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

import com.pridelix.StreamPusher.config.CameraOrientation;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.video.VideoConfig;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Captures one android.hardware.Camera into a TextureFrameHelper's SurfaceTexture. All camera
 * calls run on the capturer's camera thread (handler). Each latched image goes to the
 * FrameCallback with the rotation that makes it upright.
 */
public final class CameraCapturer {

    private static final String TAG = "VideoCapturerAndroid";
    /**
     * Three attempts in all: the first open plus two retries, each posted OPEN_CAMERA_DELAY_MS
     * after a failure.
     */
    private static final int MAX_OPEN_CAMERA_ATTEMPTS = 3;
    private static final int OPEN_CAMERA_DELAY_MS = 500;
    private static final int CAMERA_OBSERVER_PERIOD_MS = 2000;
    /**
     * Longest wait for stopCapture and dispose; after it they carry on even if the camera thread
     * has not finished.
     */
    private static final long TIMEOUT_MS = 3000;

    /** Camera events for the capture owner */
    public interface EventsCallback {
        /** 1: the camera has opened and previews */
        void onCameraStatus(int code);

        void onCameraError(String error);

        /** no image came from the camera for two seconds */
        void onCameraFreezed(String error);
    }

    public interface SwitchCameraCallback {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String error);
    }

    /**
     * May be null; each use checks it first.
     */
    final EventsCallback errorHandler;
    /** guards handler and the two open runners */
    final Object lock = new Object();
    /**
     * Read and written under lock. Once dispose sets it to null, later posts are silently skipped.
     */
    Handler handler;
    private final HandlerThread thread;

    // camera thread only
    Camera camera = null;
    Camera.CameraInfo cameraInfo = null;

    final Object switchLock = new Object();
    /**
     * Guarded by switchLock; while it is true, switchCamera rejects new requests.
     */
    boolean isSwitching = false;

    /** the first open of a startCapture */
    Runnable openCameraRunner = null;
    /** a retry after a failed open */
    Runnable openCameraOnCodecThreadRunner = null;

    private int id;
    private VideoConfig config = null;
    private Context applicationContext = null;
    private TextureFrameHelper frameHelper = null;
    private Callbacks.FrameCallback frameObserver = null;
    private int requestedWidth;
    private int requestedHeight;
    private int requestedFramerate;
    /**
     * Counts failed opens; it is reset on a successful open, on stop, and at each startCapture.
     */
    private int openCameraAttempts = 0;
    /**
     * Computed at each open from CameraOrientation and passed along with every frame.
     */
    private int frameRotation = 0;
    /**
     * volatile because setMode writes it on the caller's thread while the camera thread reads it
     * in applyFocusMode.
     */
    private volatile boolean manualFocus = false;
    /**
     * The framesArrived value seen at the last watchdog check.
     */
    private int lastFramesArrived = 0;

    private final TextureFrameHelper.OnTextureFrameListener textureListener =
            new TextureFrameHelper.OnTextureFrameListener() {
                @Override
                public void onTextureFrame(int oesTextureId, float[] transformMatrix, long timestampNs) {
                    // Read once into a local, so dispose clearing the field cannot cause a null
                    // call between the check and the use.
                    Callbacks.FrameCallback observer = frameObserver;
                    if (observer != null) {
                        observer.onFrame(oesTextureId, transformMatrix, frameRotation, timestampNs);
                    } else {
                        frameHelper.returnTextureFrame();
                    }
                }
            };

    private final Runnable cameraObserver = new Runnable() {
        @Override
        public void run() {
            // Once the camera has stopped, the watchdog returns without reposting, which ends the
            // periodic checks.
            if (camera == null || frameHelper == null) {
                return;
            }
            int arrived = frameHelper.framesArrived;
            // Equal counts mean no frame arrived during the last period. The check reposts itself
            // either way, so a frozen camera is reported again every two seconds.
            if (arrived == lastFramesArrived) {
                ALog.e(TAG, "Camera froze");
                if (errorHandler != null) {
                    errorHandler.onCameraFreezed("Camera failure. No frames for " + CAMERA_OBSERVER_PERIOD_MS + " ms.");
                }
            }
            lastFramesArrived = arrived;
            handler.postDelayed(this, CAMERA_OBSERVER_PERIOD_MS);
        }
    };

    /**
     * @param deviceName       a name from CameraEnumeration.getDeviceName; an unknown name takes
     *                         camera 0
     * @param captureToTexture frames always go to a texture; the flag is kept for the callers
     */
    public static CameraCapturer create(String deviceName, EventsCallback eventsHandler, boolean captureToTexture) {
        int index = CameraEnumeration.getDeviceIndex(deviceName);
        return new CameraCapturer(index < 0 ? 0 : index, eventsHandler);
    }

    private CameraCapturer(int id, EventsCallback eventsHandler) {
        this.id = id;
        this.errorHandler = eventsHandler;
        // Each capturer owns its own camera thread, started here and quit in dispose.
        thread = new HandlerThread("CameraThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** The capture size (width, height) and frame rate come from this config. */
    public void setConfig(VideoConfig config) {
        this.config = config;
    }

    /**
     * Opens the camera and starts the preview on the camera thread. A failed open is tried again
     * twice, 500 ms apart, before onCameraError.
     *
     * @param width  wanted width, 0 for the config's
     * @param height wanted height, 0 for the config's
     */
    public void startCapture(int width, int height, int framerate, TextureFrameHelper helper,
                             Context context, Callbacks.FrameCallback observer) {
        if (helper == null || observer == null) {
            reportError("No texture helper or observer to capture to");
            return;
        }
        // A positive argument wins, and 0 takes the config's value. With no config the 0 is kept;
        // if both sizes end up 0, applyParameters leaves the preview size unchanged.
        requestedWidth = (width > 0 || config == null) ? width : config.width;
        requestedHeight = (height > 0 || config == null) ? height : config.height;
        requestedFramerate = framerate;
        // context must be non-null; only its application context is kept.
        applicationContext = context.getApplicationContext();
        frameHelper = helper;
        frameObserver = observer;
        synchronized (lock) {
            // After dispose nothing is posted, and the stored helper and observer go unused.
            if (handler == null) {
                return;
            }
            openCameraAttempts = 0;
            openCameraRunner = new Runnable() {
                @Override
                public void run() {
                    startCaptureOnCameraThread();
                }
            };
            handler.post(openCameraRunner);
        }
    }

    private void startCaptureOnCameraThread() {
        // An open while a camera is already held is ignored, so the camera is never opened twice.
        if (camera != null) {
            return;
        }
        try {
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(id, cameraInfo);
            camera = Camera.open(id);
            camera.setPreviewTexture(frameHelper.getSurfaceTexture());
        } catch (RuntimeException | IOException e) {
            ALog.e(TAG, "Camera " + id + " open failed", e);
            if (camera != null) {
                camera.release();
                camera = null;
            }
            // Example: the first two failures bring the count to 1 and 2 and each posts a retry
            // 500 ms later. The third failure makes it 3, which is not below the maximum, so
            // onCameraError is reported.
            if (++openCameraAttempts < MAX_OPEN_CAMERA_ATTEMPTS) {
                synchronized (lock) {
                    if (handler != null) {
                        openCameraOnCodecThreadRunner = new Runnable() {
                            @Override
                            public void run() {
                                startCaptureOnCameraThread();
                            }
                        };
                        handler.postDelayed(openCameraOnCodecThreadRunner, OPEN_CAMERA_DELAY_MS);
                    }
                }
            } else {
                reportError("Camera can not be started.");
            }
            return;
        }
        // Reset so that a later failure, such as during a switch, gets the full three attempts
        // again.
        openCameraAttempts = 0;
        try {
            camera.setErrorCallback(new CameraErrorCallback(this));
            applyParameters();
            // The rotation is set before listening starts, so the first delivered frame already
            // carries it.
            frameRotation = CameraOrientation.getRotation(applicationContext, cameraInfo.facing);
            frameHelper.startListening(textureListener);
            camera.startPreview();
        } catch (RuntimeException e) {
            ALog.e(TAG, "Camera preview failed", e);
            // Releases the camera and cancels the watchdog, so a later startCapture can open it
            // again.
            stopCaptureOnCameraThread();
            reportError("Camera preview failed: " + e.getMessage());
            return;
        }
        if (errorHandler != null) {
            errorHandler.onCameraStatus(1);
        }
        // Runs on every successful open, including after a switch, telling the observer whether
        // the camera faces front.
        frameObserver.onSwitch(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        // Baseline for the first watchdog check, two seconds after the open.
        lastFramesArrived = frameHelper.framesArrived;
        handler.postDelayed(cameraObserver, CAMERA_OBSERVER_PERIOD_MS);
    }

    /** Preview size nearest the wanted one, fps range nearest the wanted rate, focus mode. */
    private void applyParameters() {
        Camera.Parameters params = camera.getParameters();
        // Camera sizes are landscape; the wanted size may be portrait.
        int wantedWidth = Math.max(requestedWidth, requestedHeight);
        int wantedHeight = Math.min(requestedWidth, requestedHeight);
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty() && wantedWidth > 0) {
            Camera.Size best = sizes.get(0);
            for (Camera.Size size : sizes) {
                // The score is the sum of the width and height differences. Only a strictly
                // smaller score replaces best, so on a tie the earlier size in the list is kept.
                if (Math.abs(size.width - wantedWidth) + Math.abs(size.height - wantedHeight)
                        < Math.abs(best.width - wantedWidth) + Math.abs(best.height - wantedHeight)) {
                    best = size;
                }
            }
            params.setPreviewSize(best.width, best.height);
        }
        List<int[]> ranges = params.getSupportedPreviewFpsRange();
        if (ranges != null && !ranges.isEmpty() && requestedFramerate > 0) {
            // Camera fps ranges are scaled by 1000, so 30 fps becomes 30000. Against that, [15000,
            // 30000] scores 15000 and [30000, 30000] scores 0.
            int wanted = requestedFramerate * 1000;
            int[] best = ranges.get(0);
            for (int[] range : ranges) {
                if (Math.abs(range[0] - wanted) + Math.abs(range[1] - wanted)
                        < Math.abs(best[0] - wanted) + Math.abs(best[1] - wanted)) {
                    best = range;
                }
            }
            params.setPreviewFpsRange(best[0], best[1]);
        }
        applyFocusMode(params);
        camera.setParameters(params);
    }

    private void applyFocusMode(Camera.Parameters params) {
        // If the chosen mode is not supported, the focus mode is left as it was.
        String mode = manualFocus ? Camera.Parameters.FOCUS_MODE_AUTO : Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        List<String> modes = params.getSupportedFocusModes();
        if (modes != null && modes.contains(mode)) {
            params.setFocusMode(mode);
        }
    }

    private void stopCaptureOnCameraThread() {
        // Pending watchdog and retry runs are removed before the camera is released.
        synchronized (lock) {
            if (handler != null) {
                handler.removeCallbacks(cameraObserver);
                if (openCameraOnCodecThreadRunner != null) {
                    handler.removeCallbacks(openCameraOnCodecThreadRunner);
                }
            }
        }
        openCameraAttempts = 0;
        if (camera == null) {
            return;
        }
        // Frame delivery stops before the preview is stopped and the camera released.
        frameHelper.stopListening();
        try {
            camera.stopPreview();
            camera.setErrorCallback(null);
        } catch (RuntimeException e) {
            ALog.e(TAG, "stopPreview failed", e);
        }
        camera.release();
        camera = null;
        if (frameObserver != null) {
            frameObserver.onStop();
        }
    }

    /**
     * Stops the preview and closes the camera; waits for the camera thread.
     */
    public void stopCapture() {
        Handler h;
        synchronized (lock) {
            h = handler;
        }
        if (h != null) {
            // Runs the stop on the camera thread, keeping all camera calls on that thread, and
            // blocks for at most TIMEOUT_MS.
            CameraEnumeration.ThreadUtils.executeAndWait(h, new Runnable() {
                @Override
                public void run() {
                    stopCaptureOnCameraThread();
                }
            }, TIMEOUT_MS);
        }
    }

    /**
     * Stops capture and ends the camera thread. The capturer cannot be used afterwards.
     */
    public void dispose() {
        Handler h;
        synchronized (lock) {
            h = handler;
        }
        if (h == null) {
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        // The release task runs on the camera thread. The latch is awaited for at most TIMEOUT_MS,
        // and the thread is quit either way.
        h.post(new CameraReleaseTask(this, done));
        try {
            done.await(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (lock) {
            // With handler null, later post calls do nothing, startCapture returns early, and
            // switchCamera reports that the camera is disposed.
            handler = null;
        }
        thread.quit();
        frameObserver = null;
    }

    /**
     * Closes this camera and opens the next one (front and back take turns).
     */
    public void switchCamera(SwitchCameraCallback callback) {
        if (Camera.getNumberOfCameras() < 2) {
            if (callback != null) {
                callback.onCameraSwitchError("No camera to switch to.");
            }
            return;
        }
        synchronized (switchLock) {
            // The flag is claimed under switchLock before posting, so two quick calls cannot both
            // start a switch.
            if (isSwitching) {
                if (callback != null) {
                    callback.onCameraSwitchError("Pending camera switch already in progress.");
                }
                return;
            }
            isSwitching = true;
        }
        synchronized (lock) {
            if (handler != null) {
                handler.post(new SwitchCameraTask(this, callback));
                return;
            }
        }
        // There is no handler to post to, so the claim is given back before the error is reported.
        synchronized (switchLock) {
            isSwitching = false;
        }
        if (callback != null) {
            callback.onCameraSwitchError("Camera is disposed.");
        }
    }

    /** Camera thread: reopen with the next camera. */
    void switchCameraInternal() {
        stopCaptureOnCameraThread();
        // Example: with three cameras the ids run 0, 1, 2, 0; with two, the same pair alternates.
        id = (id + 1) % Camera.getNumberOfCameras();
        startCaptureOnCameraThread();
    }

    /** One of Camera.Parameters.FLASH_MODE_*; unsupported modes are ignored. */
    public void setFlashMode(String mode) {
        post(new FlashModeTask(this, mode));
    }

    /**
     * Focus mode: 1 manual (auto focus on touched areas, see focusOnArea), anything else
     * continuous.
     */
    public void setMode(int mode) {
        // Written before the task is posted, so a focusOnArea call right after already sees the
        // new mode.
        manualFocus = mode == 1;
        post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    try {
                        Camera.Parameters params = camera.getParameters();
                        applyFocusMode(params);
                        camera.setParameters(params);
                    } catch (RuntimeException e) {
                        ALog.e(TAG, "setMode failed", e);
                    }
                }
            }
        });
    }

    /**
     * In manual focus mode, focuses and meters on the area (camera coordinates, -1000..1000).
     */
    public void focusOnArea(Rect area) {
        // Areas passed outside manual mode are dropped.
        if (manualFocus) {
            post(new FocusMeteringTask(this, area));
        }
    }

    /**
     * Tasks posted after dispose are dropped without notice.
     */
    private void post(Runnable task) {
        synchronized (lock) {
            if (handler != null) {
                handler.post(task);
            }
        }
    }

    /**
     * The error is always logged, and passed to the callback only when one was given.
     */
    private void reportError(String error) {
        ALog.e(TAG, error);
        if (errorHandler != null) {
            errorHandler.onCameraError(error);
        }
    }
}
