/*
 * Builds a one-input shader pass with no uniforms of its own, rendering into its framebuffer.
 */
package app.gl.filter;

import android.content.Context;

import com.calvinia.cartoon.cn.R;

public class PassthroughGrayFilter extends BaseFilter {
    public PassthroughGrayFilter(Context context, SizeSpec sizeSpec) {
        super(1);
        initProgram(context, R.raw.vertext_shader, R.raw.rigray_fsh);
        initFbo(sizeSpec, false);
    }
}
