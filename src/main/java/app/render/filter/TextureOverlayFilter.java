package app.render.filter;

/**
 * Screens the second picture (setBitmap) over the first at the given opacity.
 */
public class TextureOverlayFilter extends TimeFilter {
    public TextureOverlayFilter(float opacity) {
        super(HEADER + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec4 t = texture2D(inputImageTexture2, textureCoordinate2);\n"
                + "    vec3 s = 1.0 - (1.0 - c.rgb) * (1.0 - t.rgb);\n"
                + "    gl_FragColor = vec4(mix(c.rgb, s, " + opacity + "), c.a);\n"
                + "}");
    }
}
