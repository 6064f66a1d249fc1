/*
 * Single-input pass using only the shared quad and its own fragment shader, with no extra
 * uniforms.
 */
package app.gl.filter;

import android.content.Context;

import com.calvinia.cartoon.cn.R;

public class ComicsFilter extends BaseFilter {

    public ComicsFilter(Context ctx, SizeSpec spec) {
        super(1);
        initProgram(ctx, R.raw.vertext_shader, R.raw.comics);
        initFbo(spec, false);
    }
}
