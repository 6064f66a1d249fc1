/*
 * One-input pass that sends hue and value floats to its shader on each render. The fields are set
 * after the GL setup, and only onDraw reads them.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class HueValueFilter extends BaseFilter {
    public float hue;
    public int hueHandle;
    public float value;
    public int valueHandle;

    public HueValueFilter(Context ctx, SizeSpec spec, float hue, float value) {
        super(1);
        initProgram(ctx, R.raw.vertext_shader, R.raw.pr_abe_fsh);
        initFbo(spec, false);
        this.hue = hue;
        this.value = value;
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(hueHandle, hue);
        GLES20.glUniform1f(valueHandle, value);
    }

    @Override
    public void initProgram(Context ctx, int vsh, int fsh) {
        super.initProgram(ctx, vsh, fsh);
        // Both locations are found after the base handles are set, on the same program.
        hueHandle = GLES20.glGetUniformLocation(program, "u_Hue");
        valueHandle = GLES20.glGetUniformLocation(program, "u_Value");
    }
}
