/*
 * Renders one OpenGL ES pass by drawing a full-screen quad with a shader program, either into the
 * filter's own offscreen texture or into the default framebuffer. Constructors build the quad
 * buffers, initProgram compiles and links the shaders and looks up handles, and initFbo sizes a
 * centred viewport and allocates the output texture and framebuffer. setInput wires each input: it
 * stores a texture id directly or registers this filter as a target of an upstream filter. render
 * binds up to three inputs, calls the onDraw hook, draws, and hands its output texture to every
 * target, so upstream filters must render before the filters that read them.
 */
package app.gl.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;

import app.calvalor.task.BitmapUtils;
import app.util.AlignMath;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

public class BaseFilter {

    /**
     * Number of sampler inputs that render binds and initProgram looks up, counted from index 0;
     * only indices 0 to 2 are handled.
     */
    public int inputCount;
    public boolean halfFloat = false;
    public Rect viewport;
    public int[] textureIds;
    public int[] framebuffer;
    /**
     * Texture id for each input index, filled by setInput for bitmaps and ids, and by an upstream
     * filter's render for filter inputs.
     */
    public Map<Integer, Integer> inputTextureIds = new HashMap<>();
    /**
     * Every object passed to setInput, keyed by index, whatever its type.
     */
    public Map<Integer, Object> inputs = new HashMap<>();
    /**
     * Downstream filters mapped to the input index at which they read this filter's output; a
     * non-empty map makes render draw into the framebuffer.
     */
    public Map<BaseFilter, Integer> targets = new HashMap<>();
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public FloatBuffer flippedTexCoordBuffer;
    public int program;
    public int positionHandle;
    public int texCoordHandle;
    public int textureHandle;
    public int texture1Handle;
    public int texture2Handle;

    /**
     * Hook called by render after the program is bound and the attributes are set, just before the
     * draw; subclasses upload their own uniforms here.
     */
    public void onDraw() {
    }

    public BaseFilter() {
        this(1);
    }

    public BaseFilter(int inputCount) {
        this.inputCount = inputCount;
        // Four xy pairs (32 bytes, native order) at the corners of clip space in strip order:
        // bottom-left, bottom-right, top-left, top-right.
        this.vertexBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer().put(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});
        // put left the position at 8; rewinding makes glVertexAttribPointer read from the first
        // float.
        this.vertexBuffer.position(0);
        // Maps each corner to the matching texture corner, so (-1,-1) samples (0,0).
        this.texCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer().put(new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});
        this.texCoordBuffer.position(0);
        // Same corners with v inverted, so (-1,-1) samples (0,1) and the image is flipped
        // vertically.
        this.flippedTexCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer().put(new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        this.flippedTexCoordBuffer.position(0);
    }

    public void setInput(int index, Object input) {
        // A Bitmap becomes a new texture, which needs a current GL context. A BaseFilter input
        // only records this filter and index in the upstream filter's targets, and its id is
        // written when that filter renders. An Integer is taken as an existing texture id. Other
        // types are kept only in inputs.
        if (input instanceof Bitmap) {
            this.inputTextureIds.put(index, BitmapUtils.createGlTexture((Bitmap) input, true));
        } else if (input instanceof BaseFilter) {
            ((BaseFilter) input).targets.put(this, index);
        } else if (input instanceof Integer) {
            this.inputTextureIds.put(index, (Integer) input);
        }
        this.inputs.put(index, input);
    }

    /**
     * Fits a rectangle with the target aspect ratio inside width by height, centres it, and
     * allocates an output texture of that size attached to a new framebuffer; needs a current GL
     * context.
     */
    public void initFbo(SizeSpec spec, boolean halfFloat) {
        float fitHeight;
        float fitWidth;
        this.halfFloat = halfFloat;
        int width = spec.width;
        int height = spec.height;
        int vw = spec.targetWidth;
        int vh = spec.targetHeight;
        // fit the target aspect ratio inside the source size, centred
        if ((1.0f * ((float) width)) / ((float) height) < (1.0f * ((float) vw)) / ((float) vh)) {
            fitHeight = ((((float) vh) * 1.0f) / ((float) vw)) * ((float) width);
            fitWidth = (float) width;
        } else {
            fitWidth = ((((float) vw) * 1.0f) / ((float) vh)) * ((float) height);
            fitHeight = (float) height;
        }
        // Sizes are truncated before the integer halving: top = (800 - 562) / 2 = 119 and left =
        // 0, giving a viewport of (0, 119, 1000, 681).
        float left = (float) ((width - ((int) fitWidth)) / 2);
        float top = (float) ((height - ((int) fitHeight)) / 2);
        this.viewport = new Rect();
        this.viewport.left = (int) left;
        this.viewport.top = (int) top;
        this.viewport.right = this.viewport.left + ((int) fitWidth);
        this.viewport.bottom = this.viewport.top + ((int) fitHeight);
        // Deletes the texture and framebuffer from any earlier call, so re-initialising does not
        // leak them.
        releaseFramebuffer();
        this.framebuffer = new int[1];
        this.textureIds = new int[1];
        GLES20.glGenFramebuffers(1, this.framebuffer, 0);
        GLES20.glGenTextures(1, this.textureIds, 0);
        GLES20.glBindFramebuffer(36160, this.framebuffer[0]);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.textureIds[0]);
        // halfFloat allocates through GLES30 with a different internal format and pixel type; both
        // branches use the viewport size and pass no pixel data.
        if (this.halfFloat) {
            GLES30.glTexImage2D(3553, 0, 34842, this.viewport.width(), this.viewport.height(), 0, 6408, 5131, null);
        } else {
            GLES20.glTexImage2D(3553, 0, 6408, this.viewport.width(), this.viewport.height(), 0, 6408, 5121, (Buffer) null);
        }
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.textureIds[0], 0);
        GLES20.glBindTexture(3553, 0);
        // A failed check is only logged; the framebuffer is kept and render still draws into it.
        int status = GLES20.glCheckFramebufferStatus(36160);
        if (status != 36053) {
            AlignMath.log("initFBO", ": Failed to set up render buffer with status " + status + " and error " + GLES20.glGetError(), "BaseFilter");
        }
        // Rebinding 0 leaves the default framebuffer current for whatever draws next.
        GLES20.glBindFramebuffer(36160, 0);
    }

    /**
     * Returns the output texture id, or -1 when drawing to the default framebuffer; offscreen
     * forces the framebuffer even with no targets. Every input index below inputCount needs a
     * texture id, since unboxing a missing entry throws.
     */
    public int render(boolean offscreen) {
        boolean toFbo = false;
        if (!this.targets.isEmpty()) {
            toFbo = true;
        }
        int textureId = -1;
        if (offscreen) {
            toFbo = true;
        }
        // The texture is exactly viewport-sized, so it is filled from (0,0); on screen the
        // viewport keeps its offset, such as (0, 119) in the initFbo example.
        if (toFbo) {
            GLES20.glViewport(0, 0, this.viewport.width(), this.viewport.height());
        } else {
            GLES20.glViewport(this.viewport.left, this.viewport.top, this.viewport.width(), this.viewport.height());
        }
        if (toFbo) {
            GLES20.glBindFramebuffer(36160, this.framebuffer[0]);
        }
        GLES20.glClear(16640);
        GLES20.glUseProgram(this.program);
        // Input i goes to texture unit i, and its sampler uniform is set to i.
        for (int i = 0; i < this.inputCount; i++) {
            if (i == 0) {
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, this.inputTextureIds.get(0).intValue());
                GLES20.glUniform1i(this.textureHandle, 0);
            }
            if (i == 1) {
                GLES20.glActiveTexture(33985);
                GLES20.glBindTexture(3553, this.inputTextureIds.get(1).intValue());
                GLES20.glUniform1i(this.texture1Handle, 1);
            }
            if (i == 2) {
                GLES20.glActiveTexture(33986);
                GLES20.glBindTexture(3553, this.inputTextureIds.get(2).intValue());
                GLES20.glUniform1i(this.texture2Handle, 2);
            }
        }
        GLES20.glEnableVertexAttribArray(this.positionHandle);
        GLES20.glVertexAttribPointer(this.positionHandle, 2, 5126, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordHandle);
        if (toFbo) {
            GLES20.glVertexAttribPointer(this.texCoordHandle, 2, 5126, false, 0, this.flippedTexCoordBuffer);
        } else {
            GLES20.glVertexAttribPointer(this.texCoordHandle, 2, 5126, false, 0, this.texCoordBuffer);
        }
        onDraw();
        GLES20.glDrawArrays(5, 0, 4);
        // Unbinding comes first so the next pass does not draw into this texture; each target then
        // gets the id at its registered index, so a target registered at 1 reads it on unit 1.
        if (toFbo) {
            GLES20.glBindFramebuffer(36160, 0);
            int outputTexture = this.textureIds[0];
            for (Map.Entry<BaseFilter, Integer> entry : this.targets.entrySet()) {
                entry.getKey().inputTextureIds.put(entry.getValue().intValue(), Integer.valueOf(outputTexture));
            }
            textureId = outputTexture;
        }
        // Leaves no attribute arrays, texture or program bound for the next filter.
        GLES30.glDisableVertexAttribArray(this.positionHandle);
        GLES30.glDisableVertexAttribArray(this.texCoordHandle);
        GLES30.glBindTexture(3553, 0);
        GLES30.glUseProgram(0);
        return textureId;
    }

    /**
     * Deletes the program, drops the quad buffers, frees the output framebuffer and texture, then
     * deletes every input texture id except protectTid. Those ids include bitmap textures from
     * setInput and ids written by upstream renders. The filter can't render afterwards because its
     * buffers are null.
     */
    public void release(int protectTid) {
        GLES20.glDeleteProgram(this.program);
        this.program = 0;
        FloatBuffer vertices = this.vertexBuffer;
        if (vertices != null) {
            vertices.clear();
            this.vertexBuffer = null;
        }
        FloatBuffer texCoords = this.texCoordBuffer;
        if (texCoords != null) {
            texCoords.clear();
            this.texCoordBuffer = null;
        }
        FloatBuffer flippedTexCoords = this.flippedTexCoordBuffer;
        if (flippedTexCoords != null) {
            flippedTexCoords.clear();
            this.flippedTexCoordBuffer = null;
        }
        releaseFramebuffer();
        // Skipped ids leave trailing zeros, which glDeleteTextures ignores; for example, inputs
        // {0:5, 1:7} with protectTid 7 deletes [5, 0].
        int[] texs = new int[this.inputTextureIds.size()];
        int i = 0;
        for (Integer tid : this.inputTextureIds.values()) {
            if (tid.intValue() != protectTid) {
                texs[i] = tid.intValue();
                i++;
            }
        }
        GLES20.glDeleteTextures(texs.length, texs, 0);
    }

    /**
     * Fields are nulled after deletion, so a second call does nothing.
     */
    public final void releaseFramebuffer() {
        int[] textures = this.textureIds;
        if (textures != null) {
            GLES20.glDeleteTextures(1, textures, 0);
            this.textureIds = null;
        }
        int[] framebuffers = this.framebuffer;
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(1, framebuffers, 0);
            this.framebuffer = null;
        }
    }

    /**
     * Compiles the vertex shader, then the fragment shader, links them, and looks up the quad
     * attributes and one sampler uniform per input.
     */
    public void initProgram(Context ctx, int vsh, int fsh) {
        String vertexShader = EncryptShaderUtil.instance.getShaderStringFromRaw(vsh);
        String fragmentShader = EncryptShaderUtil.instance.getShaderStringFromRaw(fsh);
        int vs = BitmapUtils.compileGlShader(35633, vertexShader);
        int fs = 0;
        // The fragment shader is compiled only if the vertex shader succeeded; a 0 from either
        // leaves program at 0.
        if (vs != 0) {
            fs = BitmapUtils.compileGlShader(35632, fragmentShader);
        }
        this.program = fs == 0 ? 0 : longProgram(vs, fs);
        // These names must match the shader source; a missing name yields location -1.
        this.positionHandle = GLES20.glGetAttribLocation(this.program, "aPosition");
        this.texCoordHandle = GLES20.glGetAttribLocation(this.program, "aTexCoord");
        for (int i = 0; i < this.inputCount; i++) {
            if (i == 0) {
                this.textureHandle = GLES20.glGetUniformLocation(this.program, "sTexture");
            }
            if (i == 1) {
                this.texture1Handle = GLES20.glGetUniformLocation(this.program, "u_Texture1");
            }
            if (i == 2) {
                this.texture2Handle = GLES20.glGetUniformLocation(this.program, "u_Texture2");
            }
        }
    }

    /**
     * Attaches both shaders and links them, returning the program id; when linking fails it logs
     * the info log, deletes the program and returns 0.
     */
    private int longProgram(int vs, int fs) {
        int programId = GLES20.glCreateProgram();
        BitmapUtils.checkGlError("glCreateProgram");
        if (programId == 0) {
            Log.e("ShaderUtils", "Could not create program");
        }
        GLES20.glAttachShader(programId, vs);
        BitmapUtils.checkGlError("glAttachShader");
        GLES20.glAttachShader(programId, fs);
        BitmapUtils.checkGlError("glAttachShader");
        GLES20.glLinkProgram(programId);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(programId, 35714, linkStatus, 0);
        // A status of 1 counts as linked.
        if (linkStatus[0] == 1) {
            return programId;
        }
        Log.e("ShaderUtils", "Could not link program: ");
        Log.e("ShaderUtils", GLES20.glGetProgramInfoLog(programId));
        GLES20.glDeleteProgram(programId);
        return 0;
    }
}
