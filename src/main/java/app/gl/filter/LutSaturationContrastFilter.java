/*
 * Two-input filter whose shader gets saturation, contrast and brightness floats plus a bitmap
 * bound to input 1. The constructor assigns all three values, builds the program, where the
 * overridden initProgram caches three uniform locations, creates the framebuffer and attaches the
 * bitmap. onDraw re-sends the fields on every draw, so edits apply on the next frame.
 */
package app.gl.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class LutSaturationContrastFilter extends BaseFilter {
    /**
     * The defaults of 1, 1 and 0 are always replaced in the constructor before any draw.
     */
    public float saturation = 1.0f, contrast = 1f;
    public float brightness = 0f;

    public int saturationLocation;
    public int contrastLocation;
    public int brightnessLocation;

    public LutSaturationContrastFilter(Context context, SizeSpec sizeSpec, float saturation, float contrast, float brightness, Bitmap bitmap) {
        super(2);
        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;
        initProgram(context, R.raw.vertext_shader, R.raw.lut_sc_fsh);
        initFbo(sizeSpec, false);
        // Runs last, after the framebuffer exists, and fills only index 1.
        setInput(1, bitmap);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
        // The three uploads are independent, so their order does not matter.
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        saturationLocation = GLES20.glGetUniformLocation(program, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(program, "u_Contrast");
        // Each name must match the shader exactly, case included, or the lookup returns -1 and
        // that value never reaches the shader.
        brightnessLocation = GLES20.glGetUniformLocation(program, "u_Brightness");
    }
}
