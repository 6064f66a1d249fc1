/*
 * Exclusion blend: base + top − 2·base·top; for 0.5 and 0.5 it gives 0.5.
 */
package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Exclusion. */
public class ExclusionMix extends BlendMode {
    public ExclusionMix(float intensity) {
        super("return base + top - 2.0 * base * top;", intensity);
    }
}
