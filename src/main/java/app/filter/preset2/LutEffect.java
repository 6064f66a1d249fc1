/*
 * Builds a GPU filter graph that outlines the image, splits it into two branches, merges them in a
 * ComposeZegmaFilter, and ends with a LutSaturationContrastFilter fed a loaded drawable texture.
 * Starting strengths come from the static values array when the effect is constructed. Afterwards,
 * applyPresets retunes only the outline intensity and the two sigma values, through the three
 * public filter fields. The chain calls must run in the order shown, since each startChain and
 * addFilterAt refers to a filter already placed.
 */
package app.filter.preset2;

import android.content.Context;

import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.LutSaturationContrastFilter;
import app.gl.filter.PassthroughGrayFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;

import common.util.MathUtils;
import filter.core.ParamStore;
import app.texture.TextureLoader;

import com.calvinia.cartoon.cn.R;

public class LutEffect extends BaseFilter {
    /**
     * Shared by every instance and read only to build the static values array; createPresets
     * builds its own separate store.
     */
    public static final ParamStore presets = new ParamStore();
    static {
        presets.addParam("轮廓", 1.02f);
        presets.addParam("细节", 0.46f);
        presets.addParam("抽象度", 0.12f);
        presets.addParam("饱和度", 0.84f);
        presets.addParam("对比度", 0.85f);
        presets.addParam("亮度", 1.06f);
        presets.addParam("轮廓粗细", 0.1f);
    }
    /**
     * Computed once when the class loads and read only by the constructor, so later edits to the
     * array affect only effects built afterwards.
     */
    public static float[] values = presets.toArray();


    /**
     * Kept as fields so applyPresets can retune them after construction; each one is updated only
     * when it is non-null.
     */
    public ZegmaFilter abstractFilter;
    public BlurThresholdFilterOne outlineFilter;
    public ComposeZegmaFilter hatchFilter;

    public LutEffect(Context context,SizeSpec sizeSpec){
        super(context,sizeSpec);
        // With values[2] = 0.5 the threshold argument is 1.5 * 0.05 = 0.075. The last argument
        // truncates and then adds one: 0.1 * 4 = 0.4 becomes 0 + 1 = 1, so any value below 0.25
        // yields 1.
        outlineFilter=new BlurThresholdFilterOne(context, sizeSpec,values[1]*6,(2.0f-values[2])*0.05f, (int)(values[7]*4)+1);
        RadiusBlendFilter radiusBlendFilter1=new RadiusBlendFilter(context, sizeSpec, -2.0f, 1.0f);
        PassthroughGrayFilter passthroughGrayFilter = new PassthroughGrayFilter(context,sizeSpec);
        ViewportSizeFilter viewportSizeFilter1=new ViewportSizeFilter(context, sizeSpec);
        // Half the factor used for hatchFilter (5 against 10), the same factors applyPresets uses.
        abstractFilter=new ZegmaFilter(context, sizeSpec,5.0f*values[3]);
        ScreenSizeFilter screenSizeFilter1=new ScreenSizeFilter(context, sizeSpec);
        RadiusBlendFilter radiusBlendFilter2=new RadiusBlendFilter(context, sizeSpec, -4.0f, 1.0f);
        hatchFilter=new ComposeZegmaFilter(context, sizeSpec,10.0f*values[3]);
        // values[6] is shifted by -1, so a value of 1 passes 0 and 1.06 passes about 0.06.
        LutSaturationContrastFilter lutSaturationContrastFilter = new LutSaturationContrastFilter(context, sizeSpec,values[4],values[5],values[6]-1+0.0f, TextureLoader.instance.load(context, R.drawable.lut_vamvaki));

        // Build the filter graph; branches merge into two-input filters at the given slot
        chain.addEndFilter(outlineFilter);

        chain.addFilter(radiusBlendFilter1);
        chain.addFilter(passthroughGrayFilter);
        // The next additions branch from passthroughGrayFilter and feed hatchFilter's input slot
        // 0.
        chain.startChain(passthroughGrayFilter);
        chain.addFilter(radiusBlendFilter2);
        chain.addFilterAt(hatchFilter,0);

        // A second branch from the same source wraps abstractFilter between the viewport and
        // screen size stages and fills slot 1, so hatchFilter has both inputs before the chain
        // continues from it.
        chain.startChain(passthroughGrayFilter);
        chain.addFilter(viewportSizeFilter1);
        chain.addFilter(abstractFilter);
        chain.addFilter(screenSizeFilter1);
        chain.addFilterAt(hatchFilter,1);
        chain.startChain(hatchFilter);
        chain.addFilter(lutSaturationContrastFilter);
        // Marks the last stage as the graph's output.
        chain.lastFilter = lutSaturationContrastFilter;
    }

    @Override
    public ParamStore createPresets() {
        ParamStore paramStore = new ParamStore();
        // These defaults equal the first and third entries of the static presets table.
        MathUtils.putParams(1.02f, paramStore, "outline", 0.12f, "abstractness");
        return paramStore;
    }

    @Override
    public void applyPresets(ParamStore p) {
        // With outline 1.02 this gives 6.12, the same factor the constructor applies to values[1].
        if (outlineFilter!=null) {
            outlineFilter.intensity = 6.0f * p.getValue("outline");
        }
        if (abstractFilter!=null) {
            // With abstractness 0.12, abstractFilter gets 0.6 and hatchFilter gets 1.2.
            abstractFilter.sigma = 5.0f * p.getValue("abstractness");
        }
        if (hatchFilter!=null) {
            hatchFilter.sigma = 10.0f * p.getValue("abstractness");
        }
    }
}
