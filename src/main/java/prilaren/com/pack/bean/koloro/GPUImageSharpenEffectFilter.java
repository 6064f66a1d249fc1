package prilaren.com.pack.bean.koloro;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;
import app.imageproc.filter.ImageFilter;

/**
 * Sharpen: an unsharp mask over the four neighbours; the sampling step is one texel of the output,
 * its height taken from the width through the picture's aspect ratio.
 */
public class GPUImageSharpenEffectFilter extends ImageFilter {
    private int sharpnessLocation;
    private int texelSizeLocation;
    private float sharpness;
    private float scaleRatio = 1f;

    public GPUImageSharpenEffectFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                GlUtil.loadShaderFromRaw(R.raw.filter_sharpen_effect_fs));
    }

    @Override
    public void onInit() {
        super.onInit();
        sharpnessLocation = GLES20.glGetUniformLocation(getProgram(), "sharpness");
        texelSizeLocation = GLES20.glGetUniformLocation(getProgram(), "texelSize");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(sharpnessLocation, sharpness);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        updateTexelSize();
    }

    /** Width over height of the picture. */
    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
        updateTexelSize();
    }

    private void updateTexelSize() {
        if (mOutputWidth > 0) {
            setFloatVec2(texelSizeLocation, new float[]{1f / mOutputWidth, scaleRatio / mOutputWidth});
        }
    }

    /** Slider 0..100 onto -1..1; 50 leaves the picture as it is. */
    @Override
    public void setProgress(float progress) {
        sharpness = range(progress, -1f, 1f);
        setFloat(sharpnessLocation, sharpness);
    }
}
