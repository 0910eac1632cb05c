/*
 * Draws an external texture as one quad over the viewport. On the first draw, draw() compiles and
 * links the shared vertex shader with the given fragment shader through createProgram and
 * compileShader, then caches the attribute and uniform locations. Each draw binds the texture on
 * unit 0, sets the matrix, the scale and an optional texel size, and draws a four-vertex strip. It
 * then resets the program, texture and attribute state. While program stays 0 after a failed
 * build, every later draw tries the build again. createOesTexture and deleteTexture handle texture
 * names on their own and touch no instance state.
 */
package com.pridelix.StreamPusher.webrtc;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.pridelix.StreamPusher.utils.ALog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws an external (OES) texture over the current viewport in the EGL context current on the
 * calling thread. The shader program is built on the first draw, so the helper may be created
 * before its context is current; release() must run on that context's thread.
 */
public final class TextureHelper {

    private static final String TAG = "TextureHelper";

    /**
     * The quad's corners are scaled by uScale and flattened to z 0. Texture coordinates go through
     * uTexMatrix, so a crop or rotation in that matrix changes only what is sampled, not where the
     * quad lies.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n"
            + "uniform vec2 uScale;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = vec4(aPosition.xy * uScale, 0.0, 1.0);\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";

    /** Plain copy of the texture. Filters give their own shader with the same names. */
    private static final String OES_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";

    /**
     * Both arrays list the corners in strip order: bottom-left, bottom-right, top-left, top-right.
     * VERTICES spans clip space -1..1 and TEX_COORDS spans 0..1, corner for corner. With scaleX
     * 0.5 the quad runs from x -0.5 to 0.5, the middle half of the viewport.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final String fragmentShader;
    /**
     * GLES20 reads client-side vertex arrays from direct buffers in native byte order, which is
     * what floatBuffer makes.
     */
    private final FloatBuffer vertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer texCoordBuffer = floatBuffer(TEX_COORDS);

    /**
     * A value of 0 means not built yet, built and failed, or released; draw() builds again in each
     * case.
     */
    private int program = 0;
    private int positionLocation;
    private int texCoordLocation;
    private int texMatrixLocation;
    private int scaleLocation;
    /**
     * This is -1 when the fragment shader has no active uTexelSize, and draw() then skips that
     * uniform.
     */
    private int texelSizeLocation;
    /**
     * Both stay 0 until setTexelSize is called. A shader that samples neighbours would otherwise
     * read offsets of zero.
     */
    private float texelWidth = 0f;
    private float texelHeight = 0f;

    public TextureHelper() {
        this(OES_FRAGMENT_SHADER);
    }

    /**
     * @param fragmentShader a shader reading samplerExternalOES sTexture at varying vTexCoord; it
     *                       may use uniform vec2 uTexelSize
     */
    public TextureHelper(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    /** The size of one source pixel in texture coordinates, for shaders that sample neighbours. */
    public void setTexelSize(float width, float height) {
        texelWidth = width;
        texelHeight = height;
    }

    /**
     * @param scaleX -1 mirrors horizontally; values below 1 shrink the quad (letterbox)
     * @param scaleY -1 flips vertically
     */
    public void draw(int textureId, float[] texMatrix, float scaleX, float scaleY) {
        if (program == 0) {
            program = createProgram(VERTEX_SHADER, fragmentShader);
            // A failed build was already logged by createProgram. Nothing is drawn this time, and
            // the next draw compiles and logs again.
            if (program == 0) {
                return;
            }
            positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
            texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoord");
            texMatrixLocation = GLES20.glGetUniformLocation(program, "uTexMatrix");
            scaleLocation = GLES20.glGetUniformLocation(program, "uScale");
            texelSizeLocation = GLES20.glGetUniformLocation(program, "uTexelSize");
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
        GLES20.glUniform2f(scaleLocation, scaleX, scaleY);
        if (texelSizeLocation >= 0) {
            GLES20.glUniform2f(texelSizeLocation, texelWidth, texelHeight);
        }
        // The arrays are enabled only for this draw and disabled after it. Code sharing the
        // context then never finds them enabled with pointers to this helper's buffers.
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        // Four vertices in a strip make two triangles, which together cover the whole quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        // The texture and program are unbound after drawing, so later GL calls in this context
        // don't change them by accident.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        // A second call does nothing, and a draw after release builds a new program.
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    /**
     * @return a new external texture for a SurfaceTexture, in the current context
     */
    public static int createOesTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // The texture uses linear filtering and clamps at the edges, so sampling near the border
        // doesn't wrap to the opposite side. It is unbound again before returning.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        return textures[0];
    }

    public static void deleteTexture(int textureId) {
        // Name 0 is never a generated texture, so it is skipped.
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        // If one shader compiled and the other failed, both are deleted here. GL ignores deleting
        // name 0, so the failed one costs nothing.
        if (vertexShader == 0 || fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // The shaders stay alive as long as the program uses them.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // On a link error, the program's info log is written to the log and the program is
        // deleted; the caller then sees 0.
        if (status[0] != GLES20.GL_TRUE) {
            ALog.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            ALog.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Each float takes 4 bytes, so eight values need 32 bytes. The position is reset to 0
        // after put, so GL reads from the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
