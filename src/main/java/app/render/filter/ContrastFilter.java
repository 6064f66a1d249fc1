/*
 * Runs the contrast shader from resources with one float uniform. onInit looks up its location,
 * and both onInitialized and setProgress send the stored value to it.
 */
package app.render.filter;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;
import app.imageproc.filter.ImageFilter;

/**
 * Contrast: stretches the colour away from mid grey by the contrast factor.
 */
public class ContrastFilter extends ImageFilter {
    /**
     * Filled in by onInit from the linked program; setFloat calls use it.
     */
    private int contrastLocation;
    /**
     * Holds the last slider value so that onInitialized can send it again once the program exists.
     */
    private float contrast;

    public ContrastFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                GlUtil.loadShaderFromRaw(R.raw.filter_contrast_fs));
    }

    @Override
    public void onInit() {
        super.onInit();
        contrastLocation = GLES20.glGetUniformLocation(getProgram(), "contrast");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(contrastLocation, contrast);
    }

    /** Slider 0..100 onto 0.5..1.5; 50 leaves the picture as it is. */
    @Override
    public void setProgress(float progress) {
        contrast = range(progress, 0.5f, 1.5f);
        setFloat(contrastLocation, contrast);
    }
}
