/*
 * Two-input pass pairing input 0 with a mask bitmap stored as texture input 1 and uploading a
 * scale factor to its own shader on every render.
 */
package app.gl.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ScaleTwoFilter extends BaseFilter {
    public float scale = 1f;
    public int scaleHandle;

    public ScaleTwoFilter(Context ctx, SizeSpec spec, float scale, Bitmap mask) {
        super(2);
        this.scale = scale;
        initProgram(ctx, R.raw.vertext_shader, R.raw.mtr_scale2_fsh);
        initFbo(spec, false);
        // Creates a texture from the bitmap, so a GL context must be current; the id is deleted by
        // release.
        setInput(1, mask);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(scaleHandle, scale);
    }

    @Override
    public void initProgram(Context ctx, int vsh, int fsh) {
        super.initProgram(ctx, vsh, fsh);
        scaleHandle = GLES20.glGetUniformLocation(program, "u_Scaling");
    }
}
