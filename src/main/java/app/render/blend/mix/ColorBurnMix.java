package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Colour burn: darkens the base by the top. */
public class ColorBurnMix extends BlendMode {
    public ColorBurnMix(float intensity) {
        super("return 1.0 - (1.0 - base) / max(top, vec3(0.001));", intensity);
    }
}
