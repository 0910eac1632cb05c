package com.pridelix.StreamPusher.video;

import android.content.Context;
import android.opengl.GLES20;

import com.pridelix.StreamPusher.webrtc.TextureHelper;

/**
 * Draws camera frames onto the root surface with the chosen filter, the ordinal of
 * SPManager.FilterType (0 none, 1 beauty). All calls run on the GL thread of the root surface.
 */
final class FrameRenderer {

    /** Edge-preserving smoothing of neighbours close in colour, plus a little brightening */
    private static final String BEAUTY_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "uniform vec2 uTexelSize;\n"
            + "vec3 centre;\n"
            + "vec3 sum;\n"
            + "float weight;\n"
            + "void tap(vec2 offset) {\n"
            + "  vec3 c = texture2D(sTexture, vTexCoord + offset * uTexelSize).rgb;\n"
            + "  float w = 1.0 - clamp(distance(c, centre) * 3.0, 0.0, 1.0);\n"
            + "  sum += c * w;\n"
            + "  weight += w;\n"
            + "}\n"
            + "void main() {\n"
            + "  centre = texture2D(sTexture, vTexCoord).rgb;\n"
            + "  sum = centre;\n"
            + "  weight = 1.0;\n"
            + "  tap(vec2(-4.0, 0.0));\n"
            + "  tap(vec2(4.0, 0.0));\n"
            + "  tap(vec2(0.0, -4.0));\n"
            + "  tap(vec2(0.0, 4.0));\n"
            + "  tap(vec2(-3.0, -3.0));\n"
            + "  tap(vec2(3.0, -3.0));\n"
            + "  tap(vec2(-3.0, 3.0));\n"
            + "  tap(vec2(3.0, 3.0));\n"
            + "  vec3 color = mix(centre, sum / weight, 0.8);\n"
            + "  color = color + (1.0 - color) * 0.08;\n"
            + "  gl_FragColor = vec4(color, 1.0);\n"
            + "}\n";

    private static final int FILTER_BEAUTY = 1;

    private final VideoConfig config;
    private TextureHelper plain = null;
    private TextureHelper beauty = null;
    private int filter = 0;

    FrameRenderer(VideoConfig config) {
        this.config = config;
    }

    void init() {
        plain = new TextureHelper();
        beauty = new TextureHelper(BEAUTY_SHADER);
        if (config.width > 0 && config.height > 0) {
            beauty.setTexelSize(1f / config.width, 1f / config.height);
        }
    }

    /** @return the filter in use */
    int getFilter() {
        return filter;
    }

    /**
     * Selects the filter. The built-in filters need nothing from the context.
     */
    void setFilter(int filter, Context context) {
        this.filter = filter;
    }

    /**
     * @param frameWidth    size of the source frame, for the filter's sampling distance
     * @param surfaceWidth  size of the surface drawn to
     */
    void setViewport(int frameWidth, int frameHeight, int surfaceWidth, int surfaceHeight) {
        if (frameWidth > 0 && frameHeight > 0) {
            beauty.setTexelSize(1f / frameWidth, 1f / frameHeight);
        }
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
    }

    void draw(int textureId, boolean mirror, float[] matrix) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        TextureHelper helper = filter == FILTER_BEAUTY ? beauty : plain;
        helper.draw(textureId, matrix, mirror ? -1f : 1f, 1f);
    }

    void release() {
        if (plain != null) {
            plain.release();
            plain = null;
        }
        if (beauty != null) {
            beauty.release();
            beauty = null;
        }
    }
}
