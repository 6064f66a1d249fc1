/*
 * Two-input pass with its own fragment shader and no extra uniforms; inputs 0 and 1 both need ids.
 */
package app.gl.filter;

import android.content.Context;

import com.calvinia.cartoon.cn.R;

public class PrAaeFilter extends BaseFilter {

    public PrAaeFilter(Context ctx, SizeSpec spec) {
        super(2);
        initProgram(ctx, R.raw.vertext_shader, R.raw.pr_aae_fsh);
        initFbo(spec, false);
    }
}
