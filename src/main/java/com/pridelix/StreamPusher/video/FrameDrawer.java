package com.pridelix.StreamPusher.video;

import android.opengl.GLES20;

import com.pridelix.StreamPusher.webrtc.TextureHelper;

/**
 * Draws a texture frame unfiltered onto the encoder's input surface. Runs on the encoding thread.
 */
final class FrameDrawer {

    private TextureHelper helper = null;

    FrameDrawer(VideoConfig config) {
    }

    void init() {
        helper = new TextureHelper();
    }

    /**
     * @param surfaceWidth size of the surface drawn to; the frame fills it
     */
    void setViewport(int frameWidth, int frameHeight, int surfaceWidth, int surfaceHeight) {
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
    }

    void drawTexture(int textureId, float[] matrix) {
        helper.draw(textureId, matrix, 1f, 1f);
    }

    void release() {
        if (helper != null) {
            helper.release();
            helper = null;
        }
    }
}
