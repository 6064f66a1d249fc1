/*
 * One-input pass with its own fragment shader that uploads intensity, threshold and blur size on
 * every render. The constructor stores the values before initProgram and initFbo run. The
 * initProgram override looks up the three extra uniform locations after the base lookup.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class BlurThresholdFilterOne extends BaseFilter {
    public float intensity = 8f;
    public int intensityHandle;
    public float threshold = 0.01f;
    public int thresholdHandle;
    /**
     * Sent as an integer uniform, unlike the two float values.
     */
    public int blurSize = 1;
    public int blurSizeHandle;

    public BlurThresholdFilterOne(Context ctx, SizeSpec spec, float intensity, float threshold, int blurSize) {
        super(1);
        this.intensity = intensity;
        this.threshold = threshold;
        this.blurSize = blurSize;
        initProgram(ctx, R.raw.vertext_shader, R.raw.blzeitenthres1_fsh);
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
