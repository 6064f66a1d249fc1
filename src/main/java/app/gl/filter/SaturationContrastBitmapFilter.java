/*
 * Two-input shader pass taking three float uniforms and a fixed bitmap on input 1. Construction
 * stores the values, builds the program, where the override caches uniform locations, sets up the
 * framebuffer, then binds the bitmap. Each onDraw re-sends the public fields, so they can be tuned
 * between draws.
 */
package app.gl.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class SaturationContrastBitmapFilter extends BaseFilter {
    /**
     * All three defaults are overwritten by the constructor arguments.
     */
    public float saturation = 1.0f, contrast = 1f;
    public float brightness = 0f;

    public int saturationLocation;
    public int contrastLocation;
    public int brightnessLocation;

    public SaturationContrastBitmapFilter(Context context, SizeSpec sizeSpec, float saturation, float contrast, float brightness, Bitmap bitmap) {
        super(2);
        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;

        initProgram(context, R.raw.vertext_shader, R.raw.scb2_fsh);
        initFbo(sizeSpec, false);
        // Bound once; a different bitmap needs another setInput call or a new filter.
        setInput(1, bitmap);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        saturationLocation = GLES20.glGetUniformLocation(program, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(program, "u_Contrast");
        // These lookups need program, which is read only after the base initProgram returns.
        brightnessLocation = GLES20.glGetUniformLocation(program, "u_Brightness");
    }
}
