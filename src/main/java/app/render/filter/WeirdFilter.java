package app.render.filter;

/**
 * The Weird glitch: the picture swirls round its centre as time goes on.
 */
public class WeirdFilter extends TimeFilter {
    public WeirdFilter() {
        super(HEADER + "void main() {\n"
                + "    vec2 d = textureCoordinate - 0.5;\n"
                + "    float a = (0.5 - length(d)) * sin(iTime) * 2.0;\n"
                + "    float s = sin(max(a, 0.0));\n"
                + "    float c = cos(max(a, 0.0));\n"
                + "    gl_FragColor = texture2D(inputImageTexture, 0.5 + vec2(c * d.x - s * d.y, s * d.x + c * d.y));\n"
                + "}");
    }
}
