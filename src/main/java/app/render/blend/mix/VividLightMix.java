package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Vivid light: colour burn below mid grey, colour dodge above. */
public class VividLightMix extends BlendMode {
    public VividLightMix(float intensity) {
        super("return mix(1.0 - (1.0 - base) / max(2.0 * top, vec3(0.001)), base / max(2.0 * (1.0 - top), vec3(0.001)), step(0.5, top));", intensity);
    }
}
