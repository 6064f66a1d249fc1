/*
 * Two-input filter on var_sc_fsh. The mask bitmap goes into input slot 1, and saturation, contrast
 * and brightness are sent as float uniforms, as in LutColorFilter but with a different shader and
 * second input.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class VariableSaturationFilter extends GlFilter {

    public float saturation = 1.0f;
    public float contrast = 1.0f;
    public float brightness = 0.0f;

    public int saturationLocation;
    public int contrastLocation;
    public int brightnessLocation;

    public VariableSaturationFilter(Context context, FrameSize frameSize, float saturation, float contrast, float brightness, Bitmap mask) {
        super(2);

        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;

        initProgram(context, R.raw.vertext_shader, R.raw.var_sc_fsh);
        setFrameSize(frameSize, false);
        // Slot 0 is left for the caller, for example FilterPipeline.appendFilter, which sets it to
        // the previous filter.
        setInputBitmap(1, mask, true);
    }

    @Override
    public void initProgram(Context context, int vertex, int frag) {
        super.initProgram(context, vertex, frag);

        saturationLocation = GLES20.glGetUniformLocation(program, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(program, "u_Contrast");
        brightnessLocation = GLES20.glGetUniformLocation(program, "u_Brightness");
    }

    @Override
    public void applyUniforms() {
        // Any lookup that returned -1 makes its glUniform1f call a no-op, leaving the other two
        // unaffected.
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

}
