package app.render.filter.effects.edge;

import render.filter.BaseFilter;

/**
 * Smooths the picture across its edges: where the local contrast passes threshold the pixel takes
 * its neighbours' mean, which softens jagged lines. width and height feed the size uniform.
 */
public class EdgeSmoothFilter extends BaseFilter {

    public int width;
    public int height;
    public float threshold;

    public EdgeSmoothFilter() {
        super("artstyle/cartoon2/edge_smooth_fs.glsl");
    }

    @Override
    public void onPreDraw() {
        setFloat2("size", width, height);
        setFloat("threshold", threshold);
    }
}
