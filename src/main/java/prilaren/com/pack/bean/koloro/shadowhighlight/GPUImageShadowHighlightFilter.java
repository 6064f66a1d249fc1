/*
 * Builds a shadow and highlight adjustment from three sub-filters. GPUImageCSEWeightFilter renders
 * a weight map of the input into a private FrameBuffer, GaussianBlurFilter blurs that map, and
 * GPUImageWeightMergeFilter draws the input with the blurred map as its second texture under
 * shadow and highlight uniforms. The blurred map's texture id is cached in weight, where -1 means
 * it must be rebuilt; only onOutputSizeChanged and onDestroy reset it. Highlight and shadow are
 * stored as progress divided by 20, and setHighShadowIdx chooses which of the two setProgress
 * updates.
 */
package prilaren.com.pack.bean.koloro.shadowhighlight;

import android.opengl.GLES20;
import android.util.Log;

import app.util.AlignMath;

import app.gl.FrameBuffer;
import app.imageproc.filter.ImageFilter;

import java.nio.FloatBuffer;

import prilaren.com.pack.bean.koloro.GaussianBlurFilter;

public class GPUImageShadowHighlightFilter extends ImageFilter {
    private static final String TAG = "GPUImageShadowHighli";
    
    /**
     * 2.5 is progress 50 divided by 20, the neutral point at which both merge uniforms come out as
     * 0.
     */
    private final float DEFAULT_VALUE = 2.5f;
    
    private final float DEFAULT_HIGH_VALUE = 2.5f;
    private final float DEFAULT_SHADOW_VALUE = 2.5f;
    
    /**
     * 0 routes setProgress to highlight; any other value routes it to shadow.
     */
    private int index = 0;
    private double highlightProgress;
    private double shadowProgress;
    
    private float highlight = DEFAULT_HIGH_VALUE;
    private float shadow = DEFAULT_SHADOW_VALUE;
    
    /**
     * -1 marks the map as not built; otherwise this holds the texture id returned by the blur
     * pass.
     */
    private int weight = -1;
    private GPUImageWeightMergeFilter weightMergeFilter;
    private GPUImageCSEWeightFilter cseWeightFilter;
    private GaussianBlurFilter gaussianBlurFilter;
    private FrameBuffer frameBuffer;
    
    public GPUImageShadowHighlightFilter() {
        weightMergeFilter = new GPUImageWeightMergeFilter();
        cseWeightFilter = new GPUImageCSEWeightFilter();
        gaussianBlurFilter = new GaussianBlurFilter();
        frameBuffer = new FrameBuffer();
    }
    
    private boolean isValueDefault(float progress) {
        return !(Math.abs(progress - DEFAULT_VALUE) > 0.0001);
    }
    
    private void resetWeight() {
        weight = -1;
    }
    
    @Override
    public boolean isDefaultValue() {
        return (isValueDefault(highlight) && isValueDefault(shadow));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restoring the defaults here makes isDefaultValue true again after destroy.
        highlight = DEFAULT_HIGH_VALUE;
        shadow = DEFAULT_SHADOW_VALUE;
        resetWeight();
        if (weightMergeFilter != null) {
            weightMergeFilter.destroy();
        }
        if (cseWeightFilter != null) {
            cseWeightFilter.destroy();
        }
        if (gaussianBlurFilter != null) {
            gaussianBlurFilter.destroy();
        }
        if (frameBuffer != null) {
            frameBuffer.release();
        }
    }
    
    @Override
    public int onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (weight == -1) {
            frameBuffer.bind(mOutputWidth, mOutputHeight, false);
            AlignMath.clearViewport(0, 0, mOutputWidth, mOutputHeight, 0f, 0f, 0f, 0f, GLES20.GL_COLOR_BUFFER_BIT);
            cseWeightFilter.onDraw(textureId, cubeBuffer, textureBuffer);
            
            // The weight map's texture is taken from frameBuffer before unbinding, then passed to
            // the blur, whose output replaces it.
            weight = frameBuffer.getTextureId();
            frameBuffer.unbind();
            weight = gaussianBlurFilter.onDraw(weight, cubeBuffer, textureBuffer);
        }
        
        // Clears whatever framebuffer is bound on entry so the merge draws into it; the method
        // returns the input id, not a new texture.
        AlignMath.clearViewport(0, 0, mOutputWidth, mOutputHeight, 0f, 0f, 0f, 0f, GLES20.GL_COLOR_BUFFER_BIT);
        // Shadow becomes shadow/5 - 0.5 and highlight becomes (highlight/5 - 0.5) * 1.75. Progress
        // 100 gives 5, hence 0.5 and 0.875; progress 0 gives -0.5 and -0.875; progress 50 gives 0
        // for both.
        weightMergeFilter.setShadow(((shadow / 5f) - 0.5f) * 2f * 0.5f);
        weightMergeFilter.setHighlight(((highlight / 5f) - 0.5f) * 1.75f);
        
        weightMergeFilter.setWeightTexture(weight);
        weightMergeFilter.onDraw(textureId, cubeBuffer, textureBuffer);
        return textureId;
    }
    
    @Override
    public void onInit() {
        super.onInit();
        if (weightMergeFilter != null) {
            weightMergeFilter.init();
        }
        if (cseWeightFilter != null) {
            cseWeightFilter.init();
        }
        if (gaussianBlurFilter != null) {
            gaussianBlurFilter.init();
            // The blur strength for the weight map is fixed at progress 100.
            gaussianBlurFilter.setProgress(100);
        }
        isInitialized = true;
    }
    
    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (weightMergeFilter != null) {
            weightMergeFilter.onOutputSizeChanged(width, height);
        }
        if (cseWeightFilter != null) {
            cseWeightFilter.onOutputSizeChanged(width, height);
        }
        if (gaussianBlurFilter != null) {
            gaussianBlurFilter.onOutputSizeChanged(width, height);
        }
        // A new size invalidates the cached map, so the next draw rebuilds it at the new
        // dimensions.
        resetWeight();
    }
    
    public void setHighShadowIdx(int highShadowIdx) {
        this.index = highShadowIdx;
    }
    
    public void setHighlight(float highlight) {
        this.highlight = highlight / 20f;
    }
    
    @Override
    public void setProgress(float progress) {
        // Divides by 20, so progress 50 becomes the default 2.5.
        double progress_ = progress / 20f;
        if (this.index == 0) {
            highlightProgress = progress;
            this.highlight = (float) progress_;
        } else {
            shadowProgress = progress;
            this.shadow = (float) progress_;
        }
        Log.w(TAG, "setProgress: " + index + ", " + (index == 0 ? highlightProgress : shadowProgress));
    }
    
    public void setShadow(float shadow) {
        this.shadow = shadow / 20f;
    }
}
