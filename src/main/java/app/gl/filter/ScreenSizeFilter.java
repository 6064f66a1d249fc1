/*
 * One-input filter that gives its shader the viewport size as u_Size on each draw. It passes true
 * to initFbo, and sends the size as two floats, for example 1080 by 1920 becomes (1080.0, 1920.0).
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ScreenSizeFilter extends BaseFilter {
    public int sizeLocation;

    public ScreenSizeFilter(Context context, SizeSpec sizeSpec) {
        super(1);
        initProgram(context, R.raw.vertext_shader, R.raw.gbze_fsh);
        initFbo(sizeSpec, true);
    }

    @Override
    public void onDraw() {
        // Read from viewport at draw time, so a size change is picked up on the next draw.
        GLES20.glUniform2f(sizeLocation, viewport.width(), viewport.height());
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        // Requires program to exist, so it runs after the base call.
        sizeLocation = GLES20.glGetUniformLocation(program, "u_Size");
    }
}
