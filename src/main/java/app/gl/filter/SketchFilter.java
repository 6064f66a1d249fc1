/*
 * One-input filter whose shader receives the viewport size and three parameters: an integer angle
 * and float sensitivity and colour. The constructor builds the program and framebuffer before
 * storing the values, which is fine because only onDraw reads them. Every draw re-sends all four
 * uniforms.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class SketchFilter extends BaseFilter {
    /**
     * Uploaded with glUniform1i, so the shader's angle uniform must be an int.
     */
    public int angle;
    public float sensitivity;
    public float color;

    public int sizeLocation;
    public int angleLocation;
    public int sensitivityLocation;
    public int colorLocation;

    public SketchFilter(Context context, SizeSpec sizeSpec, int angle, float sensitivity, float color) {
        super(1);
        initProgram(context, R.raw.vertext_shader, R.raw.sketch_fsh);
        initFbo(sizeSpec, false);
        this.angle = angle;
        this.sensitivity = sensitivity;
        // Assigned after initProgram and initFbo; nothing reads these fields until the first
        // onDraw.
        this.color = color;
    }

    @Override
    public void onDraw() {
        // Size is taken from viewport each draw, as two floats.
        GLES20.glUniform2f(sizeLocation, viewport.width(), viewport.height());
        GLES20.glUniform1i(angleLocation, angle);
        GLES20.glUniform1f(sensitivityLocation, sensitivity);
        GLES20.glUniform1f(colorLocation, color);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        sizeLocation = GLES20.glGetUniformLocation(program, "u_Size");
        angleLocation = GLES20.glGetUniformLocation(program, "angle");
        sensitivityLocation = GLES20.glGetUniformLocation(program, "sensitivity");
        // These three names carry no u_ prefix, unlike u_Size; each must match the shader text
        // exactly or the lookup returns -1.
        colorLocation = GLES20.glGetUniformLocation(program, "color");
    }
}
