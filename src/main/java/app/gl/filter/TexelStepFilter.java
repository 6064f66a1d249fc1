/*
 * One-input pass that supplies its shader with the size of one pixel in texture coordinates, with
 * no other parameters. It passes true to initFbo, and recomputes both texel sizes from viewport on
 * every draw.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class TexelStepFilter extends BaseFilter {
    public int texelWidthLocation;
    public int texelHeightLocation;

    public TexelStepFilter(Context context, SizeSpec sizeSpec) {
        super(1);
        initProgram(context, R.raw.vertext_shader, R.raw.pr_acc_fsh);
        initFbo(sizeSpec, true);
    }

    @Override
    public void onDraw() {
        // Example: a 720 by 1280 viewport sends about 0.00139 and 0.00078.
        GLES20.glUniform1f(texelWidthLocation, 1f / viewport.width());
        GLES20.glUniform1f(texelHeightLocation, 1f / viewport.height());
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        texelWidthLocation = GLES20.glGetUniformLocation(program, "u_TexelWidth");
        // Placed after the base call, since it reads program.
        texelHeightLocation = GLES20.glGetUniformLocation(program, "u_TexelHeight");
    }
}
