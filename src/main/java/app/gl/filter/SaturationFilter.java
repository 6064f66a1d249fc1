/*
 * One-input filter sending a single float, u_Saturation, to its shader on every draw. The value is
 * set in the constructor and can be changed later through the public field.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class SaturationFilter extends BaseFilter {
    /**
     * Overwritten in the constructor before the first draw.
     */
    public float saturation = 1.0f;

    public int saturationLocation;

    public SaturationFilter(Context context, SizeSpec sizeSpec, float saturation) {
        super(1);
        this.saturation = saturation;
        initProgram(context, R.raw.vertext_shader, R.raw.s1_fsh);
        initFbo(sizeSpec, false);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(saturationLocation, saturation);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        // Placed after the base call because program is only read once that call returns; an
        // unknown name yields -1.
        saturationLocation = GLES20.glGetUniformLocation(program, "u_Saturation");
    }
}
