/*
 * Shader pass that takes the frame size and a scale as uniforms; onPreDraw copies the three
 * fields, so set them before drawing.
 */
package app.cartoon.effects;

import render.filter.BaseFilter;

public class ColorHalfToneFilter extends BaseFilter {

    public int width;
    public int height;
    public float scale;

    public ColorHalfToneFilter() {
        super("artstyle/cartoon2/color_half_tone_fs.glsl");
    }

    @Override
    public void onPreDraw() {
        setFloat2("size", width, height);
        setFloat("scale", scale);
    }
}
