/*
 * Single-input filter built from the fragment_sharder shader, with no uniforms of its own, set to
 * the given frame size.
 */
package app.filter;

import android.content.Context;

import com.calvinia.cartoon.cn.R;

public class PassThroughFilter extends GlFilter {
    public PassThroughFilter(Context context, FrameSize frameSize) {
        super(1);
        initProgram(context, R.raw.vertext_shader, R.raw.fragment_sharder);
        setFrameSize(frameSize, false);
    }
}
