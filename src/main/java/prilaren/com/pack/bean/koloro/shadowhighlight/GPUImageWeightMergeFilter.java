/*
 * Draws the input image combined with a weight texture in the weight-merge fragment shader,
 * controlled by two float uniforms, highlight and shadow. GPUImageShadowHighlightFilter sets both
 * values and the weight texture before each of its draws.
 */
package prilaren.com.pack.bean.koloro.shadowhighlight;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;
import app.imageproc.filter.TwoInputFilter;

/**
 * @Description: 权重合并
 */
public class GPUImageWeightMergeFilter extends TwoInputFilter {
    private static final String TAG = "GPUImageWeightMergeFilter";
    
    private float highlight;
    private int highlightLoc;
    private float shadow;
    private int shadowLoc;
    
    public GPUImageWeightMergeFilter() {
        super(GlUtil.loadShaderFromRaw(R.raw.koloro_weight_merge_fs));
    }
    
    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
    }
    
    @Override
    public void onInit() {
        super.onInit();
        // The locations are looked up once the program exists; setHighlight and setShadow pass
        // them to setFloat.
        highlightLoc = GLES20.glGetUniformLocation(programId, "highlight");
        shadowLoc = GLES20.glGetUniformLocation(programId, "shadow");
    }
    
    public void setHighlight(float highlight) {
        this.highlight = highlight;
        setFloat(highlightLoc, highlight);
    }
    
    public void setShadow(float shadow) {
        this.shadow = shadow;
        setFloat(shadowLoc, shadow);
    }
    
    public void setWeightTexture(int textureId) {
        // The weight map is fed in as the second input of the two-input filter.
        mFilterSourceTexture2 = textureId;
    }
}
