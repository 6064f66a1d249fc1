/*
 * Shader pass set up by frame size, two sigmas and a strength; onPreDraw copies all five fields
 * into uniforms, so a change applies on the next draw.
 */
package app.cartoon.effects;

import render.filter.BaseFilter;

public class DogFilter extends BaseFilter {

    public int width;
    public int height;
    public float sigma1;
    public float sigma2;
    public float strength;

    public DogFilter() {
        super("artstyle/cartoon2/dog_filter_fs.glsl");
    }

    @Override
    public void onPreDraw() {
        setFloat2("size", width, height);
        setFloat("sigma1", sigma1);
        setFloat("sigma2", sigma2);
        setFloat("strength", strength);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
