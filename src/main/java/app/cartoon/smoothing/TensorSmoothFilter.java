/*
 * Shader pass fed the frame size and an integer radius, which is sent as the float uniform
 * kRadius; set both before drawing.
 */
package app.cartoon.smoothing;

import render.filter.BaseFilter;

public class TensorSmoothFilter extends BaseFilter {

    public int width, height;
    public int radius;

    public TensorSmoothFilter() {
        super("artstyle/cartoon2/tensor_smooth_filter_fs.glsl");
    }

    @Override
    public void onPreDraw() {
        setFloat2("size", width, height);
        setFloat("kRadius", radius);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
