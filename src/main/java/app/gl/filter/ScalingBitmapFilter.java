/*
 * Two-input filter with a bitmap on input 1 and one float, u_Scaling, uploaded on each draw. The
 * constructor stores scaling, builds the program with its cached location, makes the framebuffer
 * and binds the bitmap last.
 */
package app.gl.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ScalingBitmapFilter extends BaseFilter {
    /**
     * Public, and read fresh in every onDraw.
     */
    public float scaling = 1;

    public int scalingLocation;

    public ScalingBitmapFilter(Context context, SizeSpec sizeSpec, float scaling, Bitmap bitmap) {
        super(2);
        this.scaling = scaling;
        initProgram(context, R.raw.vertext_shader, R.raw.mtrbp_fsh);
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
        // Must follow super.initProgram, which leaves program set for this lookup.
        scalingLocation = GLES20.glGetUniformLocation(program, "u_Scaling");
    }
}
