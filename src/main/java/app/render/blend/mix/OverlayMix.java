package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Overlay: hard light keyed on the base. */
public class OverlayMix extends BlendMode {
    public OverlayMix(float intensity) {
        super("return mix(2.0 * base * top, 1.0 - 2.0 * (1.0 - base) * (1.0 - top), step(0.5, base));", intensity);
    }
}
