/*
 * Single-input sharpening pass on texel_sharpen_fsh. It gives the shader the size of one texel in
 * each direction plus the sharpen amount.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class SharpenFilter extends GlFilter {

    public int texelWidthLocation;
    public int texelHeightLocation;
    public int sharpenLocation;

    /**
     * Set only by the constructor here and sent unchanged as u_SharpenAmount.
     */
    public float sharpenAmount;

    public SharpenFilter(Context context, FrameSize frameSize, float sharpenAmount) {
        super(1);

        this.sharpenAmount = sharpenAmount;

        initProgram(context, R.raw.vertext_shader, R.raw.texel_sharpen_fsh);
        setFrameSize(frameSize, false);
    }

    @Override
    public void initProgram(Context context, int vertex, int frag) {
        super.initProgram(context, vertex, frag);

        texelWidthLocation = GLES20.glGetUniformLocation(program, "u_TexelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(program, "u_TexelHeight");
        sharpenLocation = GLES20.glGetUniformLocation(program, "u_SharpenAmount");
    }

    @Override
    public void applyUniforms() {
        // One texel in normalized texture coordinates; for example, width 1000 gives 0.001. A zero
        // width yields Infinity under float division rather than an exception.
        GLES20.glUniform1f(texelWidthLocation, 1.0f / size.width());
        GLES20.glUniform1f(texelHeightLocation, 1.0f / size.height());
        GLES20.glUniform1f(sharpenLocation, sharpenAmount);
    }
}
