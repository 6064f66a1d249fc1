package app.render.blend.mix;

import app.render.blend.BlendMode;

/** The top's colour with the base's brightness. */
public class ColorMix extends BlendMode {
    public ColorMix(float intensity) {
        super("return clamp(top + vec3(lum(base) - lum(top)), 0.0, 1.0);", intensity);
    }
}
