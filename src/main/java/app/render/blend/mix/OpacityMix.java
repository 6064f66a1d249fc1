package app.render.blend.mix;

import app.render.blend.BlendMode;

/** The top picture as it is, by intensity. */
public class OpacityMix extends BlendMode {
    public OpacityMix(float intensity) {
        super("return top;", intensity);
    }
}
