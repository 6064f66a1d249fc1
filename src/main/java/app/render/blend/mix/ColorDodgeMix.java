package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Colour dodge: lightens the base by the top. */
public class ColorDodgeMix extends BlendMode {
    public ColorDodgeMix(float intensity) {
        super("return base / max(1.0 - top, vec3(0.001));", intensity);
    }
}
