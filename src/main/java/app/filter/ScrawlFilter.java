/*
 * Single-input filter that draws through the scrawl_fsh shader at the given frame size, with no
 * uniforms.
 */
package app.filter;

import android.content.Context;

import com.calvinia.cartoon.cn.R;

public class ScrawlFilter extends GlFilter {
    public ScrawlFilter(Context context, FrameSize frameSize) {
        super(1);
        initProgram(context, R.raw.vertext_shader, R.raw.scrawl_fsh);
        setFrameSize(frameSize, false);
    }
}
