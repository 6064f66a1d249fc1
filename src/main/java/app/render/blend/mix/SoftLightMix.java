/*
 * Top below 0.5 darkens along a base-squared curve, and above it lightens toward sqrt(base); top
 * 0.5 returns base unchanged.
 */
package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Soft light. */
public class SoftLightMix extends BlendMode {
    public SoftLightMix(float intensity) {
        super("return mix(2.0 * base * top + base * base * (1.0 - 2.0 * top), sqrt(base) * (2.0 * top - 1.0) + 2.0 * base * (1.0 - top), step(0.5, top));", intensity);
    }
}
