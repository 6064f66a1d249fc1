package app.render.filter;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;
import app.imageproc.filter.TwoInputFilter;

/**
 * Keeps the input where the second texture (the cut mask) is white and clears it elsewhere.
 */
public class CutWidthMaskFilter extends TwoInputFilter {

    public CutWidthMaskFilter() {
        super(GlUtil.loadShaderFromRaw(R.raw.cut_with_mask_fs));
    }
}
