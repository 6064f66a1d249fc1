/*
 * Adds bright streaks to random rows, taking their strength from the picture five per cent of the
 * width to the left.
 */
package app.render.filter;

/**
 * The VHSStreak glitch: bright horizontal streaks smeared from the picture's light rows.
 */
public class VhsStreakFilter extends TimeFilter {
    public VhsStreakFilter() {
        // The picture is cut into 120 row bands whose random values are drawn again four times a
        // second. A band whose value reaches 0.93 (about 7%) gains 0.6 times the mean brightness
        // of the left sample.
        super(HEADER + "void main() {\n"
                + "    vec2 uv = textureCoordinate;\n"
                + "    vec4 c = texture2D(inputImageTexture, uv);\n"
                + "    float row = rand(vec2(floor(uv.y * 120.0), floor(iTime * 4.0)));\n"
                + "    vec4 s = texture2D(inputImageTexture, vec2(uv.x - 0.05, uv.y));\n"
                + "    float streak = step(0.93, row) * dot(s.rgb, vec3(0.33));\n"
                + "    gl_FragColor = vec4(c.rgb + streak * 0.6, c.a);\n"
                + "}");
    }
}
