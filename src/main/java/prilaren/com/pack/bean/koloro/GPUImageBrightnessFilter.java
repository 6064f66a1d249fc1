/*
 * One GPU pass with a pass-through vertex shader and the brightness fragment shader from a raw
 * resource; setProgress keeps the mapped offset in a field and pushes it to the "brightness"
 * uniform, and initialization pushes it again.
 */
package prilaren.com.pack.bean.koloro;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;
import app.imageproc.filter.ImageFilter;

/**
 * Brightness: adds the brightness offset to each channel.
 */
public class GPUImageBrightnessFilter extends ImageFilter {
    private int brightnessLocation;
    /**
     * Starts at 0, which adds nothing to any channel until setProgress runs.
     */
    private float brightness;

    public GPUImageBrightnessFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                GlUtil.loadShaderFromRaw(R.raw.filter_brightness_fs));
    }

    @Override
    public void onInit() {
        super.onInit();
        // Looked up once per program and reused by every later setFloat call.
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(brightnessLocation, brightness);
    }

    /** Slider 0..100 onto -0.5..0.5; 50 leaves the picture as it is. */
    @Override
    public void setProgress(float progress) {
        brightness = range(progress, -0.5f, 0.5f);
        setFloat(brightnessLocation, brightness);
    }
}
