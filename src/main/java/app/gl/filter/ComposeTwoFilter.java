/*
 * Second two-input blend pass, wired like the first but with its own fragment shader.
 */
package app.gl.filter;

import android.content.Context;

import com.calvinia.cartoon.cn.R;

//混合2
public class ComposeTwoFilter extends BaseFilter {

    public ComposeTwoFilter(Context ctx, SizeSpec spec) {
        super(2);
        initProgram(ctx, R.raw.vertext_shader, R.raw.compose2_fsh);
        initFbo(spec, false);
    }
}
