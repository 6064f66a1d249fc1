package app.render.blend;

import android.opengl.GLES20;

import app.imageproc.filter.TwoInputFilter;

/**
 * A layer mix: the second picture is blended onto the first by the subclass's blend function,
 * then laid over it by its own alpha and by intensity (0 = first picture only). intensity starts
 * at the given maximum.
 */
public class BlendMode extends TwoInputFilter {
    public float intensity;
    public final float maxIntensity;
    public int intensityLocation;

    /** blendFunction is the GLSL body of vec3 blend(vec3 base, vec3 top). */
    public BlendMode(String blendFunction, float maxIntensity) {
        super("precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "varying vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform float intensity;\n"
                + "float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }\n"
                + "vec3 blend(vec3 base, vec3 top) {\n" + blendFunction + "\n}\n"
                + "void main() {\n"
                + "    vec4 b = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec4 t = texture2D(inputImageTexture2, textureCoordinate2);\n"
                + "    vec3 r = clamp(blend(b.rgb, t.rgb), 0.0, 1.0);\n"
                + "    gl_FragColor = vec4(mix(b.rgb, r, t.a * intensity), b.a);\n"
                + "}");
        this.maxIntensity = maxIntensity;
        this.intensity = maxIntensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(programId, "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        applyIntensity();
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        applyIntensity();
    }

    /** Sends the intensity field to the shader at the next draw. */
    public void applyIntensity() {
        setFloat(intensityLocation, intensity);
    }
}
