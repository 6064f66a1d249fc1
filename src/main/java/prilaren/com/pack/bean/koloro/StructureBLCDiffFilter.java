/*
 * Feeds a structure-difference shader its render size and a sampling step that grows with image
 * size. Both uniforms are set after initialization and again on every output size change.
 */
package prilaren.com.pack.bean.koloro;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.imageproc.filter.ImageFilter;
import app.asset.GlUtil;

public class StructureBLCDiffFilter extends ImageFilter {
    private int uSizeHandle;
    private int uBstepHandle;
    /**
     * Used only until onOutputSizeChanged computes a size-based step.
     */
    private float step = 0.001f;

    public StructureBLCDiffFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                GlUtil.loadShaderFromRaw(R.raw.filter_structure_blc_diff_fs));
    }

    @Override
    public void onInit() {
        super.onInit();
        uSizeHandle = GLES20.glGetUniformLocation(getProgram(), "u_Size");
        uBstepHandle = GLES20.glGetUniformLocation(getProgram(), "bstep");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloatVec2(uSizeHandle, new float[]{mOutputWidth, mOutputHeight});
        setFloat(uBstepHandle, step);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setFloatVec2(uSizeHandle, new float[]{width, height});
        // One unit per 500 pixels of the longer side, with a floor of 1: 2000x1500 gives 4, and
        // 400x300 gives 0.8, which is raised to 1.
        step = (float) Math.max(Math.max(width, height) / 500.f, 1.0f);
        setFloat(uBstepHandle, step);
    }

}
