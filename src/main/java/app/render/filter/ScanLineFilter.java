/*
 * Darkens half of each three-pixel period of rows by strength, with iTime shifting the phase so
 * the lines move one period per second. setStrength keeps the value so that onInitialized can send
 * it again.
 */
package app.render.filter;

import android.opengl.GLES20;

/**
 * Dark scan lines over the picture, rolling down with time; strength 0 leaves it as it is.
 */
public class ScanLineFilter extends TimeFilter {
    private int strengthLocation;
    private float strength;

    public ScanLineFilter() {
        // line is 0 or 1: y·height/3 counts three-pixel periods, and step picks the upper half of
        // each. With strength 0.4, those rows keep 60% of their colour.
        super(HEADER + "uniform float strength;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float line = step(0.5, fract(textureCoordinate.y * iResolution.y / 3.0 + iTime));\n"
                + "    gl_FragColor = vec4(c.rgb * (1.0 - strength * line), c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        strengthLocation = GLES20.glGetUniformLocation(programId, "strength");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setStrength(strength);
    }

    /**
     * Stores the value as well as sending it, so a call made before the program exists still
     * reaches the shader through onInitialized.
     */
    public void setStrength(float strength) {
        this.strength = strength;
        setFloat(strengthLocation, strength);
    }
}
