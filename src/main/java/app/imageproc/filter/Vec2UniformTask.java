/*
 * Runnable queued through runOnDraw that uploads the first two floats of value to a vec2 uniform
 * when run.
 */
package app.imageproc.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class Vec2UniformTask implements Runnable {
    public final int location;
    public final float[] value;

    public Vec2UniformTask(ImageFilter filter, int location, float[] value) {
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(value));
    }
}
