/*
 * Rotates the hue of every pixel of the input texture by an angle set from a slider. The shader
 * converts each colour into YIQ, turns the I/Q chroma pair by that angle and converts back, so
 * luma (Y) stays as it was. The angle is kept in a field, and onInitialized sends it again once
 * the filter is ready.
 */
package graphics.opengl.engine.gpu.filter.adjust;

import android.opengl.GLES20;

import app.imageproc.filter.ImageFilter;

/**
 * Hue: turns every colour round the colour wheel; the slider 0..100 maps onto -180..180 degrees.
 */
public class HueFilter extends ImageFilter {
    private int hueLocation;
    private float hue;

    public HueFilter() {
        // At 0 degrees cos is 1 and sin is 0, so i2 equals i and q2 equals q and the colour comes
        // back nearly unchanged. The result is clamped because the back-conversion can leave 0..1,
        // and alpha passes through untouched.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float hue;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float y = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    float i = dot(c.rgb, vec3(0.596, -0.274, -0.322));\n"
                + "    float q = dot(c.rgb, vec3(0.211, -0.523, 0.312));\n"
                + "    float a = radians(hue);\n"
                + "    float i2 = i * cos(a) - q * sin(a);\n"
                + "    float q2 = i * sin(a) + q * cos(a);\n"
                + "    vec3 r = vec3(y + 0.956 * i2 + 0.621 * q2, y - 0.272 * i2 - 0.647 * q2, y - 1.106 * i2 + 1.703 * q2);\n"
                + "    gl_FragColor = vec4(clamp(r, 0.0, 1.0), c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        // glGetUniformLocation returns -1 for a name the linked program does not use.
        hueLocation = GLES20.glGetUniformLocation(getProgram(), "hue");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Pushes a hue that setProgress stored earlier into the ready program.
        setFloat(hueLocation, hue);
    }

    @Override
    public void setProgress(float progress) {
        // The field keeps the angle so that onInitialized can send it again.
        hue = range(progress, -180f, 180f);
        setFloat(hueLocation, hue);
    }
}
