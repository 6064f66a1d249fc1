/*
 * The face-warp shader's intensities: b and c hold one value per ShaderType slot.
 */
package com.google.android.play.core.assetpacks;

public class s0_2 {
    public float[] b;
    public float[] c;
}
