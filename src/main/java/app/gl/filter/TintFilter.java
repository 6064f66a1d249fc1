/*
 * One-input pass whose shader receives an intensity and an RGB colour on each render, with both
 * locations looked up in the initProgram override.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class TintFilter extends BaseFilter {
    public float intensity = 8f;
    public int intensityHandle;
    public int colourHandle;
    /**
     * Only the first three elements are sent, as a vec3, so fewer than three throws in onDraw; the
     * array is kept by reference.
     */
    public float[] colour;

    public TintFilter(Context ctx, SizeSpec spec, float[] colour, float intensity) {
        super(1);
        this.intensity = intensity;
        this.colour = colour;
        initProgram(ctx, R.raw.vertext_shader, R.raw.pr_abg_fsh);
        initFbo(spec, false);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(intensityHandle, intensity);
        GLES20.glUniform3f(colourHandle, colour[0], colour[1], colour[2]);
    }

    @Override
    public void initProgram(Context ctx, int vsh, int fsh) {
        super.initProgram(ctx, vsh, fsh);
        intensityHandle = GLES20.glGetUniformLocation(program, "u_Intensity");
        colourHandle = GLES20.glGetUniformLocation(program, "u_Colour");
    }
}
