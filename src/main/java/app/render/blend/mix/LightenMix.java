package app.render.blend.mix;

import app.render.blend.BlendMode;

/** The lighter of the two. */
public class LightenMix extends BlendMode {
    public LightenMix(float intensity) {
        super("return max(base, top);", intensity);
    }
}
