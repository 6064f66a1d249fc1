package app.render.filter;

import android.opengl.GLES20;

/**
 * Shifts the red and blue channels apart by amount (a fraction of the width), swaying with time.
 */
public class RgbShiftFilter extends TimeFilter {
    private int amountLocation;
    private final float amount;

    /** shader is the RgbShift asset, which reads the uniform amount. */
    public RgbShiftFilter(String shader, float amount) {
        super(shader);
        this.amount = amount;
    }

    @Override
    public void onInit() {
        super.onInit();
        amountLocation = GLES20.glGetUniformLocation(programId, "amount");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(amountLocation, amount);
    }
}
