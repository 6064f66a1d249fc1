package app.cartoon.render.gl;

import android.graphics.PointF;
import android.opengl.GLES20;

import app.asset.GlUtil;

/**
 * Shows the cartoon and the original photo in one picture: with a mask texture, the cartoon
 * where the mask is opaque and the photo elsewhere; without one (-1), the photo left of the
 * position's x and the cartoon right of it (the divider the user drags, in view pixels).
 */
public class BlendRenderer {
    private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTexCoord = aTexCoord;\n"
            + "}";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D sResult;\n"
            + "uniform sampler2D sSource;\n"
            + "uniform sampler2D sMask;\n"
            + "uniform int uHasMask;\n"
            + "uniform float uSplit;\n"
            + "void main() {\n"
            + "    float m = uHasMask == 1 ? texture2D(sMask, vTexCoord).a : step(uSplit, vTexCoord.x);\n"
            + "    gl_FragColor = mix(texture2D(sSource, vTexCoord), texture2D(sResult, vTexCoord), m);\n"
            + "}";

    public final String fragmentShader;
    public int program = -1;
    public PointF position;

    public BlendRenderer() {
        this(FRAGMENT_SHADER);
    }

    /** A renderer of the same inputs (sResult, sSource, sMask, uHasMask, uSplit) with its own mix. */
    protected BlendRenderer(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    public void setPosition(PointF position) {
        this.position = position == null ? null : new PointF(position.x, position.y);
    }

    /** Draws into the bound framebuffer over the current viewport. */
    public void draw(int resultTexture, int sourceTexture, int maskTexture) {
        if (program == -1) {
            program = GlUtil.createProgram(VERTEX_SHADER, fragmentShader);
        }
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        float split = position != null && viewport[2] > 0 ? position.x / viewport[2] : 0.5f;
        GLES20.glUseProgram(program);
        int positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoordLoc = GLES20.glGetAttribLocation(program, "aTexCoord");
        GlUtil.quadVertexBuffer.position(0);
        GlUtil.texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, GlUtil.quadVertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, GlUtil.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        bind(0, resultTexture, "sResult");
        bind(1, sourceTexture, "sSource");
        bind(2, maskTexture, "sMask");
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uHasMask"), maskTexture == -1 ? 0 : 1);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uSplit"), split);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUseProgram(0);
    }

    private void bind(int unit, int texture, String name) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture == -1 ? 0 : texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, name), unit);
    }
}
