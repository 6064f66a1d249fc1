/*
 * Below top 0.5 takes min(base, 2·top), else max(base, 2·top − 1); base 0.6 with top 0.2 gives
 * 0.4.
 */
package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Pin light. */
public class PinLightMix extends BlendMode {
    public PinLightMix(float intensity) {
        super("return mix(min(base, 2.0 * top), max(base, 2.0 * top - 1.0), step(0.5, top));", intensity);
    }
}
