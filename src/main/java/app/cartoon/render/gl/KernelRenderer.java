package app.cartoon.render.gl;

/**
 * The cartoon and the photo mixed by the mask averaged over a 3x3 kernel, so the bands' edges
 * are soft (template 4's thumbnail).
 */
public class KernelRenderer extends BlendRenderer {
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D sResult;\n"
            + "uniform sampler2D sSource;\n"
            + "uniform sampler2D sMask;\n"
            + "void main() {\n"
            + "    float m = 0.0;\n"
            + "    for (int x = -1; x <= 1; x++) {\n"
            + "        for (int y = -1; y <= 1; y++) {\n"
            + "            m += texture2D(sMask, vTexCoord + vec2(float(x), float(y)) / 256.0).a;\n"
            + "        }\n"
            + "    }\n"
            + "    gl_FragColor = mix(texture2D(sSource, vTexCoord), texture2D(sResult, vTexCoord), m / 9.0);\n"
            + "}";

    public KernelRenderer() {
        super(FRAGMENT_SHADER);
    }
}
