package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Hard mix: each channel goes to 0 or 1. */
public class HardMixMix extends BlendMode {
    public HardMixMix(float intensity) {
        super("return step(1.0, base + top);", intensity);
    }
}
