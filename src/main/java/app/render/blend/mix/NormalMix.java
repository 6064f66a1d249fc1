package app.render.blend.mix;

import app.render.blend.BlendMode;

/** The top picture laid over the base. */
public class NormalMix extends BlendMode {
    public NormalMix(float intensity) {
        super("return top;", intensity);
    }
}
