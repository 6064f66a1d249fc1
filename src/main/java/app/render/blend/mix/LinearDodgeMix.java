/*
 * Adds base and top per channel; BlendMode clamps sums above 1.
 */
package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Linear dodge: the sum. */
public class LinearDodgeMix extends BlendMode {
    public LinearDodgeMix(float intensity) {
        super("return base + top;", intensity);
    }
}
