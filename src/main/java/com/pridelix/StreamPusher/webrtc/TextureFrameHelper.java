package com.pridelix.StreamPusher.webrtc;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Owns the SurfaceTexture the camera draws into, with its GL thread and a context shared with the
 * preview. Each new image is latched into the texture and handed to the listener; the next one
 * follows only after returnTextureFrame(). It also turns textures of the same share group into
 * I420 bytes for the YUV encoders.
 */
public final class TextureFrameHelper {

    /** Receives camera images on the helper's thread */
    interface OnTextureFrameListener {
        void onTextureFrame(int oesTextureId, float[] transformMatrix, long timestampNs);
    }

    private static final long TIMEOUT_MS = 3000;

    private final HandlerThread thread;
    final Handler handler;
    private EglCore eglCore;
    private int oesTextureId;
    private SurfaceTexture surfaceTexture;
    private final float[] transformMatrix = new float[16];

    private OnTextureFrameListener listener = null;
    private boolean hasPendingFrame = false;
    private boolean isTextureInUse = false;
    private boolean released = false;
    /** images the camera has delivered, read by the capturer's freeze check */
    volatile int framesArrived = 0;

    // for textureToYuv
    private TextureHelper drawer = null;
    private int frameBuffer = 0;
    private int frameBufferTexture = 0;
    private int frameBufferWidth = 0;
    private int frameBufferHeight = 0;
    private ByteBuffer rgba = null;

    /**
     * @param name   the name of the helper's thread
     * @param shared the context whose textures the helper shares
     * @return the helper, or null when its thread did not set it up in time
     */
    public static TextureFrameHelper create(String name, final EglCore.Context shared) {
        final HandlerThread thread = new HandlerThread(name);
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        final TextureFrameHelper[] result = new TextureFrameHelper[1];
        CameraEnumeration.ThreadUtils.executeAndWait(handler, new Runnable() {
            @Override
            public void run() {
                result[0] = new TextureFrameHelper(shared, thread, handler);
            }
        }, TIMEOUT_MS);
        if (result[0] == null) {
            thread.quit();
        }
        return result[0];
    }

    private TextureFrameHelper(EglCore.Context shared, HandlerThread thread, Handler handler) {
        this.thread = thread;
        this.handler = handler;
        eglCore = EglCore.createShared(shared, EglCore.DEFAULT_CONFIG);
        eglCore.makeCurrent();
        oesTextureId = TextureHelper.createOesTexture();
        surfaceTexture = new SurfaceTexture(oesTextureId);
        // Set on this thread, so the callbacks arrive on its looper.
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture st) {
                framesArrived++;
                hasPendingFrame = true;
                tryDeliverTextureFrame();
            }
        });
    }

    SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    void startListening(final OnTextureFrameListener frameListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener = frameListener;
                tryDeliverTextureFrame();
            }
        });
    }

    void stopListening() {
        CameraEnumeration.ThreadUtils.executeAndWait(handler, new Runnable() {
            @Override
            public void run() {
                listener = null;
            }
        }, TIMEOUT_MS);
    }

    /**
     * Gives the last delivered image back, so the next one can be latched.
     */
    public void returnTextureFrame() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                isTextureInUse = false;
                tryDeliverTextureFrame();
            }
        });
    }

    private void tryDeliverTextureFrame() {
        if (released || !hasPendingFrame || isTextureInUse || listener == null) {
            return;
        }
        isTextureInUse = true;
        hasPendingFrame = false;
        eglCore.makeCurrent();
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transformMatrix);
        listener.onTextureFrame(oesTextureId, transformMatrix, surfaceTexture.getTimestamp());
    }

    /**
     * Draws the texture (with its transform matrix) at width x height and writes it as I420: Y
     * rows of stride bytes to y, U and V rows of stride / 2 bytes to u and v, top row first.
     * Runs on the helper's thread and waits for it.
     */
    public void textureToYuv(final ByteBuffer y, final ByteBuffer u, final ByteBuffer v,
                             final int width, final int height, final int stride,
                             final int textureId, final float[] matrix) {
        CameraEnumeration.ThreadUtils.executeAndWait(handler, new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                eglCore.makeCurrent();
                readRgba(width, height, textureId, matrix);
                rgbaToI420(y, u, v, width, height, stride);
            }
        }, TIMEOUT_MS);
    }

    private void readRgba(int width, int height, int textureId, float[] matrix) {
        if (frameBuffer == 0 || frameBufferWidth != width || frameBufferHeight != height) {
            releaseFrameBuffer();
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            frameBufferTexture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTexture);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glGenFramebuffers(1, ids, 0);
            frameBuffer = ids[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTexture, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            frameBufferWidth = width;
            frameBufferHeight = height;
            rgba = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        }
        if (drawer == null) {
            drawer = new TextureHelper();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glViewport(0, 0, width, height);
        // Flipped, so glReadPixels (bottom row first) yields the top row first.
        drawer.draw(textureId, matrix, 1f, -1f);
        rgba.clear();
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** BT.601 limited range; chroma from the top-left pixel of each 2x2 block */
    private void rgbaToI420(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int stride) {
        int chromaStride = stride / 2;
        for (int row = 0; row < height; row++) {
            int in = row * width * 4;
            for (int col = 0; col < width; col++, in += 4) {
                int r = rgba.get(in) & 0xFF;
                int g = rgba.get(in + 1) & 0xFF;
                int b = rgba.get(in + 2) & 0xFF;
                y.put(row * stride + col, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if ((row & 1) == 0 && (col & 1) == 0) {
                    int index = (row / 2) * chromaStride + col / 2;
                    u.put(index, (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                    v.put(index, (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                }
            }
        }
    }

    private void releaseFrameBuffer() {
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            frameBuffer = 0;
        }
        if (frameBufferTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{frameBufferTexture}, 0);
            frameBufferTexture = 0;
        }
    }

    /**
     * Frees the texture, the GL objects and the thread. Frames still out are dropped.
     */
    public void release() {
        CameraEnumeration.ThreadUtils.executeAndWait(handler, new Runnable() {
            @Override
            public void run() {
                released = true;
                listener = null;
                eglCore.makeCurrent();
                releaseFrameBuffer();
                if (drawer != null) {
                    drawer.release();
                    drawer = null;
                }
                surfaceTexture.release();
                TextureHelper.deleteTexture(oesTextureId);
                eglCore.release();
            }
        }, TIMEOUT_MS);
        thread.quit();
    }
}
