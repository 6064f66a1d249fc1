/*
 * Single-input filter on the s1_fsh shader with one adjustable value, saturation, which is pushed
 * to u_Saturation each time applyUniforms runs.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class SaturationFilter extends GlFilter {

    public float saturation = 1.0f;
    public int saturationLocation;

    public SaturationFilter(Context context, FrameSize frameSize, float saturation) {
        super(1);

        this.saturation = saturation;

        initProgram(context, R.raw.vertext_shader, R.raw.s1_fsh);
        setFrameSize(frameSize, false);
    }

    @Override
    public void initProgram(Context context, int vertex, int frag) {
        super.initProgram(context, vertex, frag);

        // If the shader has no u_Saturation, GL returns -1, and later glUniform1f calls with that
        // location are ignored.
        saturationLocation = GLES20.glGetUniformLocation(program, "u_Saturation");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(saturationLocation, saturation);
    }
}
