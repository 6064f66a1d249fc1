/*
 * Averages 25 samples on a 5x5 grid. The spacing is written into the shader source when the filter
 * is built, so a new radius needs a new filter.
 */
package app.render.filter;

/**
 * A 5x5 box blur whose taps lie radius/2 pixels apart.
 */
public class BoxBlurFilter extends TimeFilter {
    public BoxBlurFilter(float radius) {
        // px turns pixels into texture units through iResolution. Radius 4 puts the taps 2 pixels
        // apart, so the grid spans 9 pixels across.
        super(HEADER + "void main() {\n"
                + "    vec2 px = vec2(" + (radius / 2f) + ") / iResolution;\n"
                + "    vec4 sum = vec4(0.0);\n"
                + "    for (int x = -2; x <= 2; x++) {\n"
                + "        for (int y = -2; y <= 2; y++) {\n"
                + "            sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * px);\n"
                + "        }\n"
                + "    }\n"
                + "    gl_FragColor = sum / 25.0;\n"
                + "}");
    }
}
