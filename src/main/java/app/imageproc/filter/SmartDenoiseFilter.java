/*
 * Denoise filter that pairs the base pass-through vertex shader with a fragment shader loaded from
 * a raw resource. onInit looks up four extra uniform locations once the base program exists.
 * onInitialized queues their starting values for the first onDraw.
 */
package app.imageproc.filter;

import android.opengl.GLES20;

import app.asset.GlUtil;

import com.calvinia.cartoon.cn.R;

public class SmartDenoiseFilter extends ImageFilter {
    /**
     * Static, so it is loaded once when the class initializes.
     */
    public static final String smartDenoiseShader = GlUtil.loadShaderFromRaw(R.raw.smart_denoise_fs);

    public int sigmaLocation;
    public int kSigmaLocation;
    public int thresholdLocation;
    public int resolutionLocation;

    public float sigma = 0.3f;
    public float kSigma = 0.85f;
    public float threshold = 0.1f;
    /**
     * Stays 0,0 here; it is passed by reference, so writes into it before a draw change what gets
     * uploaded.
     */
    public float[] resolution = new float[2];

    public SmartDenoiseFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                smartDenoiseShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        sigmaLocation = GLES20.glGetUniformLocation(programId, "uSigma");
        kSigmaLocation = GLES20.glGetUniformLocation(programId, "ukSigma");
        thresholdLocation = GLES20.glGetUniformLocation(programId, "uThreshold");
        resolutionLocation = GLES20.glGetUniformLocation(programId, "uResolution");
    }

    @Override
    public void onInitialized() {
        // These values are read at queue time; later field changes are not queued by this class.
        setFloat(sigmaLocation, sigma);
        setFloat(kSigmaLocation, kSigma);
        setFloat(thresholdLocation, threshold);
        runOnDraw(new Vec2UniformTask(this, resolutionLocation, resolution));
    }
}
