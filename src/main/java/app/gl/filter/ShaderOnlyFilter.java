/*
 * Two-input pass with no extra uniforms; the mask bitmap becomes texture input 1 in the
 * constructor, and input 0 must still be supplied.
 */
package app.gl.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

public class ShaderOnlyFilter extends BaseFilter {

    public ShaderOnlyFilter(Context ctx, SizeSpec spec, Bitmap mask) {
        super(2);
        initProgram(ctx, R.raw.vertext_shader, R.raw.mtrsp_fsh);
        initFbo(spec, false);
        setInput(1, mask);
    }
}
