package app.render.filter;

/**
 * A shaking camera: the picture is shifted a little, back and forth with time.
 */
public class ShakeFilter extends TimeFilter {
    public ShakeFilter() {
        super(HEADER + "void main() {\n"
                + "    vec2 o = vec2(sin(iTime * 13.0), cos(iTime * 17.0)) * 0.01;\n"
                + "    gl_FragColor = texture2D(inputImageTexture, clamp(textureCoordinate + o, 0.0, 1.0));\n"
                + "}");
    }
}
