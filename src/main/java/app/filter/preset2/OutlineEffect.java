/*
 * Builds a filter graph that splits a RadiusBlendFilter output into two branches merged by a
 * ComposeZegmaFilter. The merged result then passes through a BlurThresholdFilterTwo, a
 * SaturationContrastBrightnessFilter and a ScrawlFilter, which is the output. Outlines are
 * computed after the merge, not before it. Construction reads the static values array, and
 * applyPresets later retunes the outline intensity and both sigmas.
 */
package app.filter.preset2;

import android.content.Context;

import app.gl.filter.BlurThresholdFilterTwo;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.SaturationContrastBrightnessFilter;
import app.gl.filter.ScrawlFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;

import common.util.MathUtils;
import filter.core.ParamStore;

public class OutlineEffect extends BaseFilter {
    public static final ParamStore presets = new ParamStore();
    static {
        presets.addParam("轮廓", 0.52f);
        presets.addParam("细节", 2.0f);
        presets.addParam("抽象度", 0.2f);
        presets.addParam("饱和度", 1.0f);
        presets.addParam("对比度", 1.0f);
        presets.addParam("亮度", 0.99f);
        presets.addParam("轮廓粗细", 0.18f);
    }
    public static float[] values = presets.toArray();


    /**
     * Kept as fields so applyPresets can retune them; each one is updated only when it is
     * non-null.
     */
    public ZegmaFilter abstractFilter;
    public BlurThresholdFilterTwo outlineFilter;
    public ComposeZegmaFilter hatchFilter;

    public OutlineEffect(Context context, SizeSpec sizeSpec){
        super(context,sizeSpec);
        RadiusBlendFilter radiusBlendFilter1=new RadiusBlendFilter(context, sizeSpec, -1.5f, 1.0f);
        ViewportSizeFilter viewportSizeFilter1=new ViewportSizeFilter(context, sizeSpec);
        abstractFilter=new ZegmaFilter(context, sizeSpec,10.0f*values[3]);
        ScreenSizeFilter screenSizeFilter1=new ScreenSizeFilter(context, sizeSpec);
        RadiusBlendFilter radiusBlendFilter2=new RadiusBlendFilter(context, sizeSpec, -4.0f, 1.0f);
        hatchFilter=new ComposeZegmaFilter(context, sizeSpec,10.0f*values[3]);
        // The intensity factor of 20 matches applyPresets; for example, 0.52 gives 10.4. The
        // threshold comes from MathUtils.mix over values[2].
        outlineFilter=new BlurThresholdFilterTwo(context, sizeSpec,values[1]*20,MathUtils.mix(1.0f,values[2],0.1f,0.02f), (int)(values[7]*4)+1);
        // The third argument is values[6] - 1 + 0.1, so a value of 1 yields 0.1 and 0.9 yields 0.
        SaturationContrastBrightnessFilter saturationContrastBrightnessFilter=new SaturationContrastBrightnessFilter(context, sizeSpec,values[4]*1.6f,values[5]*1.5f,values[6]-1+0.1f);
        ScrawlFilter scrawlFilter=new ScrawlFilter(context, sizeSpec);

        // Build the filter graph; branches merge into two-input filters at the given slot
        chain.addEndFilter(radiusBlendFilter1);

        // The first branch goes through radiusBlendFilter2 (-4.0) into hatchFilter slot 0; the
        // next branch, from the same source, fills slot 1.
        chain.startChain(radiusBlendFilter1);
        chain.addFilter(radiusBlendFilter2);
        chain.addFilterAt(hatchFilter,0);
        chain.startChain(radiusBlendFilter1);
        chain.addFilter(viewportSizeFilter1);
        chain.addFilter(abstractFilter);
        chain.addFilter(screenSizeFilter1);
        chain.addFilterAt(hatchFilter,1);
        chain.startChain(hatchFilter);
        // The outline stage runs on the merged image and feeds the adjustment and scrawl stages in
        // that order.
        chain.addFilter(outlineFilter);
        chain.addFilter(saturationContrastBrightnessFilter);
        chain.addFilter(scrawlFilter);
        // The ScrawlFilter output is the graph result.
        chain.lastFilter = scrawlFilter;
    }

    @Override
    public ParamStore createPresets() {
        ParamStore paramStore = new ParamStore();
        // These defaults equal the first and third entries of presets, 0.52 and 0.2.
        MathUtils.putParams(0.52f, paramStore, "outline", 0.2f, "abstractness");
        return paramStore;
    }

    @Override
    public void applyPresets(ParamStore p) {
        if (outlineFilter!=null) {
            // Outline 0.52 gives 10.4.
            outlineFilter.intensity = 20.0f * p.getValue("outline");
        }
        if (abstractFilter!=null) {
            // Abstractness 0.2 gives 2.0 to both filters.
            abstractFilter.sigma = 10.0f * p.getValue("abstractness");
        }
        if (hatchFilter!=null) {
            hatchFilter.sigma = 10.0f * p.getValue("abstractness");
        }
    }
}
