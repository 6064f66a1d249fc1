/*
 * One GPU pass with a pass-through vertex shader and a fragment shader loaded from a raw resource;
 * the fade strength is kept in a field and sent to the shader's "fade" uniform both when the
 * slider moves and when the filter finishes initializing.
 */
package prilaren.com.pack.bean.koloro;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;
import app.imageproc.filter.ImageFilter;

/**
 * Fade: mixes the colour toward a washed-out copy with lifted blacks.
 */
public class FadeFilter extends ImageFilter {
    private int fadeLocation;
    private float fade;

    public FadeFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                GlUtil.loadShaderFromRaw(R.raw.filter_fade_fs));
    }

    @Override
    public void onInit() {
        super.onInit();
        fadeLocation = GLES20.glGetUniformLocation(getProgram(), "fade");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Sends the stored strength again, so a value set by setProgress before the program was
        // ready still applies.
        setFloat(fadeLocation, fade);
    }

    /** Slider 0..100 onto 0..1; 0 leaves the picture as it is. */
    @Override
    public void setProgress(float progress) {
        fade = range(progress, 0f, 1f);
        setFloat(fadeLocation, fade);
    }
}
