package app.render.filter;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;
import app.imageproc.filter.ImageFilter;

/**
 * Exposure: scales the colour by two to the power of the exposure value, in stops.
 */
public class ExposureFilter extends ImageFilter {
    private int exposureLocation;
    private float exposure;

    public ExposureFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                GlUtil.loadShaderFromRaw(R.raw.filter_exposure_fs));
    }

    @Override
    public void onInit() {
        super.onInit();
        exposureLocation = GLES20.glGetUniformLocation(getProgram(), "exposure");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(exposureLocation, exposure);
    }

    /** Slider 0..100 onto -1..1; 50 leaves the picture as it is. */
    @Override
    public void setProgress(float progress) {
        exposure = range(progress, -1f, 1f);
        setFloat(exposureLocation, exposure);
    }
}
