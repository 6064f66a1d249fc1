/*
 * One-input filter whose shader receives saturation, contrast and brightness as floats. The
 * constructor stores them, then builds the program, which also caches their uniform locations, and
 * the framebuffer. onDraw uploads the public fields on every draw, so a caller can change them
 * between frames without rebuilding.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class SaturationContrastBrightnessFilter extends BaseFilter {
    /**
     * Defaults of 1, 1 and 0 apply only until the constructor assigns its arguments.
     */
    public float saturation = 1.0f, contrast = 1f;
    public float brightness = 0f;

    public int saturationLocation;
    public int contrastLocation;
    public int brightnessLocation;

    public SaturationContrastBrightnessFilter(Context context, SizeSpec sizeSpec, float saturation, float contrast, float brightness) {
        super(1);
        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;

        initProgram(context, R.raw.vertext_shader, R.raw.scb_fsh);
        initFbo(sizeSpec, false);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
        // Each upload goes to the program current at draw time.
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        saturationLocation = GLES20.glGetUniformLocation(program, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(program, "u_Contrast");
        // A name not present in the shader gives -1, and that uniform then silently keeps its
        // shader default.
        brightnessLocation = GLES20.glGetUniformLocation(program, "u_Brightness");
    }
}
