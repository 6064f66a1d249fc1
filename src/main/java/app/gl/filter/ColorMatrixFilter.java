/*
 * One-input pass that uploads a 4x4 colour matrix and an intensity to its fragment shader on every
 * render; the locations are looked up once in the initProgram override.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ColorMatrixFilter extends BaseFilter {
    public float intensity = 8f;
    public int intensityHandle;
    public int colorMatrixHandle;
    /**
     * Read as 16 floats in column-major order from index 0; the array is held by reference, so
     * later edits show up on the next render.
     */
    public float[] colorMatrix;

    public ColorMatrixFilter(Context ctx, SizeSpec spec, float[] colorMatrix, float intensity) {
        super(1);
        this.intensity = intensity;
        this.colorMatrix = colorMatrix;
        initProgram(ctx, R.raw.vertext_shader, R.raw.pr_abc_fsh);
        initFbo(spec, false);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(intensityHandle, intensity);
        GLES20.glUniformMatrix4fv(colorMatrixHandle, 1, false, colorMatrix, 0);
    }

    @Override
    public void initProgram(Context ctx, int vsh, int fsh) {
        super.initProgram(ctx, vsh, fsh);
        intensityHandle = GLES20.glGetUniformLocation(program, "u_Intensity");
        colorMatrixHandle = GLES20.glGetUniformLocation(program, "u_ColorMatrix");
    }
}
