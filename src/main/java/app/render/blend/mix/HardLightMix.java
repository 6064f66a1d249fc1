package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Hard light: overlay keyed on the top. */
public class HardLightMix extends BlendMode {
    public HardLightMix(float intensity) {
        super("return mix(2.0 * base * top, 1.0 - 2.0 * (1.0 - base) * (1.0 - top), step(0.5, top));", intensity);
    }
}
