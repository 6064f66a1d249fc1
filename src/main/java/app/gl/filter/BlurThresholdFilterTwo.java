/*
 * One-input pass whose constructor stores intensity, threshold and blur size, then runs
 * initProgram and initFbo. The override finds the three uniform locations after the base handles.
 * onDraw uploads the current field values on each render, so changes made between renders take
 * effect.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class BlurThresholdFilterTwo extends BaseFilter {
    public float intensity = 8f;

    public int intensityHandle;

    public float threshold = 0.01f;

    public int thresholdHandle;

    /**
     * Integer uniform set with glUniform1i; the other two are floats.
     */
    public int blurSize = 1;

    public int blurSizeHandle;

    public BlurThresholdFilterTwo(Context ctx, SizeSpec spec, float intensity, float threshold, int blurSize) {
        super(1);
        this.intensity = intensity;
        this.threshold = threshold;
        this.blurSize = blurSize;
        initProgram(ctx, R.raw.vertext_shader, R.raw.blzeitenthres2_fsh);
        initFbo(spec, false);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(intensityHandle, intensity);
        GLES20.glUniform1f(thresholdHandle, threshold);
        GLES20.glUniform1i(blurSizeHandle, blurSize);
    }

    @Override
    public void initProgram(Context ctx, int vsh, int fsh) {
        super.initProgram(ctx, vsh, fsh);
        intensityHandle = GLES20.glGetUniformLocation(program, "u_Intensity");
        thresholdHandle = GLES20.glGetUniformLocation(program, "u_Threshold");
        blurSizeHandle = GLES20.glGetUniformLocation(program, "u_BlurSize");
    }
}
