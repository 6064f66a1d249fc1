/*
 * Holds the parameters of the glow-lines fragment shader from assets and pushes them as uniforms
 * on every draw, on top of SaberBaseShader's texture binding and quad. Width, diffusion, bias,
 * time and three twinkle values are plain floats. The shine and diffuse colors are RGBA arrays
 * owned by this object. Values persist until changed, so an animation only resets what varies,
 * such as time, before each draw.
 */
package com.garviria.filterset.saber.shaders;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import com.garviria.filterset.saber.shader.HShaderImp;

/**
 * saber/saber_glow_lines_fs.glsl
 */
@Deprecated
public class SaberGlowLinesShader extends SaberBaseShader {

    private float lineWidth;
    private int lineWidthLoc;
    private float diffusion;
    private int diffusionLoc;
    private float bias;
    private int biasLoc;
    /**
     * Allocated once and only filled in place, so the upload never sees null and no caller's array
     * is kept.
     */
    private final float[] shineColor = new float[4];
    private int shineColorLoc;
    private final float[] diffuseColor = new float[4];
    private int diffuseColorLoc;
    private float time;
    private int timeLoc;
    private float twinkleIntensity;
    private int twinkleIntensityLoc;
    private float twinkleVelocity;
    private int twinkleVelocityLoc;
    private float twinkleRand;
    private int twinkleRandLoc;

    public SaberGlowLinesShader(Context context) {
        super(HShaderImp.readTextFromAssets(context, "saber/saber_glow_lines_fs.glsl"));
    }

    @Override
    public void initAttrs() {
        super.initAttrs();
        lineWidthLoc = GLES20.glGetUniformLocation(programId, "uLineWidth");
        diffusionLoc = GLES20.glGetUniformLocation(programId, "uDiffusion");
        biasLoc = GLES20.glGetUniformLocation(programId, "uBias");
        shineColorLoc = GLES20.glGetUniformLocation(programId, "uShineColor");
        diffuseColorLoc = GLES20.glGetUniformLocation(programId, "uDiffuseColor");
        timeLoc = GLES20.glGetUniformLocation(programId, "uTime");
        twinkleIntensityLoc = GLES20.glGetUniformLocation(programId, "uTwinkleIntensity");
        twinkleVelocityLoc = GLES20.glGetUniformLocation(programId, "uTwinkleVelocity");
        twinkleRandLoc = GLES20.glGetUniformLocation(programId, "uTwinkleRand");
    }

    @Override
    public void workBeforeRendering() {
        // These run right after glUseProgram in HShaderImp.draw, because glUniform calls apply to
        // the program currently in use.
        GLES20.glUniform1f(lineWidthLoc, lineWidth);
        GLES20.glUniform1f(diffusionLoc, diffusion);
        GLES20.glUniform1f(biasLoc, bias);
        GLES20.glUniform4fv(shineColorLoc, 1, shineColor, 0);
        GLES20.glUniform4fv(diffuseColorLoc, 1, diffuseColor, 0);
        GLES20.glUniform1f(timeLoc, time);
        GLES20.glUniform1f(twinkleIntensityLoc, twinkleIntensity);
        GLES20.glUniform1f(twinkleVelocityLoc, twinkleVelocity);
        GLES20.glUniform1f(twinkleRandLoc, twinkleRand);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDiffusion(float diffusion) {
        this.diffusion = diffusion;
    }

    public void setBias(float bias) {
        this.bias = bias;
    }

    public void setShineColor(float[] nRGBA) {
        // Copies the first four entries, so later changes to the caller's array have no effect; a
        // shorter array throws IndexOutOfBoundsException.
        System.arraycopy(nRGBA, 0, shineColor, 0, 4);
    }

    public void setShineColor(int colorValue) {
        // Splits a packed ARGB int into channels scaled to 0..1; 0x80FF4000 gives red 1.0, green
        // 64/255 ≈ 0.251, blue 0 and alpha 128/255 ≈ 0.502.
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

    public void setTime(float time) {
        this.time = time;
    }

    public void setTwinkleIntensity(float twinkleIntensity) {
        this.twinkleIntensity = twinkleIntensity;
    }

    public void setTwinkleVelocity(float twinkleVelocity) {
        this.twinkleVelocity = twinkleVelocity;
    }

    public void setTwinkleRand(float twinkleRand) {
        this.twinkleRand = twinkleRand;
    }
}
