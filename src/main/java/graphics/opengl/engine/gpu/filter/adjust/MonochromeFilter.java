/*
 * Blends each pixel towards its own luminance grey by an amount set from a slider. The grey is the
 * weighted sum 0.299 R + 0.587 G + 0.114 B. The amount is kept in a field and sent again by
 * onInitialized, so a value set before initialization is not lost.
 */
package graphics.opengl.engine.gpu.filter.adjust;

import android.opengl.GLES20;

import app.imageproc.filter.ImageFilter;

/**
 * Fade to monochrome: the slider 0..100 mixes the colour with its luminance grey, 0 leaving it as
 * it is.
 */
public class MonochromeFilter extends ImageFilter {
    private int intensityLocation;
    private float intensity;

    public MonochromeFilter() {
        // mix() gives the original colour at intensity 0 and the grey at 1. At 0.5, a pure red (1,
        // 0, 0) has l = 0.299 and becomes (0.65, 0.15, 0.15). Alpha is kept.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float intensity;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    gl_FragColor = vec4(mix(c.rgb, vec3(l), intensity), c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(intensityLocation, intensity);
    }

    @Override
    public void setProgress(float progress) {
        // Stored as well as sent, so onInitialized can send it again.
        intensity = range(progress, 0f, 1f);
        setFloat(intensityLocation, intensity);
    }
}
