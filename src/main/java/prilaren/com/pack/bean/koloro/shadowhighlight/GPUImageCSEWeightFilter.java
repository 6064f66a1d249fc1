package prilaren.com.pack.bean.koloro.shadowhighlight;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;
import app.imageproc.filter.ImageFilter;

/**
 * Weight-map pass of the shadow/highlight filter: writes each pixel's shadow weight to red and its
 * highlight weight to green, from its luminance.
 */
public class GPUImageCSEWeightFilter extends ImageFilter {
    public GPUImageCSEWeightFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                GlUtil.loadShaderFromRaw(R.raw.koloro_cse_weight_fs));
    }
}
