/*
 * Draws an indexed triangle mesh into a framebuffer with its own vertex and fragment shaders from
 * assets. drawOnMesh repeats draw's sequence inside an fbo bind but swaps onDraw for onDrawOnMesh.
 * That method clears color and depth, draws the mesh with a less-than depth test, and turns depth
 * testing off again. workBeforeRendering uploads thickness, diffusion, power, two RGBA colors, a
 * three-float position transform and the output size as resolution, so changeSize must run first.
 */
package com.garviria.filterset.saber.shaders;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import app.util.AlignMath;

import com.garviria.filterset.saber.data.MeshData;
import com.garviria.filterset.saber.shader.HShaderImp;

import app.gl.FrameBuffer;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class SaberGlowLinesShader2 extends SaberBaseShader {

    private float thickness;
    private int thicknessLoc;
    private float diffusion;
    private int diffusionLoc;
    private float power;
    private int powerLoc;
    private final float[] shineColor = new float[4];
    private int shineColorLoc;
    private final float[] diffuseColor = new float[4];
    private int diffuseColorLoc;
    private int resolutionLoc;

    private final float[] posTran = new float[3];
    private int posTranLoc;

    public SaberGlowLinesShader2(Context context) {
        super(HShaderImp.readTextFromAssets(context, "saber/b2/saber_glow_line_vs.glsl")
                , HShaderImp.readTextFromAssets(context, "saber/b2/saber_glow_line_fs.glsl"));
    }

    @Override
    public void initAttrs() {
        super.initAttrs();
        thicknessLoc = GLES20.glGetUniformLocation(programId, "uThickness");
        diffusionLoc = GLES20.glGetUniformLocation(programId, "uDiffusion");
        powerLoc = GLES20.glGetUniformLocation(programId, "uPower");
        shineColorLoc = GLES20.glGetUniformLocation(programId, "uShineColor");
        diffuseColorLoc = GLES20.glGetUniformLocation(programId, "uDiffuseColor");
        resolutionLoc = GLES20.glGetUniformLocation(programId, "uResolution");

        posTranLoc = GLES20.glGetUniformLocation(programId, "uPosTran");
    }

    @Override
    public void workBeforeRendering() {
        GLES20.glUniform1f(thicknessLoc, thickness);
        GLES20.glUniform1f(diffusionLoc, diffusion);
        GLES20.glUniform1f(powerLoc, power);
        GLES20.glUniform4fv(shineColorLoc, 1, shineColor, 0);
        GLES20.glUniform4fv(diffuseColorLoc, 1, diffuseColor, 0);

        // resolution
        GLES20.glUniform2f(resolutionLoc, outputWidth, outputHeight);

        // pos
        GLES20.glUniform3fv(posTranLoc, 1, posTran, 0);
    }

    /**
     * Unlike draw, this path never reaches SaberBaseShader.onDraw, so nothing is bound to unit 0
     * here.
     */
    public void drawOnMesh(FrameBuffer fbo, MeshData meshData) {
        fbo.bind(outputWidth, outputHeight, true);
        initResIfNeeded();
        GLES20.glUseProgram(programId);
        workBeforeRendering();
        onDrawOnMesh(meshData);
        workAfterRendering();
        GLES20.glUseProgram(0);
        fbo.unbind();
    }

    private void onDrawOnMesh(MeshData meshData) {
        // The clear to transparent black comes before the null checks, so a missing or incomplete
        // mesh still leaves the target cleared.
        AlignMath.clearViewport(0, 0, outputWidth, outputHeight, 0, 0, 0, 0,
                GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

        if (meshData == null
                || meshData.vertexBuffer == null
                || meshData.texCoordBuffer == null
                || meshData.indexBuffer == null) {
            return;
        }

        // Depth testing is enabled only around this draw and disabled afterwards, so later passes
        // sharing the context find it off.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthFunc(GLES20.GL_LESS);

        bindVertexData(meshData.vertexBuffer, meshData.texCoordBuffer);
        ((Buffer) meshData.indexBuffer).position(0);
        // Indices are read as 32-bit unsigned ints, so indexBuffer must hold int indices.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, meshData.getIndexCount(),
                GLES20.GL_UNSIGNED_INT, meshData.indexBuffer);
        // bindVertexData leaves both arrays enabled, so they are disabled here.
        GLES20.glDisableVertexAttribArray(vertexLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    }

    public void bindVertexData(FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        GLES20.glEnableVertexAttribArray(vertexLoc);
        // Each buffer holds tightly packed float pairs (8-byte stride) in the vertex order the
        // index buffer refers to.
        GLES20.glVertexAttribPointer(vertexLoc, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public void setDiffusion(float diffusion) {
        this.diffusion = diffusion;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public void setShineColor(float[] nRGBA) {
        System.arraycopy(nRGBA, 0, shineColor, 0, 4);
    }

    public void setShineColor(int colorValue) {
        shineColor[0] = Color.red(colorValue) / 255f;
        shineColor[1] = Color.green(colorValue) / 255f;
        shineColor[2] = Color.blue(colorValue) / 255f;
        shineColor[3] = Color.alpha(colorValue) / 255f;
    }

    public void setDiffuseColor(float[] nRGBA) {
        System.arraycopy(nRGBA, 0, diffuseColor, 0, 4);
    }

    public void setDiffuseColor(int colorValue) {
        diffuseColor[0] = Color.red(colorValue) / 255f;
        diffuseColor[1] = Color.green(colorValue) / 255f;
        diffuseColor[2] = Color.blue(colorValue) / 255f;
        diffuseColor[3] = Color.alpha(colorValue) / 255f;
    }

    public void setPosTran(float[] posTran) {
        // Copies exactly three floats for the vec3 uniform; a shorter array throws
        // IndexOutOfBoundsException.
        System.arraycopy(posTran, 0, this.posTran, 0, 3);
    }
}
