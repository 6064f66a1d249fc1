/*
 * Two-input filter: a fixed bitmap on input 1 plus one float, u_Scaling, sent on every draw. The
 * constructor stores scaling, builds the program, which also caches the uniform location, then
 * creates the framebuffer and binds the bitmap.
 */
package app.gl.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class HalftoneScalingFilter extends BaseFilter {
    /**
     * Read only in onDraw, so a change takes effect on the next draw.
     */
    public float scaling = 1;

    public int scalingLocation;

    public HalftoneScalingFilter(Context context, SizeSpec sizeSpec, float scaling, Bitmap bitmap) {
        super(2);
        this.scaling = scaling;
        initProgram(context, R.raw.vertext_shader, R.raw.mtrht_fsh);
        initFbo(sizeSpec, false);
        setInput(1, bitmap);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(scalingLocation, scaling);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        // Looked up right after the base initProgram, because the lookup needs program.
        scalingLocation = GLES20.glGetUniformLocation(program, "u_Scaling");
    }
}
