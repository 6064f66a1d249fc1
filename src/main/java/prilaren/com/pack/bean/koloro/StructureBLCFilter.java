/*
 * Applies an intensity-weighted adjustment as a two-input GL filter. On the first draw it runs
 * StructureBLCDiffFilter over the input into a private FrameBuffer. The fragment shader then
 * receives the input together with that texture and an intensity uniform. The diff texture is
 * cached in blurTextureId and reused on later draws until resetTextureId2 sets it back to zero, so
 * callers reset it whenever the input image changes. Init, initialized, size-change and destroy
 * calls are forwarded to the inner diff filter so both programs work at the same output size.
 */
package prilaren.com.pack.bean.koloro;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.gl.FrameBuffer;
import app.asset.GlUtil;
import app.imageproc.filter.TwoInputFilter;

import java.nio.FloatBuffer;

public class StructureBLCFilter extends TwoInputFilter {
    private static final String TAG = "StructureBLCFilter";
    
    //强度
    private int intensityHandle;
    /**
     * Mirrors the value last sent to the shader; isDefaultValue compares it with DEFAULT_VALUE, so
     * any value within 0.0001 of 0 (for example 0.00005) counts as default.
     */
    private float intensity;
    private final float DEFAULT_VALUE = 0;
    private final float MIN_VALUE = -1.5f;
    private final float MAX_VALUE = 1.5f;
    
    private StructureBLCDiffFilter structureBLCDiffFilter;
    /**
     * Zero means the diff pass has not run yet for the current input; any other value is the
     * FrameBuffer's texture.
     */
    private int blurTextureId = 0;
    
    private FrameBuffer frameBuffer;
    
    public StructureBLCFilter() {
        super("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "   textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                GlUtil.loadShaderFromRaw(R.raw.filter_structure_blc_fs));
        this.intensity = 1f;
        this.structureBLCDiffFilter = new StructureBLCDiffFilter();
        this.intensity = DEFAULT_VALUE;
        this.frameBuffer = new FrameBuffer();
    }
    
    /**
     * 设置强度
     *
     * @param intensity 强度
     */
    private void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensityHandle, intensity);
    }
    
    @Override
    public boolean isDefaultValue() {
        // A tolerance is used instead of equality because intensity arrives as a clamped float.
        return !(Math.abs(intensity - DEFAULT_VALUE) > 0.0001);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached texture is deleted and its id zeroed before the inner filter and the
        // FrameBuffer are torn down.
        int textureId[] = {blurTextureId};
        GLES20.glDeleteTextures(1, textureId, 0);
        blurTextureId = 0;
        structureBLCDiffFilter.destroy();
        if (frameBuffer != null) {
            frameBuffer.release();
        }
    }
    
    @Override
    public int onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (blurTextureId == 0) {
            // The group's target is bound again after the diff pass, so this filter draws into it.
            int[] target = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, target, 0);
            frameBuffer.bind(mOutputWidth, mOutputHeight, false);
            // Clearing before the diff pass ensures nothing from an earlier pass survives in the
            // reused buffer.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glViewport(0, 0, getOutputWidth(), getOutputHeight());
            structureBLCDiffFilter.onDraw(textureId, cubeBuffer, textureBuffer);
            frameBuffer.unbind();
            // The texture id is read after unbinding, once the diff result is complete.
            blurTextureId = frameBuffer.getTextureId();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target[0]);
        }
        // The cached diff texture becomes the second sampler input for the parent's draw of the
        // input.
        mFilterSourceTexture2 = blurTextureId;
        return super.onDraw(textureId, cubeBuffer, textureBuffer);
    }
    
    @Override
    public void onInit() {
        super.onInit();
        // Looked up after super.onInit, which provides the program returned by getProgram;
        // setIntensity relies on this handle.
        intensityHandle = GLES20.glGetUniformLocation(getProgram(), "intensity");
        structureBLCDiffFilter.onInit();
    }
    
    @Override
    public void onInitialized() {
        super.onInitialized();
        structureBLCDiffFilter.onInitialized();
    }
    
    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        structureBLCDiffFilter.onOutputSizeChanged(width, height);
    }
    
    /**
     * Forces the next onDraw to rerun the diff pass.
     */
    public void resetTextureId2() {
        blurTextureId = 0;
    }
    
    @Override
    public void setProgress(float progress) {
        // Progress is passed through range with bounds -1.5 and 1.5 before it reaches the shader;
        // setIntensity is private, so this is the only way to change the value.
        setIntensity(range(progress, MIN_VALUE, MAX_VALUE));
    }
}
