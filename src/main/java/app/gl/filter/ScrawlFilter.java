/*
 * Sets up a one-input fragment shader pass that has no parameters of its own.
 */
package app.gl.filter;

import android.content.Context;

import com.calvinia.cartoon.cn.R;

public class ScrawlFilter extends BaseFilter {
    public ScrawlFilter(Context context, SizeSpec sizeSpec) {
        super(1);
        initProgram(context, R.raw.vertext_shader, R.raw.scrawl_fsh);
        initFbo(sizeSpec, false);
    }
}
