/*
 * Compiles its vertex and fragment sources, which default to a pass-through pair, into a program
 * lazily on the first draw. Each draw then runs a fixed sequence: use the program,
 * workBeforeRendering, onDraw, workAfterRendering, then program 0. Subclasses extend it by
 * overriding these hooks and initAttrs, which runs once right after the program is built.
 * changeSize must come before drawing, because the clear and the framebuffer bind both use
 * outputWidth and outputHeight.
 */
package com.garviria.filterset.saber.shader;

import android.content.Context;
import android.opengl.GLES20;

import app.util.AlignMath;

import com.prilaren.utils.EncryptShaderUtil;

import app.gl.FrameBuffer;
import app.asset.GlUtil;

/**
 * 通用效果处理shader基类
 */
public class HShaderImp implements HShader {

    private static final String VERTEX_SHADER =
            "\n" +
                    "attribute vec2 aPosition;\n" +
                    "attribute vec2 aTexCoord;\n" +
                    " \n" +
                    "varying vec2 uTexCoord;\n" +
                    " \n" +
                    "void main() \n" +
                    "{\n" +
                    "   gl_Position = vec4(aPosition, 0.0, 1.0);\n" +
                    "   uTexCoord = aTexCoord;   \n" +
                    "}";
    private static final String FRAGMENT_SHADER =
            "\n" +
                    "precision mediump float;\n" +
                    "varying vec2 uTexCoord;\n" +
                    "uniform sampler2D uTexture0;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "  gl_FragColor = texture2D(uTexture0, uTexCoord);\n" +
                    "}";

    public int outputWidth;
    public int outputHeight;

    /**
     * Zero means no program yet; initResIfNeeded and release both key on it.
     */
    public int programId = 0;

    private String vertexShader;
    private String fragShader;

    public HShaderImp() {
        this(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public HShaderImp(String fragmentS) {
        this(VERTEX_SHADER, fragmentS);
    }

    public HShaderImp(String vertexS, String fragmentS) {
        this.vertexShader = vertexS;
        this.fragShader = fragmentS;
    }

    /**
     * @param fragmentS 设置片段着色器源码
     */
    public void setFragmentShader(String fragmentS) {
        // Takes effect only when the program is next built, that is before the first draw or after
        // release.
        fragShader = fragmentS;
    }

    public void initAttrs() {
    }

    @Override
    public void changeSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void clearScreenColor() {
        AlignMath.clearViewport(0, 0, outputWidth, outputHeight, 1.0f, 1.0f, 1.0f, 1.0f,
                GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void clearScreenColor(float r, float g, float b, float a) {
        AlignMath.clearViewport(0, 0, outputWidth, outputHeight, r, g, b, a,
                GLES20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void draw(int texture) {
        initResIfNeeded();
        GLES20.glUseProgram(programId);
        workBeforeRendering();
        onDraw(texture);
        workAfterRendering();
        GLES20.glUseProgram(0);
    }

    @Override
    public void draw(FrameBuffer fbo, int texture) {
        // Passes the stored output size to the framebuffer bind, so the pass renders off-screen at
        // that size.
        fbo.bind(outputWidth, outputHeight, false);
        draw(texture);
        fbo.unbind();
    }

    /**
     * 使program数据结构得到初始化
     */
    public void initResIfNeeded() {
        if (programId == 0) {
            // If createProgram yields 0, the check repeats on the next draw.
            programId = GlUtil.createProgram(vertexShader, fragShader);
            initAttrs();
        }
    }

    public void workBeforeRendering() {
    }

    public void onDraw(int texture) {
        // The default clear is opaque white over the whole output size, and it runs before a
        // subclass's geometry when the subclass calls super.
        clearScreenColor();
    }

    public void workAfterRendering() {
    }

    @Override
    public void release() {
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
            // Resetting to 0 makes the next draw rebuild the program and rerun initAttrs.
            programId = 0;
        }
    }

    public static String readTextFromAssets(Context context, String filename) {
        // CRLF line endings in the loaded source become plain LF.
        return EncryptShaderUtil.instance.getShaderStringFromAsset(filename).replaceAll("\\r\\n", "\n");
    }

}
