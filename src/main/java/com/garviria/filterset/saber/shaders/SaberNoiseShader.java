/*
 * Loads a shader program from an asset text file and feeds it the uniforms of a noise effect.
 * initAttrs looks up each uniform's location by name on programId. The setters only store values
 * in fields. workBeforeRendering uploads every stored value, plus the output size, on each draw,
 * so a setter takes effect at the next draw. initAttrs must run on a linked program before
 * workBeforeRendering, or every location is still 0.
 */
package com.garviria.filterset.saber.shaders;

import android.content.Context;
import android.opengl.GLES20;

import com.garviria.filterset.saber.shader.HShaderImp;

public class SaberNoiseShader extends SaberBaseShader {
    private float direction;
    private int directionLoc;

    private float distortion;
    private int distortionLoc;

    private float noiseScale;
    private int noiseScaleLoc;

    private float noiseSpeed;
    private int noiseSpeedLoc;

    private float aspectRatio;
    private int aspectRatioLoc;

    private int complexity;
    private int complexityLoc;

    private float time;
    private int timeLoc;

    private int resolutionLoc;

    /**
     * The whole text of the asset at innerPath becomes the shader source handed to the base class.
     */
    public SaberNoiseShader(Context context, String innerPath) {
        super(HShaderImp.readTextFromAssets(
                context, innerPath
        ));
    }

    @Override
    public void initAttrs() {
        // The base class resolves its own locations first. A name the program does not declare
        // yields -1, and GL ignores uploads to location -1.
        super.initAttrs();
        distortionLoc = GLES20.glGetUniformLocation(programId, "uDistortion");
        directionLoc = GLES20.glGetUniformLocation(programId,"uDirection");
        noiseScaleLoc = GLES20.glGetUniformLocation(programId,"uNScale");
        noiseSpeedLoc = GLES20.glGetUniformLocation(programId,"uNSpeed");
        aspectRatioLoc = GLES20.glGetUniformLocation(programId,"uAspectRatio");
        complexityLoc = GLES20.glGetUniformLocation(programId,"uComplexity");
        timeLoc = GLES20.glGetUniformLocation(programId,"uTime");
        resolutionLoc = GLES20.glGetUniformLocation(programId,"uResolution");
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setComplexity(int complexity) {
        this.complexity = complexity;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setDistortion(float distortion) {
        this.distortion = distortion;
    }

    public void setNoiseScale(float noiseScale) {
        this.noiseScale = noiseScale;
    }

    public void setNoiseSpeed(float noiseSpeed) {
        this.noiseSpeed = noiseSpeed;
    }

    @Override
    public void workBeforeRendering() {
        super.workBeforeRendering();
        GLES20.glUniform1f(distortionLoc, distortion);
        GLES20.glUniform1f(directionLoc, direction);
        GLES20.glUniform1f(noiseScaleLoc, noiseScale);
        GLES20.glUniform1f(noiseSpeedLoc, noiseSpeed);
        GLES20.glUniform1f(aspectRatioLoc, aspectRatio);
        // complexity is the only int uniform, so it is uploaded with glUniform1i, and uResolution
        // receives the base class's output size as a vec2.
        GLES20.glUniform1i(complexityLoc, complexity);
        GLES20.glUniform1f(timeLoc, time);
        GLES20.glUniform2f(resolutionLoc, outputWidth, outputHeight);
    }

    /**
     * time is uploaded only at the next workBeforeRendering, so an animated noise needs a new
     * value before each frame.
     */
    public void setTime(float time) {
        this.time = time;
    }
}
