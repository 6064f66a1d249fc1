package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Divide the base by the top. */
public class DivideMix extends BlendMode {
    public DivideMix(float intensity) {
        super("return base / max(top, vec3(0.001));", intensity);
    }
}
