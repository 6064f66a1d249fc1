/*
 * Shader pass that sets no uniforms of its own; destroy only calls the base cleanup.
 */
package app.cartoon.smoothing;

import render.filter.BaseFilter;

public class SNormalFilter extends BaseFilter {

    public SNormalFilter() {
        super("artstyle/cartoon2/s_normal_fs.glsl");
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
