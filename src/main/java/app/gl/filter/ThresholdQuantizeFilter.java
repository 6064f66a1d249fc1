/*
 * One-input filter whose shader gets pixel-step sizes plus float threshold and quantization
 * values. The step sizes are recomputed from viewport on every draw; threshold and quantization
 * come from the constructor and can be changed through the public fields between draws.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ThresholdQuantizeFilter extends BaseFilter {
    public float threshold;
    /**
     * Both values are read only in onDraw, so new values apply on the next draw.
     */
    public float quantization;

    public int texelWidthLocation;
    public int texelHeightLocation;
    public int thresholdLocation;
    public int quantizationLocation;

    public ThresholdQuantizeFilter(Context context, SizeSpec sizeSpec, float threshold, float quantization) {
        super(1);
        this.threshold = threshold;
        this.quantization = quantization;
        initProgram(context, R.raw.vertext_shader, R.raw.pr_ace_fsh);
        initFbo(sizeSpec, false);
    }

    @Override
    public void onDraw() {
        // For a 1080 by 1920 viewport this sends about 0.000926 and 0.000521; a zero dimension
        // gives Infinity.
        GLES20.glUniform1f(texelWidthLocation, 1f / viewport.width());
        GLES20.glUniform1f(texelHeightLocation, 1f / viewport.height());
        GLES20.glUniform1f(thresholdLocation, threshold);
        // Uniform order here has no effect on the result.
        GLES20.glUniform1f(quantizationLocation, quantization);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        texelWidthLocation = GLES20.glGetUniformLocation(program, "u_TexelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(program, "u_TexelHeight");
        thresholdLocation = GLES20.glGetUniformLocation(program, "u_Threshold");
        // All four lookups need program, which is why they come after the base call.
        quantizationLocation = GLES20.glGetUniformLocation(program, "u_Quantization");
    }
}
