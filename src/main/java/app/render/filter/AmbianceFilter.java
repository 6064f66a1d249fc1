package app.render.filter;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;
import app.imageproc.filter.ImageFilter;

/**
 * Ambiance: lifts the shadows and holds the highlights by the ambiance amount (negative deepens them).
 */
public class AmbianceFilter extends ImageFilter {
    private int ambianceLocation;
    private float ambiance;

    public AmbianceFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                GlUtil.loadShaderFromRaw(R.raw.filter_ambiance_fs));
    }

    @Override
    public void onInit() {
        super.onInit();
        ambianceLocation = GLES20.glGetUniformLocation(getProgram(), "ambiance");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(ambianceLocation, ambiance);
    }

    /** Slider 0..100 onto -0.5..0.5; 50 leaves the picture as it is. */
    @Override
    public void setProgress(float progress) {
        ambiance = range(progress, -0.5f, 0.5f);
        setFloat(ambianceLocation, ambiance);
    }
}
