/*
 * Runs the saturation shader from resources with one float uniform. onInit finds its location, and
 * onInitialized and setProgress send the value to it.
 */
package app.render.filter;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;
import app.imageproc.filter.ImageFilter;

/**
 * Saturation: mixes the colour with its luminance grey; 0 is grey, 1 unchanged, 2 doubled.
 */
public class SaturationFilter extends ImageFilter {
    /**
     * Filled in by onInit from the linked program; it must exist before setFloat can reach the
     * shader.
     */
    private int saturationLocation;
    /**
     * Holds the last value set, which onInitialized sends again so the setting holds once the
     * program is ready.
     */
    private float saturation;

    public SaturationFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                GlUtil.loadShaderFromRaw(R.raw.filter_saturation_fs));
    }

    @Override
    public void onInit() {
        super.onInit();
        saturationLocation = GLES20.glGetUniformLocation(getProgram(), "saturation");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(saturationLocation, saturation);
    }

    /** Slider 0..100 onto 0..2; 50 leaves the picture as it is. */
    @Override
    public void setProgress(float progress) {
        saturation = range(progress, 0f, 2f);
        setFloat(saturationLocation, saturation);
    }
}
