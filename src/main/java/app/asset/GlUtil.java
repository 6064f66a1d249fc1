/*
 * OpenGL ES 2.0 helpers for logging errors, compiling shaders, linking programs, uploading and
 * creating textures, and reading pixels back into bitmaps. Full-screen quad and texture coordinate
 * arrays are wrapped in direct float buffers once, at class load. A null result from
 * loadShaderFromRaw flows through compileShader (0) into createProgram (-1), so a failure anywhere
 * in that chain ends as -1. Every method issues GL calls and needs a current GL context on the
 * calling thread.
 */
package app.asset;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlUtil {

    /**
     * Reads only one pending error, so older queued errors remain for later calls; logAllGlErrors
     * drains the whole queue.
     */
    public static void checkGlError(String tag) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("GlUtil", tag + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Drains the GL error queue, logging each error with a readable name, and returns true if at
     * least one error was pending.
     */
    public static boolean logAllGlErrors(String tag) {
        boolean result = false;
        int lastError;
        while ((lastError = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            result = true;
            StringBuilder error = new StringBuilder();
            error.append(tag).append(": ").append("checkHasError: glError 0x").append(Integer.toHexString(lastError)).append("\t");
            switch (lastError) {
                case GLES20.GL_INVALID_ENUM:
                    error.append("GL_INVALID_ENUM");
                    break;
                case GLES20.GL_INVALID_VALUE:
                    error.append("GL_INVALID_VALUE");
                    break;
                case GLES20.GL_INVALID_OPERATION:
                    error.append("GL_INVALID_OPERATION");
                    break;
                case GLES10.GL_STACK_OVERFLOW:
                    error.append("GL_STACK_OVERFLOW");
                    break;
                case GLES10.GL_STACK_UNDERFLOW:
                    error.append("GL_STACK_UNDERFLOW");
                    break;
                case GLES20.GL_OUT_OF_MEMORY:
                    error.append("GL_OUT_OF_MEMORY");
                    break;
                case GLES20.GL_INVALID_FRAMEBUFFER_OPERATION:
                    error.append("GL_INVALID_FRAMEBUFFER_OPERATION");
                    break;
                case EGL14.EGL_SUCCESS:
                    error.append("EGL_SUCCESS");
                    break;
                case EGL14.EGL_NOT_INITIALIZED:
                    error.append("EGL_NOT_INITIALIZED");
                    break;
                case EGL14.EGL_BAD_ACCESS:
                    error.append("EGL_BAD_ACCESS");
                    break;
                case EGL14.EGL_BAD_ALLOC:
                    error.append("EGL_BAD_ALLOC");
                    break;
                case EGL14.EGL_BAD_ATTRIBUTE:
                    error.append("EGL_BAD_ATTRIBUTE");
                    break;
                case EGL14.EGL_BAD_CONFIG:
                    error.append("EGL_BAD_CONFIG");
                    break;
                case EGL14.EGL_BAD_CONTEXT:
                    error.append("EGL_BAD_CONTEXT");
                    break;
                case EGL14.EGL_BAD_CURRENT_SURFACE:
                    error.append("EGL_BAD_CURRENT_SURFACE");
                    break;
                case EGL14.EGL_BAD_DISPLAY:
                    error.append("EGL_BAD_DISPLAY");
                    break;
                case EGL14.EGL_BAD_MATCH:
                    error.append("EGL_BAD_MATCH");
                    break;
                case EGL14.EGL_BAD_NATIVE_PIXMAP:
                    error.append("EGL_BAD_NATIVE_PIXMAP");
                    break;
                case EGL14.EGL_BAD_NATIVE_WINDOW:
                    error.append("EGL_BAD_NATIVE_WINDOW");
                    break;
                case EGL14.EGL_BAD_PARAMETER:
                    error.append("EGL_BAD_PARAMETER");
                    break;
                case EGL14.EGL_BAD_SURFACE:
                    error.append("EGL_BAD_SURFACE");
                    break;
                case EGL14.EGL_CONTEXT_LOST:
                    error.append("EGL_CONTEXT_LOST");
                    break;
                // Codes without a named case are logged in hex a second time.
                default:
                    error.append("0x").append(Integer.toHexString(lastError));
                    break;
            }
            Log.e("GlUtil", error.toString());
        }
        return result;
    }

    /**
     * Corners of clip space in the order bottom-left, bottom-right, top-left, top-right, which
     * covers the square with two triangles when drawn as a strip.
     */
    public static final float[] quadVertices = {
            -1, -1,
            1, -1,
            -1, 1,
            1, 1,
    };

    public static final FloatBuffer quadVertexBuffer = toFloatBuffer(quadVertices);

    /**
     * 4x4 column-major identity matrix, filled in by the static block below.
     */
    public static final float[] identityMatrix = new float[16];

    static {
        Matrix.setIdentityM(identityMatrix, 0);
    }

    /**
     * Copies floats into a direct buffer in native byte order, since GL reads client arrays from
     * native memory; for example, 8 floats take 32 bytes. The position is reset to 0 so readers
     * start at the first element.
     */
    public static FloatBuffer toFloatBuffer(float[] elements) {
        int length = elements.length * Float.BYTES;
        ByteBuffer buffer = ByteBuffer.allocateDirect(length);
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer result = buffer.asFloatBuffer();
        result.put(elements);
        result.position(0);
        return result;
    }

    /**
     * Pairs with quadVertices index by index, so vertex (-1,-1) samples (0,0) and vertex (1,1)
     * samples (1,1).
     */
    public static final float[] texCoords = {
            0, 0,
            1, 0,
            0, 1,
            1, 1,
    };

    /**
     * Same as texCoords with t inverted, so the bottom edge of the quad samples t = 1 and the
     * image comes out upside down relative to texCoords.
     */
    public static final float[] flippedTexCoords = {
            0, 1,
            1, 1,
            0, 0,
            1, 0,
    };

    /**
     * These fields must stay below the arrays they wrap, because static fields initialize in
     * textual order and moving them up would pass null arrays to toFloatBuffer.
     */
    public static final FloatBuffer texCoordBuffer = GlUtil.toFloatBuffer(texCoords);
    public static final FloatBuffer flippedTexCoordBuffer = GlUtil.toFloatBuffer(flippedTexCoords);

    /**
     * Returns the linked program name, or -1 when either shader fails, linking fails or any
     * exception is thrown.
     */
    public static int createProgram(String vertSrc, String fragSrc) {
        try {
            int vs = compileShader(GLES20.GL_VERTEX_SHADER,
                    vertSrc);
            if (vs == 0) {
                return -1;
            }
            int fs = compileShader(GLES20.GL_FRAGMENT_SHADER,
                    fragSrc);
            if (fs == 0) {
                // The vertex shader already exists, so it is deleted here; a fragment shader
                // failure then leaves no shader behind.
                GLES20.glDeleteShader(vs);
                return -1;
            }

            int program = GLES20.glCreateProgram();

            checkGlError("glCreateProgram");
            if (program == 0) {
                Log.e("GlUtil", "Could not create program");
            }
            GLES20.glAttachShader(program, vs);

            checkGlError("glAttachShader");
            GLES20.glAttachShader(program, fs);

            checkGlError("glAttachShader");
            GLES20.glLinkProgram(program);

            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // On link failure the info log is written out before the program is deleted, because
            // deletion discards it.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Log.e("GlUtil", "Could not link program: ");
                Log.e("GlUtil", GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = -1;
            }
            return program;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns null when the shader text cannot be loaded; the exception is only printed.
     */
    public static String loadShaderFromRaw(int resId) {
        String ret = null;
        try {
            ret = EncryptShaderUtil.instance.getShaderStringFromRaw(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns 0 for null or empty source, and for compile errors after logging the info log and
     * deleting the failed shader; otherwise returns the shader name.
     */
    public static int compileShader(int type, String shaderCode) {
        if (TextUtils.isEmpty(shaderCode)) {
            return 0;
        }
        int shader = 0;
        shader = GLES20.glCreateShader(type);
        GlUtil.checkGlError("glCreateShader type=" + type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e("GlUtil", "Could not compile shader " + type + ":");
            Log.e("GlUtil", " " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /**
     * Uploads the bitmap to a new 2D texture with linear filtering and edge clamping and returns
     * its name. Returns 0 if no name was generated or the upload threw. The texture binding is
     * left at 0 in every path.
     */
    public static int loadTexture(Bitmap bitmap) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        if (textures[0] != GLES20.GL_NONE) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);

            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES10.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES10.GL_CLAMP_TO_EDGE);

            try {
                // If the upload throws, the texture is unbound and deleted, and zero is returned.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            } catch (Exception e) {
                Log.e("GlUtil", "生成纹理异常");
                e.printStackTrace();
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                GLES20.glDeleteTextures(1, textures, 0);
                textures[0] = 0;
            }
        }
        return textures[0];
    }

    /**
     * Uploads the bitmap with the given filters; the bitmap is recycled after the upload when
     * recycle is set.
     */
    public static int loadTexture(Bitmap bitmap, boolean recycle, int minFilter, int magFilter) {
        // The first upload has already unbound the texture, so it is bound again here to replace
        // its filters.
        int textureId = loadTexture(bitmap);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Recycling comes after the upload, once GL holds its own copy of the pixels.
        if (recycle) {
            bitmap.recycle();
        }
        return textureId;
    }

    /**
     * Reads width x height pixels of the bound framebuffer from its origin; flip turns the rows
     * upside down (GL stores the bottom row first).
     */
    public static Bitmap readBitmap(int width, int height, boolean flip) {
        // Four bytes per pixel for RGBA, e.g. 2 x 3 pixels need 24 bytes. Android's ARGB_8888
        // keeps the same byte order in memory, so the buffer is copied without conversion.
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        // copyPixelsFromBuffer reads from the buffer's current position, so the position is set
        // back to 0 first.
        buffer.rewind();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        if (!flip) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postScale(1f, -1f);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // createBitmap can return the source bitmap itself, so the original is recycled only when
        // a new bitmap was made.
        if (flipped != bitmap) {
            bitmap.recycle();
        }
        return flipped;
    }

    /**
     * Reads a texture back by attaching it to a temporary framebuffer.
     */
    public static Bitmap readBitmap(int textureId, int width, int height, boolean flip) {
        int[] frameBuffer = new int[1];
        int[] previous = new int[1];
        // The current binding is saved so the caller's framebuffer can be bound again afterwards.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        Bitmap bitmap = readBitmap(width, height, flip);
        // Rebinding before deletion keeps the caller's framebuffer bound, since deleting a bound
        // framebuffer would reset the binding to 0.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
        GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
        return bitmap;
    }

    /**
     * Creates an empty width x height texture of the given format (GL_RGBA, GL_LUMINANCE,
     * GL_LUMINANCE_ALPHA ...) with linear filtering and edge clamping; its name goes to out[0].
     */
    public static void createTexture(int width, int height, int format, int[] out) {
        GLES20.glGenTextures(1, out, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, out[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Null data allocates storage with undefined contents. The same format is passed as both
        // internal and pixel format, as ES 2.0 requires, and the new texture stays bound on
        // return.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, null);
    }
}
