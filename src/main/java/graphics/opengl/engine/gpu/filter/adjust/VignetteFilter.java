/*
 * Darkens pixels by their distance from the texture centre, through a smoothstep that starts at
 * strength and ends half a unit further out. Corners lie about 0.707 from the centre, so the
 * default 0.75 leaves every pixel as it was.
 */
package graphics.opengl.engine.gpu.filter.adjust;

import android.opengl.GLES20;

import app.imageproc.filter.ImageFilter;

/**
 * Vignette: darkens from strength (a distance from the centre, 0.75 = none) out to the corners.
 */
public class VignetteFilter extends ImageFilter {
    public int strengthLocation;
    public float progress;
    public float strength = 0.75f;

    public VignetteFilter() {
        // At strength 0.25, a corner gives t = (0.707 - 0.25) / 0.5 ≈ 0.91, and smoothstep is
        // about 0.98, so the corner keeps only about 2% of its colour.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float strength;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float d = distance(textureCoordinate, vec2(0.5));\n"
                + "    gl_FragColor = vec4(c.rgb * (1.0 - smoothstep(strength, strength + 0.5, d)), c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The shown code sends strength only here, at initialization.
        setFloat(strengthLocation, strength);
    }
}
