/*
 * Shader pass set up by frame size, alpha and radius; onPreDraw pushes these fields as uniforms,
 * so assign them before any draw that should use new values.
 */
package app.cartoon.effects;

import render.filter.BaseFilter;

public class LaplaceFilter extends BaseFilter {

    public int width;
    public int height;
    public float alpha;
    public float radius;

    public LaplaceFilter() {
        super("artstyle/cartoon2/laplace_fs.glsl");
    }

    @Override
    public void onPreDraw() {
        setFloat2("size", width, height);
        setFloat("alpha", alpha);
        setFloat("radius", radius);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
