/*
 * Two-input pass with no extra uniforms; render binds inputs 0 and 1 to the first two samplers.
 */
package app.gl.filter;

import android.content.Context;

import com.calvinia.cartoon.cn.R;

//混合1
public class ComposeOneFilter extends BaseFilter {

    public ComposeOneFilter(Context ctx, SizeSpec spec) {
        super(2);
        initProgram(ctx, R.raw.vertext_shader, R.raw.compose1_fsh);
        initFbo(spec, false);
    }
}
