/*
 * Single-input filter on the scb_fsh shader that sends saturation, contrast and brightness as
 * float uniforms. Unlike the LUT and mask variants, it takes no second bitmap.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class SaturationContrastFilter extends GlFilter {

    public float saturation = 1.0f;
    public float contrast = 1.0f;
    public float brightness = 0.0f;

    public int saturationLocation;
    public int contrastLocation;
    public int brightnessLocation;

    public SaturationContrastFilter(Context context, FrameSize frameSize, float saturation, float contrast, float brightness) {
        super(1);

        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;

        // Called after the three fields are set, though the values only reach the shader later, in
        // applyUniforms.
        initProgram(context, R.raw.vertext_shader, R.raw.scb_fsh);
        setFrameSize(frameSize, false);
    }

    @Override
    public void initProgram(Context context, int vertex, int frag) {
        // Must run first, because the uniform lookups below use program and so follow the parent's
        // setup.
        super.initProgram(context, vertex, frag);

        saturationLocation = GLES20.glGetUniformLocation(program, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(program, "u_Contrast");
        brightnessLocation = GLES20.glGetUniformLocation(program, "u_Brightness");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }
}
