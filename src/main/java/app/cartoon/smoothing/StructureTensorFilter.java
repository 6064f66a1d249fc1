/*
 * Shader pass whose only uniform is the frame size, sent from width and height; destroy adds
 * nothing to the base cleanup.
 */
package app.cartoon.smoothing;

import render.filter.BaseFilter;

public class StructureTensorFilter extends BaseFilter {

    public int width;
    public int height;

    public StructureTensorFilter() {
        super("artstyle/cartoon2/structure_tensor_fs.glsl");
    }

    @Override
    public void onPreDraw() {
        setFloat2("size", width, height);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
