package com.pridelix.StreamPusher.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pridelix.StreamPusher.webrtc.CameraCapturer;
import com.pridelix.StreamPusher.webrtc.CameraEnumeration;
import com.pridelix.StreamPusher.webrtc.EglCore;
import com.pridelix.StreamPusher.webrtc.RenderHelper;
import com.pridelix.StreamPusher.webrtc.TextureFrame;
import com.pridelix.StreamPusher.webrtc.TextureHelper;
import com.pridelix.StreamPusher.utils.ALog;

/**
 * The camera preview. It owns a GL thread with a context shared with the capture side and an
 * external texture with its SurfaceTexture, into which the capture side renders the processed
 * frames; renderFrame() shows the newest of them. Surface and frame events go to the
 * RenderHelper.SurfaceCallback given to init(). A tap focuses the camera when manual focus is on.
 */
public class SPSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "SPSurfaceView";
    private static final long TIMEOUT_MS = 3000;

    private final Object lock = new Object();
    private HandlerThread thread = null;
    private Handler handler = null;
    private EglCore eglCore = null;
    private RenderHelper.SurfaceCallback callback = null;

    // GL thread
    private TextureHelper drawer = null;
    private volatile int textureId = 0;
    private volatile SurfaceTexture surfaceTexture = null;
    private boolean hasWindow = false;

    private volatile boolean surfaceAvailable = false;
    private volatile int surfaceWidth = 0;
    private volatile int surfaceHeight = 0;
    private volatile boolean mirror = false;
    private volatile RenderHelper.ScalingType scalingType = RenderHelper.ScalingType.SCALE_ASPECT_FIT;
    private volatile CameraCapturer cameraProxy = null;

    public SPSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public SPSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Starts the GL thread with a context shared with sharedContext. When the surface already
     * exists, the texture is made and onSurfaceCreated called at once.
     */
    public void init(final EglCore.Context sharedContext, RenderHelper.SurfaceCallback surfaceCallback) {
        release();
        synchronized (lock) {
            callback = surfaceCallback;
            thread = new HandlerThread(TAG);
            thread.start();
            handler = new Handler(thread.getLooper());
            CameraEnumeration.ThreadUtils.executeAndWait(handler, new Runnable() {
                @Override
                public void run() {
                    eglCore = EglCore.createShared(sharedContext, EglCore.DEFAULT_CONFIG);
                }
            }, TIMEOUT_MS);
        }
        if (surfaceAvailable) {
            surfaceCreated(getHolder());
        }
    }

    public EglCore.Context getEglContext() {
        synchronized (lock) {
            return eglCore != null ? eglCore.getEglContext() : null;
        }
    }

    /** the texture behind getSurfaceTexture(); 0 until the surface exists */
    public int getTextureId() {
        return textureId;
    }

    /** where the processed frames are rendered to; null until the surface exists */
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /** the camera that taps on the view focus */
    public void setCameraProxy(CameraCapturer camera) {
        cameraProxy = camera;
    }

    public void setScalingType(RenderHelper.ScalingType type) {
        scalingType = type;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /**
     * Latches the newest image into the view's texture, draws it, and then asks the callback to
     * pass the frame on. It runs on the GL thread.
     */
    public void renderFrame(final TextureFrame frame) {
        postToGl(new Runnable() {
            @Override
            public void run() {
                RenderHelper.SurfaceCallback cb = callback;
                if (surfaceTexture == null) {
                    return;
                }
                eglCore.makeCurrent();
                if (cb != null) {
                    cb.onUpdateTexture();
                }
                if (hasWindow) {
                    draw(frame);
                }
                if (cb != null) {
                    cb.onFrameRequested();
                }
            }
        });
    }

    private void draw(TextureFrame frame) {
        if (drawer == null) {
            drawer = new TextureHelper();
        }
        int viewWidth = surfaceWidth;
        int viewHeight = surfaceHeight;
        float scaleX = 1f;
        float scaleY = 1f;
        if (viewWidth > 0 && viewHeight > 0 && frame.width > 0 && frame.height > 0) {
            float frameAspect = (float) frame.width / frame.height;
            float viewAspect = (float) viewWidth / viewHeight;
            boolean fit = scalingType == RenderHelper.ScalingType.SCALE_ASPECT_FIT;
            // Fit shrinks the longer side to bars; fill grows the shorter one past the edges.
            if ((frameAspect > viewAspect) == fit) {
                scaleY = viewAspect / frameAspect;
            } else {
                scaleX = frameAspect / viewAspect;
            }
        }
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        drawer.draw(frame.textureId, frame.transformMatrix, mirror ? -scaleX : scaleX, scaleY);
        eglCore.swapBuffers();
    }

    /**
     * Ends the GL thread and frees the texture and context. A capture side still rendering into
     * the texture is told first, through onSurfaceDestroyed.
     */
    public void release() {
        RenderHelper.SurfaceCallback cb;
        synchronized (lock) {
            if (handler == null) {
                return;
            }
            cb = surfaceTexture != null ? callback : null;
        }
        if (cb != null) {
            cb.onSurfaceDestroyed();
        }
        synchronized (lock) {
            if (handler == null) {
                return;
            }
            CameraEnumeration.ThreadUtils.executeAndWait(handler, new Runnable() {
                @Override
                public void run() {
                    releaseTexture();
                    if (eglCore != null) {
                        eglCore.release();
                        eglCore = null;
                    }
                }
            }, TIMEOUT_MS);
            thread.quit();
            thread = null;
            handler = null;
            callback = null;
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        surfaceAvailable = true;
        RenderHelper.SurfaceCallback cb;
        synchronized (lock) {
            if (handler == null) {
                return;
            }
            CameraEnumeration.ThreadUtils.executeAndWait(handler, new Runnable() {
                @Override
                public void run() {
                    eglCore.createSurface(holder.getSurface());
                    hasWindow = true;
                    eglCore.makeCurrent();
                    textureId = TextureHelper.createOesTexture();
                    surfaceTexture = new SurfaceTexture(textureId);
                }
            }, TIMEOUT_MS);
            cb = callback;
        }
        if (cb != null) {
            cb.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceAvailable = false;
        RenderHelper.SurfaceCallback cb;
        synchronized (lock) {
            cb = callback;
        }
        // The capture side stops rendering into the texture before it goes.
        if (cb != null) {
            cb.onSurfaceDestroyed();
        }
        synchronized (lock) {
            if (handler != null) {
                CameraEnumeration.ThreadUtils.executeAndWait(handler, new Runnable() {
                    @Override
                    public void run() {
                        releaseTexture();
                    }
                }, TIMEOUT_MS);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CameraCapturer camera = cameraProxy;
        if (camera != null && event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            // View coordinates to the camera's -1000..1000 square, 100 units around the tap.
            int x = (int) (event.getX() / getWidth() * 2000) - 1000;
            int y = (int) (event.getY() / getHeight() * 2000) - 1000;
            int left = Math.max(-1000, Math.min(900, x - 50));
            int top = Math.max(-1000, Math.min(900, y - 50));
            camera.focusOnArea(new Rect(left, top, left + 100, top + 100));
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** GL thread: frees the texture, its SurfaceTexture and the window surface. */
    private void releaseTexture() {
        if (eglCore == null) {
            return;
        }
        eglCore.makeCurrent();
        if (drawer != null) {
            drawer.release();
            drawer = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        TextureHelper.deleteTexture(textureId);
        textureId = 0;
        eglCore.releaseSurface();
        hasWindow = false;
    }

    private void postToGl(Runnable task) {
        synchronized (lock) {
            if (handler != null) {
                handler.post(task);
            }
        }
    }
}
