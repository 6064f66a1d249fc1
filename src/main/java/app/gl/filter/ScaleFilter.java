/*
 * Two-input pass that also sends a scale factor to the shader on each render. Input 1 is a mask
 * bitmap uploaded as a texture in the constructor, and input 0 must be supplied separately.
 */
package app.gl.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ScaleFilter extends BaseFilter {
    public float scale = 1f;
    public int scaleHandle;

    public ScaleFilter(Context ctx, SizeSpec spec, float scale, Bitmap mask) {
        super(2);
        this.scale = scale;
        initProgram(ctx, R.raw.vertext_shader, R.raw.mtr_scale_fsh);
        initFbo(spec, false);
        // Runs after initFbo and needs a current GL context; release deletes the created texture.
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
