package app.cartoon.render.gl;

/**
 * The cartoon where the mask is opaque, the photo in grey tones elsewhere (template 5's
 * thumbnail).
 */
public class LutRenderer extends BlendRenderer {
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D sResult;\n"
            + "uniform sampler2D sSource;\n"
            + "uniform sampler2D sMask;\n"
            + "void main() {\n"
            + "    vec4 photo = texture2D(sSource, vTexCoord);\n"
            + "    float l = dot(photo.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    float m = texture2D(sMask, vTexCoord).a;\n"
            + "    gl_FragColor = mix(vec4(vec3(l), photo.a), texture2D(sResult, vTexCoord), m);\n"
            + "}";

    public LutRenderer() {
        super(FRAGMENT_SHADER);
    }
}
