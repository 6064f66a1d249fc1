/*
 * Multiplies base by top per channel, so a white top leaves the base unchanged.
 */
package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Multiply. */
public class MultiplyMix extends BlendMode {
    public MultiplyMix(float intensity) {
        super("return base * top;", intensity);
    }
}
