package app.cartoon.render.gl;

/**
 * The cartoon where the mask is opaque, the photo elsewhere, with a soft shadow that the mask's
 * edge casts on the photo (template 3's thumbnail).
 */
public class ShadowRenderer extends BlendRenderer {
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D sResult;\n"
            + "uniform sampler2D sSource;\n"
            + "uniform sampler2D sMask;\n"
            + "void main() {\n"
            + "    float m = texture2D(sMask, vTexCoord).a;\n"
            + "    float s = texture2D(sMask, vTexCoord - vec2(0.02, -0.02)).a * (1.0 - m);\n"
            + "    vec4 photo = texture2D(sSource, vTexCoord);\n"
            + "    photo.rgb *= 1.0 - 0.5 * s;\n"
            + "    gl_FragColor = mix(photo, texture2D(sResult, vTexCoord), m);\n"
            + "}";

    public ShadowRenderer() {
        super(FRAGMENT_SHADER);
    }
}
