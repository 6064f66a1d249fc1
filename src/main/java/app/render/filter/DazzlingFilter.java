package app.render.filter;

/**
 * The Dazzling glitch: the picture's highlights flare in a pulsing glare.
 */
public class DazzlingFilter extends TimeFilter {
    public DazzlingFilter() {
        super(HEADER + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    float flare = smoothstep(0.6, 1.0, l) * (0.5 + 0.5 * sin(iTime * 3.0));\n"
                + "    gl_FragColor = vec4(c.rgb + flare * 0.5, c.a);\n"
                + "}");
    }
}
