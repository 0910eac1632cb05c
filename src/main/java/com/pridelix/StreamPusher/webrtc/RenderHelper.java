package com.pridelix.StreamPusher.webrtc;

import android.opengl.Matrix;

/**
 * Matrix helpers for drawing texture frames, the preview's scaling types and the callback the
 * preview view gives its surface and frame events to.
 */
public final class RenderHelper {

    /** How a frame is placed in a view of another aspect ratio */
    public enum ScalingType {
        /** the whole frame shows, with bars */
        SCALE_ASPECT_FIT,
        /** the frame covers the view, cropped */
        SCALE_ASPECT_FILL
    }

    /**
     * Events of SPSurfaceView. onUpdateTexture and onFrameRequested run on the view's GL thread:
     * the first before a frame is drawn (to latch the newest image into the view's texture), the
     * second after it is shown (to pass the frame on).
     */
    public interface SurfaceCallback {
        void onSurfaceCreated();

        void onSurfaceDestroyed();

        void onUpdateTexture();

        void onFrameRequested();
    }

    private RenderHelper() {
    }

    /**
     * @return textureMatrix followed by a turn of the texture coordinates by rotation degrees
     * around the centre, so the drawn frame stands upright
     */
    public static float[] rotateMatrix(float[] textureMatrix, int rotation) {
        float[] rotationMatrix = new float[16];
        Matrix.setRotateM(rotationMatrix, 0, rotation, 0, 0, 1);
        adjustOrigin(rotationMatrix);
        float[] result = new float[16];
        Matrix.multiplyMM(result, 0, textureMatrix, 0, rotationMatrix, 0);
        return result;
    }

    /**
     * Moves the origin of a texture matrix from (0, 0) to the centre (0.5, 0.5).
     */
    private static void adjustOrigin(float[] matrix) {
        matrix[12] -= 0.5f * (matrix[0] + matrix[4]);
        matrix[13] -= 0.5f * (matrix[1] + matrix[5]);
        matrix[12] += 0.5f;
        matrix[13] += 0.5f;
    }
}
