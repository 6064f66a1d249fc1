package app.render.filter.effects.tone;

import render.filter.BaseFilter;

/**
 * Warms the colours: a warm tone mixed in by strength.
 */
public class ColorToneFilter extends BaseFilter {

    public float strength;

    public ColorToneFilter() {
        super("artstyle/cartoon2/color_tone_fs.glsl");
    }

    @Override
    public void onPreDraw() {
        setFloat("strength", strength);
    }
}
