/*
 * base + 2·top − 1: a top of 0.5 leaves the base, higher lightens, lower darkens.
 */
package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Linear light. */
public class LinearLightMix extends BlendMode {
    public LinearLightMix(float intensity) {
        super("return base + 2.0 * top - 1.0;", intensity);
    }
}
