/*
 * Two-input pass with its own scaling shader. The mask bitmap becomes texture input 1 in the
 * constructor, input 0 comes from elsewhere, and the scale is uploaded on every render.
 */
package app.gl.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ScaleThreeFilter extends BaseFilter {
    public float scale = 1f;
    public int scaleHandle;

    public ScaleThreeFilter(Context ctx, SizeSpec spec, float scale, Bitmap mask) {
        super(2);
        this.scale = scale;
        initProgram(ctx, R.raw.vertext_shader, R.raw.mtr_scale3_fsh);
        initFbo(spec, false);
        // Uploading the bitmap needs a current GL context; release deletes the new texture.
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
