/*
 * Single-input filter that feeds its shader a float intensity and an integer blur size on every
 * draw. initProgram caches both uniform locations once; onDraw re-uploads the public fields each
 * frame, so changes need no rebuild.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class IntensityBlurFilter extends BaseFilter {
    public float intensity = 8.0f;
    /**
     * Sent with glUniform1i, so the shader's u_BlurSize must be declared as an int; a float
     * declaration would make that call fail with a GL error.
     */
    public int blurSize = 1;

    public int intensityLocation;
    public int blurSizeLocation;

    public IntensityBlurFilter(Context context, SizeSpec sizeSpec, float intensity, int blurSize) {
        super(1);
        this.intensity = intensity;
        this.blurSize = blurSize;

        initProgram(context, R.raw.vertext_shader, R.raw.pr_add_fsh);
        initFbo(sizeSpec, false);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(intensityLocation, intensity);
        // Like every glUniform call, both uploads go to whichever program is current when onDraw
        // runs.
        GLES20.glUniform1i(blurSizeLocation, blurSize);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        intensityLocation = GLES20.glGetUniformLocation(program, "u_Intensity");
        blurSizeLocation = GLES20.glGetUniformLocation(program, "u_BlurSize");
    }
}
