/*
 * One-input shader pass fed only the texel width and height, recomputed from viewport on each
 * draw. initFbo receives true here; the uniforms are located once when the program is built.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class TexelStepPassFilter extends BaseFilter {
    public int texelWidthLocation;
    public int texelHeightLocation;

    public TexelStepPassFilter(Context context, SizeSpec sizeSpec) {
        super(1);
        initProgram(context, R.raw.vertext_shader, R.raw.texel_fsh);
        initFbo(sizeSpec, true);
    }

    @Override
    public void onDraw() {
        // 1f / width converts one pixel into texture units, for example 1 / 540 ≈ 0.00185.
        GLES20.glUniform1f(texelWidthLocation, 1f / viewport.width());
        GLES20.glUniform1f(texelHeightLocation, 1f / viewport.height());
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        texelWidthLocation = GLES20.glGetUniformLocation(program, "u_TexelWidth");
        // Requires program, which is read after the base initProgram returns.
        texelHeightLocation = GLES20.glGetUniformLocation(program, "u_TexelHeight");
    }
}
