package com.pridelix.StreamPusher.webrtc;

/**
 * A video frame held in an external (OES) GL texture. While a frame is out, the helper that made
 * it delivers no further camera frame; FramePool.SHARED.release(frame) gives it back.
 */
public final class TextureFrame {

    public int width;
    public int height;
    /** clockwise rotation in degrees that makes the frame upright */
    public int rotation;
    public int textureId;
    /** texture coordinate transform, as from SurfaceTexture.getTransformMatrix */
    public float[] transformMatrix;
    /** nanoseconds */
    public long timestamp;
    TextureFrameHelper helper;

    public void set(int width, int height, int rotation, int textureId, float[] transformMatrix,
                    TextureFrameHelper helper) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.textureId = textureId;
        this.transformMatrix = transformMatrix;
        this.helper = helper;
    }
}
