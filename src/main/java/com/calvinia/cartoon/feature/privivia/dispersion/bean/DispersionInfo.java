/*
 * Serializable snapshot of a Dispersion's rendering parameters and shape, which the
 * Dispersion(DispersionInfo) constructor turns back into an effect.
 */
package com.calvinia.cartoon.feature.privivia.dispersion.bean;

import java.io.Serializable;

public class DispersionInfo implements Serializable {
    public float[] direction;
    public float speed;
    public float sizeScale;
    public float pointFactor;
    public float density;
    public int mode;
    public String shape;
    public DispersionInfo(Dispersion dispersion){
        this.density = dispersion.density;
        this.mode = dispersion.mode;
        this.pointFactor = dispersion.pointFactor;
        this.speed = dispersion.speed;
        // The PointF is flattened into a two-element x, y array, so the source direction must be
        // non-null.
        this.direction = new float[]{dispersion.direction.x, dispersion.direction.y};
        this.sizeScale = dispersion.sizeScale;
        this.shape = dispersion.shape;
    }

    public DispersionInfo(){

    }
}
