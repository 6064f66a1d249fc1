/*
 * Split-tones in one pass using luminance l from the weights 0.299, 0.587, 0.114. The shadow step
 * mixes toward shadowColor times 2l, weighted by shadowPercent times (1-l)²; the highlight step
 * then mixes toward 1 - (1 - highlightColor) * 2(1-l), weighted by highlightPercent times l², and
 * the result is clamped to 0..1. Each setter stores its value in the public field and uploads it;
 * onInitialized replays the fields, so values set earlier reach the shader.
 */
package graphics.opengl.engine.gpu.filter.adjust;

import android.graphics.Color;
import android.opengl.GLES20;

import app.imageproc.filter.ImageFilter;

/**
 * Split toning: the dark tones are tinted with the shadow colour and the light ones with the
 * highlight colour, each by its percent (0..1).
 */
public class HighlightShadowTintFilter extends ImageFilter {
    private int shadowColorLocation;
    private int shadowPercentLocation;
    private int highlightColorLocation;
    private int highlightPercentLocation;
    public int shadowColor;
    public float shadowPercent;
    public int highlightColor;
    public float highlightPercent;

    public HighlightShadowTintFilter() {
        // Example: l 0.25 weights the shadow step by 0.5625 of shadowPercent and the highlight
        // step by 0.0625 of highlightPercent; a pure red shadow colour at percent 1 then gives
        // 0.5625 of the way to (0.5, 0, 0).
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform vec3 shadowColor;\n"
                + "uniform float shadowPercent;\n"
                + "uniform vec3 highlightColor;\n"
                + "uniform float highlightPercent;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    vec3 r = mix(c.rgb, shadowColor * l * 2.0, shadowPercent * (1.0 - l) * (1.0 - l));\n"
                + "    r = mix(r, 1.0 - (1.0 - highlightColor) * (1.0 - l) * 2.0, highlightPercent * l * l);\n"
                + "    gl_FragColor = vec4(clamp(r, 0.0, 1.0), c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        // Looked up after super.onInit, which supplies the program these names belong to.
        shadowColorLocation = GLES20.glGetUniformLocation(getProgram(), "shadowColor");
        shadowPercentLocation = GLES20.glGetUniformLocation(getProgram(), "shadowPercent");
        highlightColorLocation = GLES20.glGetUniformLocation(getProgram(), "highlightColor");
        highlightPercentLocation = GLES20.glGetUniformLocation(getProgram(), "highlightPercent");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setShadowColor(shadowColor);
        setShadowPercent(shadowPercent);
        setHighlightColor(highlightColor);
        setHighlightPercent(highlightPercent);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        setColor(shadowColorLocation, color);
    }

    public void setShadowPercent(float percent) {
        shadowPercent = percent;
        setFloat(shadowPercentLocation, percent);
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
        setColor(highlightColorLocation, color);
    }

    public void setHighlightPercent(float percent) {
        highlightPercent = percent;
        setFloat(highlightPercentLocation, percent);
    }

    private void setColor(final int location, final int color) {
        // The upload is queued with runOnDraw, with location and color fixed at call time.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Channels become 0..1 and alpha is dropped: 0xFF804000 gives (0.502, 0.251, 0).
                GLES20.glUniform3f(location, Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
            }
        });
    }
}
