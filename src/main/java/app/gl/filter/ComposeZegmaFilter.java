/*
 * Two-input pass that sends a sigma value and the output size in pixels to its shader on each
 * render; the size follows the viewport set by initFbo.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ComposeZegmaFilter extends BaseFilter {
    public float sigma;
    public int sigmaHandle;
    public int sizeHandle;

    public ComposeZegmaFilter(Context ctx, SizeSpec spec, float sigma) {
        super(2);
        this.sigma = sigma;
        initProgram(ctx, R.raw.vertext_shader, R.raw.compose_zegma_fsh);
        initFbo(spec, false);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(sigmaHandle, sigma);
        // Viewport dimensions as floats; a 1000x562 viewport gives (1000.0, 562.0).
        GLES20.glUniform2f(sizeHandle, viewport.width(), viewport.height());
    }

    @Override
    public void initProgram(Context ctx, int vsh, int fsh) {
        super.initProgram(ctx, vsh, fsh);
        sizeHandle = GLES20.glGetUniformLocation(program, "u_Size");
        sigmaHandle = GLES20.glGetUniformLocation(program, "u_Sigma");
    }
}
