/*
 * Groups the glow and body LineBeans with the twinkle settings, of which SaberBean reads
 * twinkleIntensity and twinkleVelocity each frame. The fields are public and also exposed through
 * getters and setters.
 */
package com.garviria.filterset.saber.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class SaberParamBean implements Cloneable, Serializable {
    public LineBean glow = new LineBean();
    public LineBean body = new LineBean();
    /**
     * With twinkleIntensity 0, the twinkled diffusion equals the stored diffusion whatever the
     * velocity.
     */
    public float twinkleIntensity = 0;
    public float twinkleVelocity = 0;
    public int twinkleRand = 50000;

    public LineBean getBody() {
        return body;
    }

    public LineBean getGlow() {
        return glow;
    }

    public float getTwinkleIntensity() {
        return twinkleIntensity;
    }

    public int getTwinkleRand() {
        return twinkleRand;
    }

    public float getTwinkleVelocity() {
        return twinkleVelocity;
    }

    public void setBody(LineBean body) {
        this.body = body;
    }

    public void setGlow(LineBean glow) {
        this.glow = glow;
    }

    public void setTwinkleIntensity(float twinkleIntensity) {
        this.twinkleIntensity = twinkleIntensity;
    }

    public void setTwinkleRand(int twinkleRand) {
        this.twinkleRand = twinkleRand;
    }

    public void setTwinkleVelocity(float twinkleVelocity) {
        this.twinkleVelocity = twinkleVelocity;
    }

    @Override
    public @JsonIgnore SaberParamBean clone() {
        SaberParamBean o = null;
        try {
            o = (SaberParamBean) super.clone();
            // Object.clone copies only references, so both lines are cloned here; otherwise the
            // copy and the original would share the same LineBeans.
            o.body = body.clone();
            o.glow = glow.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
