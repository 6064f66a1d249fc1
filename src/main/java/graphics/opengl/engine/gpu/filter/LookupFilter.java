/*
 * Recolours each pixel through a lookup texture: blue, scaled to 0..63, picks two neighbouring
 * tiles, red and green pick the cell inside each, and the two samples blend by blue's fraction
 * before intensity blends the result with the source, keeping its alpha.
 */
package graphics.opengl.engine.gpu.filter;

import android.opengl.GLES20;

import app.imageproc.filter.TwoInputFilter;

/**
 * Colour lookup: the second picture is a 512x512 LUT of 8x8 tiles of 64 blue levels; the looked-up
 * colour is mixed with the source by intensity (1 = full lookup).
 */
public class LookupFilter extends TwoInputFilter {
    public int intensityLocation;
    public float intensity = 1f;

    public LookupFilter() {
        // Example: blue 0.5 gives b 31.5, so tiles 31 and 32 blend half and half; tile 31 sits at
        // column 7, row 3, so black samples (448.5, 192.5)/512.
        super("precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "varying vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform float intensity;\n"
                + "vec2 tile(float i, vec3 c) {\n"
                + "    vec2 q = vec2(mod(i, 8.0), floor(i / 8.0));\n"
                + "    return (q * 64.0 + 0.5 + c.rg * 63.0) / 512.0;\n"
                + "}\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float b = c.b * 63.0;\n"
                + "    vec4 l1 = texture2D(inputImageTexture2, tile(floor(b), c.rgb));\n"
                + "    vec4 l2 = texture2D(inputImageTexture2, tile(ceil(b), c.rgb));\n"
                + "    vec4 l = mix(l1, l2, fract(b));\n"
                + "    gl_FragColor = mix(c, vec4(l.rgb, c.a), intensity);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(programId, "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The intensity field is sent to the shader only here in this class.
        setFloat(intensityLocation, intensity);
    }
}
