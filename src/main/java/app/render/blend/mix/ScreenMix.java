/*
 * The inverse of the inverses' product: 0.5 over 0.5 gives 0.75, never darker.
 */
package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Screen. */
public class ScreenMix extends BlendMode {
    public ScreenMix(float intensity) {
        super("return 1.0 - (1.0 - base) * (1.0 - top);", intensity);
    }
}
