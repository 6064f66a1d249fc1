/*
 * One-input sharpen pass that gives its shader the size of one pixel in texture coordinates plus a
 * strength. Texel sizes are recomputed from viewport on each draw, so they follow size changes;
 * the amount comes from the public field.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class SharpenTexelFilter extends BaseFilter {
    public float sharpenAmount;

    public int texelWidthLocation;
    public int texelHeightLocation;
    public int sharpenAmountLocation;

    public SharpenTexelFilter(Context context, SizeSpec sizeSpec, float sharpenAmount) {
        super(1);
        this.sharpenAmount = sharpenAmount;
        initProgram(context, R.raw.vertext_shader, R.raw.texel_sharpen_fsh);
        initFbo(sizeSpec, false);
    }

    @Override
    public void onDraw() {
        // 1f / width gives one pixel as a fraction of the texture, for example 1 / 1080 ≈
        // 0.000926; a zero width would send Infinity.
        GLES20.glUniform1f(texelWidthLocation, 1f / viewport.width());
        GLES20.glUniform1f(texelHeightLocation, 1f / viewport.height());
        // Set in the constructor and changeable between draws.
        GLES20.glUniform1f(sharpenAmountLocation, sharpenAmount);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        texelWidthLocation = GLES20.glGetUniformLocation(program, "u_TexelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(program, "u_TexelHeight");
        // Three lookups after the base call, which leaves program set.
        sharpenAmountLocation = GLES20.glGetUniformLocation(program, "u_SharpenAmount");
    }
}
