/*
 * Drives camera preview and frame output for the stream controller. setSurfaceView must come
 * first: it creates the preview EGL core and registers SurfaceListener, whose callbacks call
 * startPreview and stopPreview, as onResume and onPause also do. startPreview starts a
 * HandlerThread and the camera. Frames then pass through CapturerObserver, ProcessFrameTask,
 * FrameAvailableListener and DeliverFrameTask, all sharing this object's package-visible fields.
 * surfaceLock guards the thread and handler; eglLock guards the camera and frame helper.
 */
package com.pridelix.StreamPusher.video;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.PermissionChecker;

import com.pridelix.StreamPusher.StreamController;
import com.pridelix.StreamPusher.event.ConfigEventFactory;
import com.pridelix.StreamPusher.event.PushEvent;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.utils.FrameRateLimiter;
import com.pridelix.StreamPusher.webrtc.Callbacks;
import com.pridelix.StreamPusher.webrtc.CameraCapturer;
import com.pridelix.StreamPusher.webrtc.CameraEnumeration;
import com.pridelix.StreamPusher.webrtc.EglCore;
import com.pridelix.StreamPusher.webrtc.RenderHelper;
import com.pridelix.StreamPusher.webrtc.TextureFrame;
import com.pridelix.StreamPusher.webrtc.TextureFrameHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public final class VideoSource extends StreamController {

    /**
     * Width and height are read once, in the constructor, for the plane sizes; frame rate is
     * re-read by SetDataListenerTask.
     */
    VideoConfig config;// from outside

    SPSurfaceView surfaceView;

    CameraCapturer camera;

    int textureId;
    SurfaceTexture surfaceTexture;
    private HandlerThread thread;
    private Handler handler;

    private RenderHelper.SurfaceCallback surfaceListener;
    private CameraCapturer.EventsCallback cameraErrorListener;

    private CameraCapturer.SwitchCameraCallback cameraSwitchListener;
    private Callbacks.FrameCallback capturerObserver;

    EglCore eglCore = null;
    /**
     * Created by setSurfaceView and released by stop; startPreview gives up while it is null, and
     * frameHelper shares its context.
     */
    private EglCore previewEglCore = null; // preview

    TextureFrameHelper frameHelper;
    float[] transformMatrix = new float[16];
    /**
     * A single TextureFrame reused for every capture and every rendered image; CapturerObserver
     * and FrameAvailableListener write it, and the processing tasks read it.
     */
    TextureFrame frame;

    FrameRenderer renderer = null;

    // render once preview requested
    ByteBuffer yBuffer = null;
    ByteBuffer uBuffer = null;
    ByteBuffer vBuffer = null;
    /**
     * Byte counts for one YUV420P frame and its planes; U and V each hold a quarter of Y because
     * both are subsampled by two in each direction.
     */
    int frameSize = 0;
    int ySize = 0;
    int uSize = 0;
    int vSize = 0;
    private RandomAccessFile dumpFile = null;
    /** 保护处理线程及其handler */
    private final Object surfaceLock = new Object();
    private final Object eglLock = new Object();

    //客户端旋转前置摄像头画面时是否翻转
    boolean mirrored = false;
    /**
     * Null until a front-camera start or a finished switch loads it, and flipCamera does nothing
     * before then. cameraRotation stays -1 until the same load, and -1 selects the landscape key.
     */
    SharedPreferences prefs;
    /** 系统自带摄像头旋转角度 */
    int cameraRotation = -1;

    //帧率限制器
    FrameRateLimiter frameLimiter = null;

    // 渲染滤镜
    int filter = 0;

    // 处理视频帧任务
    final Runnable processFrameTask = new ProcessFrameTask(this);

    // 创建根surface任务
    private Runnable startPreviewTask = new CreateRootSurfaceTask(this);

    private Runnable stopPreviewTask = new ReleaseRootSurfaceTask(this);

    final Runnable deliverFrameTask = new DeliverFrameTask(this);

    public VideoSource(VideoConfig config) {
        this.config = config;
        // initiate surface once size got
        this.frameSize = config.width * config.height * 3 / 2;
        this.ySize = config.width * config.height;
        this.uSize = ySize / 4;
        this.vSize = ySize / 4;
        // If the file cannot be opened, dumpFile stays null and stop skips closing it.
        try {
            File root = Environment.getExternalStorageDirectory();
            File dumpFileName = new File(root, "test.yuv");
            dumpFile = new RandomAccessFile(dumpFileName, "rw");
        } catch (FileNotFoundException e) {
        }
        frameLimiter = new FrameRateLimiter(config.frameRate);
        frame = new TextureFrame();
    }

    // 投递任务到处理线程
    boolean postTask(Runnable task) {
        // Returns false when there is no processing thread or the post is refused, and the task is
        // then dropped. Holding surfaceLock stops stopPreview from nulling the handler in the
        // middle of a post.
        synchronized (surfaceLock) {
            return (handler != null && handler.post(task));
        }
    }

    // 在处理线程上执行任务, 超时固定为2000ms
    private boolean postTaskDelayed(Runnable task, long delay) {
        // Blocks in executeAndWait until the task has run on the processing thread. With no
        // handler, it returns false and nothing runs. While it waits, the lock also holds up
        // postTask and the thread shutdown in stopPreview.
        synchronized (surfaceLock) {
            return (handler != null && CameraEnumeration.ThreadUtils.executeAndWait(handler, task, 2000));
        }
    }

    final void startPreview() {
        ALog.d("VideoSource", "startPreview ...");
        // Without camera permission nothing starts, not even the thread, and the failure is
        // reported as an event.
        if (PermissionChecker.checkCallingOrSelfPermission(surfaceView.getContext(),
                              Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ALog.e("VideoSource", "Without permission to open camera !");
            PushEvent event = ConfigEventFactory.create(3341);
            event.message = "Without permission to open camera !";
            event.send();
            return;
        }
        synchronized(surfaceLock) {
            if (handler != null) {
                ALog.e("VideoSource", "Thread has already been created!");
            } else {
                thread = new HandlerThread("VideoSource");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }
        synchronized(eglLock) {
            // previewEglCore is null before setSurfaceView and after stop, so preview cannot start
            // in either case.
            if (previewEglCore == null) {
                ALog.e("VideoSource", "Egl has already been released!");
                return;
            }
            // A second start while the camera is open returns here without changing anything.
            if (camera != null) {
                ALog.e("VideoSource", "Camera has already been started!");
                return;
            }
            textureId = surfaceView.getTextureId();
            surfaceTexture = surfaceView.getSurfaceTexture();
            if (surfaceTexture == null) {
                ALog.e("VideoSource", "No texture to create surface");
                return;
            }
            // The root surface is built asynchronously; frames that arrive before it exists are
            // skipped by ProcessFrameTask because eglCore is still null.
            postTask(startPreviewTask);
            frameHelper = TextureFrameHelper.create("preview helper", previewEglCore.getEglContext());
            String devid = CameraEnumeration.getDeviceName(config.cameraId);
            cameraErrorListener = new CameraErrorListener(this);
            camera = CameraCapturer.create(devid, cameraErrorListener, true);
            camera.setConfig(config);
            // A failed start disposes the camera and attaches no proxy, so a later start can try
            // again.
            try {
                camera.startCapture(
                        config.cropX,
                        config.cropY,
                        config.frameRate,
                        frameHelper,
                        surfaceView.getContext(),
                        capturerObserver = new CapturerObserver(this));
            } catch (Exception e) {
                ALog.e("VideoSource", "Failed to start camera: " + e);
                try {
                    camera.dispose();
                } catch (Exception ignored) {
                }
                camera = null;
                return;
            }
            surfaceView.setCameraProxy(camera);
        }
    }

    final void stopPreview() {
        ALog.d("VideoSource", "stopPreview ...");
        // The release task runs on the processing thread, and this call waits for it before the
        // thread quits, so the renderer and eglCore are freed on the thread that created them.
        postTaskDelayed(stopPreviewTask, 2000);
        // quit
        synchronized (surfaceLock) {
            if (thread != null) {
                // Once the handler is null, postTask calls from camera or view callbacks return
                // false and the frames are dropped.
                thread.quit();
                CameraEnumeration.ThreadUtils.joinUninterruptibly(thread);
                thread = null;
                handler = null;
            }
        }

        // The camera is stopped under eglLock after the thread is gone, so this cannot interleave
        // with startPreview, switchCamera, setFlashCamera or setMode.
        synchronized(eglLock) {
            // finish camera
            if (camera != null) {
                // Each teardown step catches its own exception so the later steps still run and
                // camera ends null.
                try {
                    camera.stopCapture();
                } catch (Exception ignored) {
                }
                try {
                    camera.dispose();
                } catch (Exception ignored) {
                }
                camera = null;
            }
            // release helper
            if (frameHelper != null) {
                frameHelper.release();
                frameHelper = null;
            }
            // remove callback
            surfaceView.setCameraProxy(null);
        }

        ALog.d("VideoSource", "stopPreview done ...");
    }

    @Override
    public final void setSink(final DataSink dataSink) {
        ALog.d("VideoSource", "setDataListener " + dataSink);
        // The sink is swapped on the processing thread, and this call waits for it. When preview
        // is not running there is no handler, and the sink stays unchanged.
        postTaskDelayed(new SetDataListenerTask(this, dataSink), 2000);
        ALog.d("VideoSource", "setDataListener done ...");
    }

    @Override
    public final void setSurfaceView(SPSurfaceView surface) {
        if (surface == null) {
            ALog.e("VideoSource", "Invalid view!");
            return;
        }
        ALog.d("VideoSource", "setDisplayPreview ... " + this);
        surfaceView = surface;
        previewEglCore = EglCore.create();
        surfaceView.init(previewEglCore.getEglContext(), surfaceListener = new SurfaceListener(this));
        // surface properties
        surfaceView.setScalingType(RenderHelper.ScalingType.SCALE_ASPECT_FIT);
        surfaceView.setZOrderMediaOverlay(true);
        // Mirrors the view for the front camera (cameraId 1).
        surfaceView.setMirror(config.cameraId == 1); // 前置摄像头时镜像
        surfaceView.requestLayout();
        ALog.d("VideoSource", "setDisplayPreview done ... " + this);
    }

    @Override
    public final synchronized void switchCamera() {
        // The switch listener is created on first use and reused afterwards; with no open camera
        // the call does nothing.
        synchronized (eglLock) {
            if (camera != null) {
                camera.switchCamera(cameraSwitchListener != null ? cameraSwitchListener : (cameraSwitchListener = new CameraSwitchListener(this)));
            }
        }
    }

    @Override
    public final synchronized void setFlashCamera(int torch) {
        synchronized (eglLock) {
            if (camera != null) {
                // Any value other than 1 turns the light off.
                camera.setFlashMode(torch == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            }
        }
    }

    @Override
    public final synchronized void stop() {
        ALog.d("VideoSource", "close ... " + this);
        // Releases only the view and the preview EGL core; the camera and the processing thread
        // are handled by stopPreview. After this, startPreview returns early until setSurfaceView
        // runs again.
        if (surfaceView != null) {
            surfaceView.release();
        }
        if (previewEglCore != null) {
            previewEglCore.release();
            previewEglCore = null;
        }
        try {
            if (dumpFile != null) {
                dumpFile.close();
            }
            dumpFile = null;
        } catch (Exception ignore) {
        }
        ALog.d("VideoSource", "close done... " + this);
    }
    @Override
    public final synchronized void setMode(int mode) {
        synchronized (eglLock) {
            if (camera != null)
                camera.setMode(mode);
        }
    }

    @Override
    public final synchronized void flipCamera() {
        // Inverts the stored value, not the current mirrored field, then writes it back
        // synchronously with commit. Example: rotation 90 on camera 1 uses
        // "camera_portrait_rotation_flip_1"; a stored false becomes true, and ProcessFrameTask
        // mirrors from its next frame.
        String prefKey = new StringBuilder()
                .append((cameraRotation == 90 || cameraRotation == 270)
                        ? "camera_portrait_rotation_flip_"
                        : "camera_landscape_rotation_flip_")
                .append(config.cameraId).toString();
        if (prefs != null) {
            mirrored = !prefs.getBoolean(prefKey, false);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(prefKey, mirrored);
            editor.commit();
        }
    }

    @Override
    public final void switchFilter(int filter) {
        this.filter = filter;
    }

    /**
     * Follows the same path as the surface-created callback, but synchronized on this instance
     * like stop and switchCamera.
     */
    public final synchronized void onResume() {
        ALog.d("VideoSource", "onResume ...");
        startPreview();
    }

    public final synchronized void onPause() {
        ALog.d("VideoSource", "onPause ...");
        stopPreview();
    }
}
