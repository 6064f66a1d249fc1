/*
 * One-input blur pass whose shader receives one pixel's size in texture coordinates and a float
 * blur size. The texel sizes are derived from viewport on every draw and the blur size comes from
 * the public field, so both can change between frames.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class TexelBlurFilter extends BaseFilter {
    /**
     * Unlike the integer blur size used with glUniform1i elsewhere, this one is uploaded with
     * glUniform1f.
     */
    public float blurSize;

    public int texelWidthLocation;
    public int texelHeightLocation;
    public int blurSizeLocation;

    public TexelBlurFilter(Context context, SizeSpec sizeSpec, float blurSize) {
        super(1);
        this.blurSize = blurSize;

        initProgram(context, R.raw.vertext_shader, R.raw.pr_adc_fsh);
        initFbo(sizeSpec, false);
    }

    @Override
    public void onDraw() {
        // For a 1080-pixel-wide viewport this sends 1 / 1080 ≈ 0.000926; a zero width gives
        // Infinity.
        GLES20.glUniform1f(texelWidthLocation, 1f / viewport.width());
        GLES20.glUniform1f(texelHeightLocation, 1f / viewport.height());
        GLES20.glUniform1f(blurSizeLocation, blurSize);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        texelWidthLocation = GLES20.glGetUniformLocation(program, "u_TexelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(program, "u_TexelHeight");
        // Lookups need program, so they follow the base initProgram.
        blurSizeLocation = GLES20.glGetUniformLocation(program, "u_BlurSize");
    }
}
