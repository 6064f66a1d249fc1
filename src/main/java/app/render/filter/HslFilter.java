/*
 * Recolours each pixel by converting it to hue, saturation and lightness, shifting those by the
 * three values in paramHSL, and converting back. The values are read from the public array on
 * every draw, so a caller can change them in place without any further call. onInit only finds the
 * uniform's location, and onDrawArraysPre uploads the current three values just before each draw.
 */
package app.render.filter;

import android.opengl.GLES20;

import app.imageproc.filter.ImageFilter;

/**
 * HSL: paramHSL = {hue turn, saturation, lightness}, each -1..1 (hue in half turns); null or zeros
 * leave the picture as it is.
 */
public class HslFilter extends ImageFilter {
    /**
     * The hue gains x·0.5 and wraps by fract, the saturation is scaled by 1 + y, and the lightness
     * gains z·0.5. Red with x = 1 therefore becomes cyan, and y = −1 turns any colour grey.
     */
    public float[] paramHSL;
    private int paramLocation;

    public HslFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform vec3 paramHSL;\n"
                + "vec3 hsl2rgb(vec3 c) {\n"
                + "    vec3 rgb = clamp(abs(mod(c.x * 6.0 + vec3(0.0, 4.0, 2.0), 6.0) - 3.0) - 1.0, 0.0, 1.0);\n"
                + "    return c.z + c.y * (rgb - 0.5) * (1.0 - abs(2.0 * c.z - 1.0));\n"
                + "}\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float mx = max(c.r, max(c.g, c.b));\n"
                + "    float mn = min(c.r, min(c.g, c.b));\n"
                + "    float l = (mx + mn) / 2.0;\n"
                + "    float d = mx - mn;\n"
                + "    float s = d == 0.0 ? 0.0 : d / (1.0 - abs(2.0 * l - 1.0));\n"
                + "    float h = 0.0;\n"
                + "    if (d > 0.0) {\n"
                + "        if (mx == c.r) h = mod((c.g - c.b) / d, 6.0);\n"
                + "        else if (mx == c.g) h = (c.b - c.r) / d + 2.0;\n"
                + "        else h = (c.r - c.g) / d + 4.0;\n"
                + "    }\n"
                + "    vec3 hsl = vec3(fract(h / 6.0 + paramHSL.x * 0.5), clamp(s * (1.0 + paramHSL.y), 0.0, 1.0), clamp(l + paramHSL.z * 0.5, 0.0, 1.0));\n"
                + "    gl_FragColor = vec4(hsl2rgb(hsl), c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        paramLocation = GLES20.glGetUniformLocation(getProgram(), "paramHSL");
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        // An array that is null or holds fewer than three values falls back to zeros instead of
        // reading past its end.
        float[] p = paramHSL != null && paramHSL.length >= 3 ? paramHSL : new float[3];
        GLES20.glUniform3f(paramLocation, p[0], p[1], p[2]);
    }
}
