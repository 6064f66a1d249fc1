/*
 * Draws one textured quad through a shader that can recolour the source with a lookup table, blend
 * a second picture over it, and add grain. draw compiles the program on first use, then feeds
 * vertex and texture coordinates and two matrices. It binds the source to unit 0 and any second
 * texture to unit 1, sets the mode uniforms and draws a four-vertex strip. release drops the
 * program, so the next draw compiles it again.
 */
package app.gl;

import android.opengl.GLES20;

import app.asset.GlUtil;

import java.nio.FloatBuffer;

/**
 * The screen program: draws a texture into the bound framebuffer, optionally through a second
 * texture, either a 512x512 LUT (type 0) or a picture blended on top by type (Filter.Type's
 * order: LUT, OVERLAY, NORMAL, SOFTLIGHT, MULTIPLY, HARDLIGHT, COLORDODGE, SCREEN, LIGHTEN,
 * DIVIDE), mixed in by percent, with film grain of the given strength.
 */
public class GlFilterChain {
    /**
     * Texture coordinates go through uTexMatrix and positions through uMvpMatrix, so callers can
     * change the sampled area without rebuilding the buffers.
     */
    private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uMvpMatrix;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_Position = uMvpMatrix * aPosition;\n"
            + "    vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}";
    /**
     * The LUT is read as an 8x8 grid of 64x64 tiles. Blue scaled to 0..63 picks two neighbouring
     * tiles, and red and green pick the texel inside each, inset half a texel so lookups stay
     * inside a tile. For example, blue 0.5 gives 31.5, so tile 31 (column 7, row 3) and tile 32
     * (column 0, row 4) are mixed half and half. Other types go through blend; type 2 and any
     * unlisted type return the overlay colour itself, and the two divide modes floor the divisor
     * at 0.001.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "uniform sampler2D sLut;\n"
            + "uniform int uHasLut;\n"
            + "uniform int uType;\n"
            + "uniform float uPercent;\n"
            + "uniform float uGrain;\n"
            + "vec3 lut(vec3 c) {\n"
            + "    float blue = c.b * 63.0;\n"
            + "    vec2 q1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));\n"
            + "    vec2 q2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));\n"
            + "    vec2 t = 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;\n"
            + "    return mix(texture2D(sLut, q1 * 0.125 + t).rgb, texture2D(sLut, q2 * 0.125 + t).rgb, fract(blue));\n"
            + "}\n"
            + "vec3 blend(vec3 b, vec3 t) {\n"
            + "    if (uType == 1) return mix(2.0 * b * t, 1.0 - 2.0 * (1.0 - b) * (1.0 - t), step(0.5, b));\n"
            + "    if (uType == 3) return mix(2.0 * b * t + b * b * (1.0 - 2.0 * t), sqrt(b) * (2.0 * t - 1.0) + 2.0 * b * (1.0 - t), step(0.5, t));\n"
            + "    if (uType == 4) return b * t;\n"
            + "    if (uType == 5) return mix(2.0 * b * t, 1.0 - 2.0 * (1.0 - b) * (1.0 - t), step(0.5, t));\n"
            + "    if (uType == 6) return b / max(1.0 - t, vec3(0.001));\n"
            + "    if (uType == 7) return 1.0 - (1.0 - b) * (1.0 - t);\n"
            + "    if (uType == 8) return max(b, t);\n"
            + "    if (uType == 9) return b / max(t, vec3(0.001));\n"
            + "    return t;\n"
            + "}\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(sTexture, vTexCoord);\n"
            + "    vec3 r = c.rgb;\n"
            + "    if (uHasLut == 1) {\n"
            + "        if (uType == 0) {\n"
            + "            r = mix(c.rgb, lut(c.rgb), uPercent);\n"
            + "        } else {\n"
            + "            vec4 t = texture2D(sLut, vTexCoord);\n"
            + "            r = mix(c.rgb, clamp(blend(c.rgb, t.rgb), 0.0, 1.0), t.a * uPercent);\n"
            + "        }\n"
            + "    }\n"
            + "    float n = fract(sin(dot(vTexCoord, vec2(12.9898, 78.233))) * 43758.5453) - 0.5;\n"
            + "    gl_FragColor = vec4(clamp(r + n * uGrain, 0.0, 1.0), c.a);\n"
            + "}";

    /**
     * 0 means not built; draw checks it to compile lazily, and release resets it.
     */
    private int program;
    private int positionLoc;
    private int texCoordLoc;
    private int mvpLoc;
    private int texMatrixLoc;
    private int textureLoc;
    private int lutLoc;
    private int hasLutLoc;
    private int typeLoc;
    private int percentLoc;
    private int grainLoc;

    private void initProgram() {
        program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordLoc = GLES20.glGetAttribLocation(program, "aTexCoord");
        mvpLoc = GLES20.glGetUniformLocation(program, "uMvpMatrix");
        texMatrixLoc = GLES20.glGetUniformLocation(program, "uTexMatrix");
        textureLoc = GLES20.glGetUniformLocation(program, "sTexture");
        lutLoc = GLES20.glGetUniformLocation(program, "sLut");
        hasLutLoc = GLES20.glGetUniformLocation(program, "uHasLut");
        typeLoc = GLES20.glGetUniformLocation(program, "uType");
        percentLoc = GLES20.glGetUniformLocation(program, "uPercent");
        grainLoc = GLES20.glGetUniformLocation(program, "uGrain");
    }

    /**
     * Null buffers and matrices take the full quad and identity; lutTexture -1 draws the source
     * alone. clear clears the target first.
     */
    public void draw(FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, float[] mvpMatrix, float[] texMatrix,
                     int texture, int lutTexture, float percent, float grain, int type, boolean clear) {
        if (program == 0) {
            initProgram();
        }
        if (clear) {
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        FloatBuffer vertices = vertexBuffer != null ? vertexBuffer : GlUtil.quadVertexBuffer;
        FloatBuffer texCoords = texCoordBuffer != null ? texCoordBuffer : GlUtil.texCoordBuffer;
        // glVertexAttribPointer reads from the buffer's current position, so both buffers are
        // rewound in case an earlier reader moved them.
        vertices.position(0);
        texCoords.position(0);
        GLES20.glUseProgram(program);
        // Two floats per vertex for both position and texture coordinate; the four vertices drawn
        // below must be in triangle-strip order.
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glUniformMatrix4fv(mvpLoc, 1, false, mvpMatrix != null ? mvpMatrix : GlUtil.identityMatrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix != null ? texMatrix : GlUtil.identityMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureLoc, 0);
        // Without a second texture, the shader skips both the LUT and blend paths, so type and
        // percent have no effect and only grain applies.
        GLES20.glUniform1i(hasLutLoc, lutTexture == -1 ? 0 : 1);
        if (lutTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTexture);
            GLES20.glUniform1i(lutLoc, 1);
        }
        GLES20.glUniform1i(typeLoc, type);
        // percent weights the effect against the source: 0 keeps the source and 1 gives the full
        // LUT or blend colour. For blend types it is also multiplied by the overlay's alpha, so
        // transparent overlay pixels leave the source unchanged.
        GLES20.glUniform1f(percentLoc, percent);
        // The shader adds a hash of the texture coordinate, roughly -0.5 to 0.5, times this value
        // before clamping. A value of 0 adds no grain, and the pattern stays the same for the same
        // coordinates.
        GLES20.glUniform1f(grainLoc, grain);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        // Unbinds the texture on whichever unit is active (unit 1 when a second texture was used),
        // then makes unit 0 active again for later code.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
