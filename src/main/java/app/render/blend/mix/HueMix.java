package app.render.blend.mix;

import app.render.blend.BlendMode;

/** The top's hue with the base's saturation and brightness. */
public class HueMix extends BlendMode {
    public HueMix(float intensity) {
        super("vec3 g = vec3(lum(top)); float s = length(base - vec3(lum(base))) / max(length(top - g), 0.001); return clamp(vec3(lum(base)) + (top - g) * s, 0.0, 1.0);", intensity);
    }
}
