/*
 * Single-input pass with its own fragment shader and no extra uniforms, using a non-half-float
 * output texture.
 */
package app.gl.filter;

import android.content.Context;

import com.calvinia.cartoon.cn.R;

public class FragmentFilter extends BaseFilter {

    public FragmentFilter(Context ctx, SizeSpec spec) {
        super(1);
        initProgram(ctx, R.raw.vertext_shader, R.raw.fragment_sharder);
        initFbo(spec, false);
    }
}
