/*
 * One-input filter that hands its shader the viewport width and height as u_Size on every draw. It
 * passes true to initFbo, and reads the size from viewport at draw time, so resizes are picked up
 * automatically.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ViewportSizeFilter extends BaseFilter {
    public int sizeLocation;

    public ViewportSizeFilter(Context context, SizeSpec sizeSpec) {
        super(1);
        initProgram(context, R.raw.vertext_shader, R.raw.rgze_fsh);
        initFbo(sizeSpec, true);
    }

    @Override
    public void onDraw() {
        // Both sizes are sent as floats, for example (1280.0, 720.0).
        GLES20.glUniform2f(sizeLocation, viewport.width(), viewport.height());
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        // Comes after the base call, which leaves program set for the lookup.
        sizeLocation = GLES20.glGetUniformLocation(program, "u_Size");
    }
}
