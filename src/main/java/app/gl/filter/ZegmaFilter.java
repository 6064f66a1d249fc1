/*
 * One-input pass that sends sigma and the output size to its shader and renders into a half-float
 * texture.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ZegmaFilter extends BaseFilter {
    public float sigma;
    public int sigmaHandle;
    public int sizeHandle;

    public ZegmaFilter(Context ctx, SizeSpec spec, float sigma) {
        super(1);
        this.sigma = sigma;
        initProgram(ctx, R.raw.vertext_shader, R.raw.zegma_fsh);
        // The true flag selects the GLES30 allocation in initFbo, so this relies on an OpenGL ES
        // 3.0 context.
        initFbo(spec, true);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(sigmaHandle, sigma);
        // The viewport's pixel size as floats, giving the shader the real output dimensions.
        GLES20.glUniform2f(sizeHandle, viewport.width(), viewport.height());
    }

    @Override
    public void initProgram(Context ctx, int vsh, int fsh) {
        super.initProgram(ctx, vsh, fsh);
        sizeHandle = GLES20.glGetUniformLocation(program, "u_Size");
        sigmaHandle = GLES20.glGetUniformLocation(program, "u_Sigma");
    }
}
