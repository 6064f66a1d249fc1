/*
 * Adjusts colour temperature and tint with a fragment shader loaded from a raw resource.
 * Temperature follows the slider through setProgress. Tint is a public field that callers fill in
 * hundredths, and it is sent only in onInitialized.
 */
package graphics.opengl.engine.gpu.filter.adjust;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;
import app.imageproc.filter.ImageFilter;

/**
 * White balance: setProgress sets the temperature (0..100 onto -0.3..0.3, warmer upwards); tint is
 * written by its caller in -100..100 units and sent divided by 100.
 */
public class WhiteBalanceFilter extends ImageFilter {
    private int temperatureLocation;
    public int tintLocation;
    private float temperature;
    public float tint;

    public WhiteBalanceFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                GlUtil.loadShaderFromRaw(R.raw.filter_white_balance_fs));
    }

    @Override
    public void onInit() {
        super.onInit();
        temperatureLocation = GLES20.glGetUniformLocation(getProgram(), "temperature");
        // Both locations are looked up on the same program, after the base initialization.
        tintLocation = GLES20.glGetUniformLocation(getProgram(), "tint");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(temperatureLocation, temperature);
        // Converts tint into shader units: a tint of 50 is sent as 0.5.
        setFloat(tintLocation, tint / 100f);
    }

    @Override
    public void setProgress(float progress) {
        // Only temperature changes here. Tint keeps whatever was last sent.
        temperature = range(progress, -0.3f, 0.3f);
        setFloat(temperatureLocation, temperature);
    }
}
