/*
 * Applies a white-balance fragment shader driven by two float uniforms, temperature and tint, each
 * bounded to ±0.3. Uniform locations are looked up in onInit, and onInitialized then pushes the
 * stored values, so values set before the program exists still reach the shader. setProgress sends
 * a single slider value to either tint or temperature, depending on the selected index.
 */
package prilaren.com.pack.bean.koloro;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.imageproc.filter.ImageFilter;
import app.asset.GlUtil;

public class GPUImageWhiteBalanceFilter extends ImageFilter {
    /**
     * Loaded once when the class is initialized, so every instance shares the same shader source.
     */
    public static final String FRAGMENT = GlUtil.loadShaderFromRaw(R.raw.filter_white_balance_fs);

    private final float DEFAULT_TINT_VALUE = 0F;
    private final float MIN_TINT_VALUE = -0.3f;
    private final float MAX_TINT_VALUE = 0.3f;
    private final float DEFAULT_TEMP_VALUE = 0.0F;
    private final float MIN_TEMP_VALUE = -0.3f;
    private final float MAX_TEMP_VALUE = 0.3f;

    private int temperatureLocation;
    private int tintLocation;

    /**
     * Raw slider positions from the last setProgress call; both start at the midpoint 50.
     */
    private double tintProgress = 50;
    private double tempProgress = 50;

    private int whiteBalanceIdx = 0;

    public float temperature = DEFAULT_TEMP_VALUE;
    public float tint = DEFAULT_TINT_VALUE;

    public GPUImageWhiteBalanceFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                FRAGMENT);
    }

    @Override
    public boolean isDefaultValue() {
        // Counts as default only when both values are within 0.0001 of zero, so a leftover such as
        // 0.00005 still counts as unchanged.
        return Math.abs(tint - DEFAULT_TINT_VALUE) <= 0.0001 && Math.abs(temperature - DEFAULT_TEMP_VALUE) <= 0.0001;
    }

    @Override
    public void onInit() {
        super.onInit();
        temperatureLocation = GLES20.glGetUniformLocation(getProgram(), "temperature");
        tintLocation = GLES20.glGetUniformLocation(getProgram(), "tint");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setTemperature(temperature);
        setTint(tint);
    }

    public void setProgress(int progress) {
        super.setProgress((float) progress);
        // Index 0 drives tint and index 1 drives temperature; any other index only updates the
        // base progress.
        if (whiteBalanceIdx == 0) {
            tintProgress = progress;
            setTint(progress);
        } else if (whiteBalanceIdx == 1) {
            tempProgress = progress;
            setTemperature(progress);
        }
    }

    public void setTemperature(float progress) {
        // The value passes through range with the ±0.3 bounds, and the result is both stored and
        // sent to the uniform.
        temperature = range(progress, MIN_TEMP_VALUE, MAX_TEMP_VALUE);
        setFloat(temperatureLocation, temperature);
    }

    public void setTint(float progress) {
        tint = range(progress, MIN_TINT_VALUE, MAX_TINT_VALUE);
        setFloat(tintLocation, tint);
    }

    public void setWhiteBalanceIdx(int whiteBalanceIdx) {
        this.whiteBalanceIdx = whiteBalanceIdx;
    }
}
