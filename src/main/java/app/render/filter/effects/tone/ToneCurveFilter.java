package app.render.filter.effects.tone;

import render.filter.BaseFilter;

/**
 * A gamma curve followed by an S-shaped contrast curve mixed in by strength.
 */
public class ToneCurveFilter extends BaseFilter {

    public float gamma;
    public float strength;

    public ToneCurveFilter() {
        super("artstyle/cartoon2/tone_curve_fs.glsl");
    }

    @Override
    public void onPreDraw() {
        setFloat("gamma", gamma);
        setFloat("strength", strength);
    }
}
