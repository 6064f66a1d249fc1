/*
 * Two-input color filter using the lut_sc_fsh shader. The lookup bitmap goes into input slot 1,
 * while saturation, contrast and brightness are sent as three float uniforms each time
 * applyUniforms runs.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class LutColorFilter extends GlFilter {

    /**
     * The defaults 1, 1 and 0 are replaced by the constructor arguments before the program is
     * built.
     */
    public float saturation = 1.0f;
    public float contrast = 1.0f;
    public float brightness = 0.0f;

    public int saturationLocation;
    public int contrastLocation;
    public int brightnessLocation;

    public LutColorFilter(Context context, FrameSize frameSize, float saturation, float contrast, float brightness, Bitmap lut) {
        super(2);

        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;

        initProgram(context, R.raw.vertext_shader, R.raw.lut_sc_fsh);
        setFrameSize(frameSize, false);
        setInputBitmap(1, lut, true);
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
        // glUniform writes to the program currently in use, so this must run while this filter's
        // program is bound.
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }
}
