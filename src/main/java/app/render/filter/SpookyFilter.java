package app.render.filter;

/**
 * The Spooky glitch: cold, dark tones with a faint ghost of the picture drifting beside it.
 */
public class SpookyFilter extends TimeFilter {
    public SpookyFilter() {
        super(HEADER + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec4 g = texture2D(inputImageTexture, textureCoordinate + vec2(0.03 * sin(iTime), 0.0));\n"
                + "    vec3 m = mix(c.rgb, g.rgb, 0.35) * vec3(0.7, 0.85, 1.0);\n"
                + "    gl_FragColor = vec4(m * 0.85, c.a);\n"
                + "}");
    }
}
