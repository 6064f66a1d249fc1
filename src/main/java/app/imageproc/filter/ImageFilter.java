/*
 * GLES20 filter base that draws one texture as a four-vertex triangle strip through a shader
 * program. init() builds the program in onInit, then calls the onInitialized hook, where
 * subclasses queue uniform setters with runOnDraw. onDraw binds the program, runs the queued
 * setters in order, binds the vertex and texture buffers and draws. Setters only record work,
 * which then runs while this filter's program is in use. destroy() clears the initialized flag and
 * deletes the program, and initIfNeeded builds it again.
 */
package app.imageproc.filter;

import android.opengl.GLES20;
import android.util.Log;

import app.asset.GlUtil;

import java.nio.FloatBuffer;
import java.util.LinkedList;

public class ImageFilter {
    /**
     * Positive while a program exists; set by onInit and reset to 0 by destroy.
     */
    public int programId;
    /**
     * Attribute and uniform locations are -1 when the shader lacks the name, and onDraw skips the
     * texture-coordinate setup in that case.
     */
    public int positionAttrib;
    public int textureUniform;
    public int texCoordAttrib;
    /**
     * True only after onInit got a program id above 0. While it is false, onDraw draws nothing and
     * returns the input texture.
     */
    public boolean isInitialized;
    /** Set by filters whose current setting leaves the picture as it is; a group skips them. */
    public boolean notNeedDraw;
    /**
     * Recorded by onOutputSizeChanged; the base draw does not read them.
     */
    public int mOutputWidth;
    public int mOutputHeight;

    public final String vertexShader;
    public final String fragmentShader;

    /**
     * FIFO of pending GL calls, guarded by its own monitor in both runOnDraw and onDraw.
     */
    public final LinkedList<Runnable> runOnDrawQueue = new LinkedList<>();

    /**
     * Pass-through shaders: the vertex stage forwards position and texture coordinate, and the
     * fragment stage samples inputImageTexture unchanged.
     */
    public ImageFilter() {
        this("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    }

    public ImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * The flag is cleared and onDestroy runs before the program is deleted. If the id is not a
     * live program, it returns early and keeps programId as it is.
     */
    public final void destroy() {
        GlUtil.logAllGlErrors(
                "framebuffer====== before destroy......" + this.getClass().getName());

        this.isInitialized = false;
        onDestroy();
        if (!GLES20.glIsProgram(this.programId)) {
            return;
        }
        GLES20.glDeleteProgram(this.programId);
        this.programId = 0;

        GlUtil.logAllGlErrors(
                "framebuffer====== after destroy......" + this.getClass().getName());
    }

    /**
     * init sets the flag only when it succeeds, so later calls try again after a failed build.
     */
    public void initIfNeeded() {
        if (!isInitialized) {
            init();
        }
    }

    /**
     * Runs onInit, then onInitialized, logging any pending GL errors before and after.
     */
    public final void init() {
        GlUtil.logAllGlErrors(
                "framebuffer====== before init......" + this.getClass().getName());
        onInit();
        onInitialized();

        GlUtil.logAllGlErrors(
                "framebuffer====== after init......" + this.getClass().getName());
    }

    /**
     * Every path returns textureId unchanged; the drawing lands in whatever framebuffer the caller
     * has bound.
     */
    public int onDraw(int textureId, FloatBuffer cubeBuffer,
                      FloatBuffer textureBuffer) {
        if (!isInitialized) {
            return textureId;
        }
        GlUtil.logAllGlErrors(
                "framebuffer====== before onDraw......" + this.getClass().getName());

        // If the id is not a program, init is rerun up to 10 times (retry 1 through 10), and a
        // failure is only logged.
        boolean ok = GLES20.glIsProgram(programId);
        int retry = 1;
        while (!ok && retry <= 10) {
            init();
            ok = GLES20.glIsProgram(programId);
            retry++;
        }
        if (!ok) {
            Log.e("GPUImageFilter", String.format("invalid program!"
                            +" name: [%s], mGLProgId: [%s]",
                    getClass().getName(), programId));
        }
        GLES20.glUseProgram(programId);

        GlUtil.logAllGlErrors(
                "framebuffer====== after onDraw......1" + this.getClass().getName());

        // Reads the current program back after glUseProgram; a mismatch is only logged.
        final int[] loaded1 = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_CURRENT_PROGRAM, loaded1, 0);
        final int curr1 = loaded1[0];

        if (programId == 0 || curr1 == 0 || programId != curr1) {
            Log.e("GPUImageFilter", getClass().getName()+"- programId: " + programId + ", currProgramId: " + curr1);
        }

        // 执行等待中的绘制任务，出现异常时停止
        synchronized (runOnDrawQueue) {
            while (!runOnDrawQueue.isEmpty()) {
                try {
                    runOnDrawQueue.removeFirst().run();
                } catch (Exception e) {
                    break;
                }
            }
        }

        final int[] loaded2 = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_CURRENT_PROGRAM, loaded2, 0);
        final int curr2 = loaded2[0];

        if (programId == 0 || curr1 == 0 || programId != curr2) {
            Log.e("GPUImageFilter", getClass().getName()+"- programId: " + programId + ", currProgramId: " + curr1);
        }

        GlUtil.logAllGlErrors(
                "framebuffer====== after onDraw.....2.0" + this.getClass().getName());

        // glVertexAttribPointer reads from the buffer's current position, so it is rewound first;
        // each vertex is two tightly packed floats (stride 0).
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);

        GlUtil.logAllGlErrors(
                "framebuffer====== after onDraw.....2.1" + this.getClass().getName());

        GLES20.glEnableVertexAttribArray(positionAttrib);

        GlUtil.logAllGlErrors(
                "framebuffer====== after onDraw.....2.2" + this.getClass().getName());

        // Texture coordinates are set only when both locations exist. With textureId 0, nothing is
        // bound to unit 0 here.
        if (texCoordAttrib > -1 && textureUniform > -1) {
            textureBuffer.position(0);
            GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0,
                    textureBuffer);
            GLES20.glEnableVertexAttribArray(texCoordAttrib);
            if (textureId != 0) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                GLES20.glUniform1i(textureUniform, 0);
            }
        }
        // Subclass hook, called after the attributes and texture are set and before the draw.
        onDrawArraysPre();
        // Draws 4 vertices, so each buffer needs at least 8 floats.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Unbinds the arrays and texture so the next filter starts from clean state.
        GLES20.glDisableVertexAttribArray(positionAttrib);
        if (texCoordAttrib > -1) {
            GLES20.glDisableVertexAttribArray(texCoordAttrib);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textureId;
    }

    /**
     * An id of 0 or below leaves isInitialized false and the locations unset.
     */
    public void onInit() {
        programId = GlUtil.createProgram(vertexShader, fragmentShader);
        if (programId <= 0) {
            return;
        }
        positionAttrib = GLES20.glGetAttribLocation(programId, "position");
        textureUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        texCoordAttrib = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        isInitialized = true;
    }

    public void onInitialized() {

    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public int getProgram() {
        return programId;
    }

    public int getOutputWidth() {
        return mOutputWidth;
    }

    public int getOutputHeight() {
        return mOutputHeight;
    }

    public void onOutputSizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    /** Subclasses release what they own here; destroy() calls it. */
    public void onDestroy() {
    }

    /** Subclasses bind extra textures and uniforms here, just before the quad is drawn. */
    public void onDrawArraysPre() {
    }

    /** Takes a slider value, 0 to 100; filters with a setting override it. */
    public void setProgress(float progress) {
    }

    /**
     * The base filter never reports a default value.
     */
    public boolean isDefaultValue() {
        return false;
    }

    /** Maps a slider value, 0 to 100, linearly onto start..end. */
    public float range(float progress, float start, float end) {
        // Not clamped: with start 0 and end 2, progress 50 gives 1.0 and progress 150 gives 3.0.
        return start + (end - start) * progress / 100f;
    }

    public void runOnDraw(Runnable runnable) {
        // The add is locked; onDraw drains the queue under the same lock.
        synchronized (runOnDrawQueue) {
            // Queued runnables run in the order added, at the next onDraw after the program is
            // bound.
            runOnDrawQueue.addLast(runnable);
        }
    }

    public void setFloat(final int location, final float floatValue) {
        // The value is captured now and uploaded to the uniform at the next draw.
        runOnDraw(new Runnable() {

            @Override
            public void run() {
                GLES20.glUniform1f(location, floatValue);
            }
        });
    }

    public void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {

            @Override
            public void run() {
                // wrap shares the array, so the first two floats it holds at draw time are
                // uploaded.
                GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }
}
