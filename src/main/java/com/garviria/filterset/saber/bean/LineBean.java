/*
 * Holds the settings of one saber stroke, used once for the glow and once for the body in
 * SaberParamBean, with defaults set on the fields. clone copies it through Object.clone; every
 * field is a primitive, so the copy shares no state with the original.
 */
package com.garviria.filterset.saber.bean;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class LineBean implements Cloneable, Serializable {

    /**
     * SaberBean.updateMeshData multiplies this by half the shorter screen side, so 0.1 on a
     * 1080×1920 screen gives a half-width of 54.
     */
    private float lineWidth;
    private float distortion = 0.1f;
    private int distortType;
    private float direction = 270f;
    private float noiseScale = 8.0f;
    private float noiseSpeed = 0.15f;
    /**
     * Kept as set; SaberBean.updateMeshData derives each frame's twinkled value from it.
     */
    private float diffusion;
    private float bias;
    private float aspectRatio = 1.0f;
    private int complexity = 5;
    /**
     * Colors are packed ARGB ints as used by android.graphics.Color; the defaults are opaque white
     * and opaque blue.
     */
    private int shineColor = Color.WHITE;
    private int diffuseColor = Color.BLUE;

    public float getAspectRatio() {
        return aspectRatio;
    }

    public float getBias() {
        return bias;
    }

    public int getComplexity() {
        return complexity;
    }

    public int getDiffuseColor() {
        return diffuseColor;
    }

    public float getDiffusion() {
        return diffusion;
    }

    public float getDirection() {
        return direction;
    }

    public int getDistortType() {
        return distortType;
    }

    public float getDistortion() {
        return distortion;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getNoiseScale() {
        return noiseScale;
    }

    public float getNoiseSpeed() {
        return noiseSpeed;
    }

    public int getShineColor() {
        return shineColor;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setBias(float bias) {
        this.bias = bias;
    }

    public void setComplexity(int complexity) {
        this.complexity = complexity;
    }

    public void setDiffuseColor(int diffuseColor) {
        this.diffuseColor = diffuseColor;
    }

    public void setDiffusion(float diffusion) {
        this.diffusion = diffusion;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setDistortType(int distortType) {
        this.distortType = distortType;
    }

    public void setDistortion(float distortion) {
        this.distortion = distortion;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setNoiseScale(float noiseScale) {
        this.noiseScale = noiseScale;
    }

    public void setNoiseSpeed(float noiseSpeed) {
        this.noiseSpeed = noiseSpeed;
    }

    public void setShineColor(int shineColor) {
        this.shineColor = shineColor;
    }

    @Override
    public @JsonIgnore LineBean clone() {
        LineBean o = null;
        // super.clone cannot throw here because the class implements Cloneable, so the catch
        // branch and its null result are not reached in practice.
        try {
            o = (LineBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
