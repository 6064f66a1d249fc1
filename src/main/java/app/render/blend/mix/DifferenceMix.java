/*
 * Difference blend: each channel becomes |base − top|, so equal colours turn black.
 */
package app.render.blend.mix;

import app.render.blend.BlendMode;

/** Difference. */
public class DifferenceMix extends BlendMode {
    public DifferenceMix(float intensity) {
        super("return abs(base - top);", intensity);
    }
}
