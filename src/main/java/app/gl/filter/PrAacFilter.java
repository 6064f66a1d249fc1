/*
 * Two-input pass using its own fragment shader; both input texture ids must exist before render.
 */
package app.gl.filter;

import android.content.Context;

import com.calvinia.cartoon.cn.R;

public class PrAacFilter extends BaseFilter {

    public PrAacFilter(Context ctx, SizeSpec spec) {
        super(2);
        initProgram(ctx, R.raw.vertext_shader, R.raw.pr_aac_fsh);
        initFbo(spec, false);
    }
}
