/*
 * One-input pass that sends a single threshold float to its shader on each render; the location is
 * found in the initProgram override after the base handles.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ThresholdFilter extends BaseFilter {
    /**
     * The default 0.01 is always replaced by the constructor argument.
     */
    public float threshold = 0.01f;
    public int thresholdHandle;

    public ThresholdFilter(Context ctx, SizeSpec spec, float threshold) {
        super(1);
        this.threshold = threshold;
        initProgram(ctx, R.raw.vertext_shader, R.raw.pr_abf_fsh);
        initFbo(spec, false);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(thresholdHandle, threshold);
    }

    @Override
    public void initProgram(Context ctx, int vsh, int fsh) {
        super.initProgram(ctx, vsh, fsh);
        thresholdHandle = GLES20.glGetUniformLocation(program, "u_Threshold");
    }

}
