package app.render.filter;

/**
 * The Vcrdistortion glitch: rows torn sideways by a rolling band, with colour bleed and noise.
 */
public class VcrDistortionFilter extends TimeFilter {
    public VcrDistortionFilter() {
        super(HEADER + "void main() {\n"
                + "    vec2 uv = textureCoordinate;\n"
                + "    float band = smoothstep(0.9, 1.0, sin(uv.y * 6.0 - iTime * 2.0));\n"
                + "    uv.x += band * 0.04 * (rand(vec2(floor(uv.y * 80.0), iTime)) - 0.5);\n"
                + "    vec4 c = texture2D(inputImageTexture, uv);\n"
                + "    c.r = texture2D(inputImageTexture, uv + vec2(0.004, 0.0)).r;\n"
                + "    c.rgb += (rand(uv * iTime) - 0.5) * 0.08;\n"
                + "    gl_FragColor = c;\n"
                + "}");
    }
}
