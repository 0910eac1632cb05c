package com.pridelix.StreamPusher.webrtc;

import android.opengl.EGL14;

/**
 * EGL config attributes for surfaces that feed a video encoder.
 */
public final class EglAttributes {

    /** EGL_RECORDABLE_ANDROID (EGLExt from API 26) */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    /** RGB888, ES 2, window surfaces usable as MediaCodec input */
    public static final int[] ENCODER_CONFIG = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
    };

    private EglAttributes() {
    }
}
