/*
 * Adjusts shadows and highlights in one pass. Each pixel's luminance weights the shadows offset by
 * (1 − l)² and the highlights offset by l²; both are added to all three channels, and the result
 * is clamped. updateCurves stores and sends the pair, and onInitialized sends the stored pair
 * again once the uniform locations exist.
 */
package app.render.filter;

import android.opengl.GLES20;

import app.imageproc.filter.ImageFilter;

/**
 * Shadows and highlights: each 0..1, 0.5 leaving the picture as it is; above it lifts (shadows)
 * or brightens (highlights) that tone range, below it deepens it.
 */
public class ShadowHighlightFilter extends ImageFilter {
    /**
     * Public so callers can read back the current setting. The 0.5 defaults mean no change until
     * updateCurves runs.
     */
    public float lastShadows = 0.5f;
    public float lastHighlights = 0.5f;
    private int shadowsLocation;
    private int highlightsLocation;

    public ShadowHighlightFilter() {
        // Black with shadows at 1 gains 0.5 in each channel. A mid-grey pixel (l 0.5) with
        // highlights at 1 gains 0.25, and its shadow term is weighted 0.25 as well.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float shadows;\n"
                + "uniform float highlights;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    vec3 r = c.rgb + (shadows - 0.5) * (1.0 - l) * (1.0 - l) + (highlights - 0.5) * l * l;\n"
                + "    gl_FragColor = vec4(clamp(r, 0.0, 1.0), c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        shadowsLocation = GLES20.glGetUniformLocation(getProgram(), "shadows");
        highlightsLocation = GLES20.glGetUniformLocation(getProgram(), "highlights");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        updateCurves(lastShadows, lastHighlights);
    }

    /**
     * Both values are saved before they are sent, so the pair survives re-initialisation. The
     * shader's clamp keeps the output in 0..1 for any input.
     */
    public void updateCurves(float shadows, float highlights) {
        lastShadows = shadows;
        lastHighlights = highlights;
        setFloat(shadowsLocation, shadows);
        setFloat(highlightsLocation, highlights);
    }
}
