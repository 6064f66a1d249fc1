/*
 * Builds a fixed chain of GL filters for one drawing preset and exposes two of its settings for
 * live tuning. The constructor creates every stage from the static DEFAULTS table. It wires them
 * into the inherited stack as a main run plus two branches that meet in hatchFilter's two input
 * slots, then ends on a paper texture layer. createParams and applyParams map the "outline" and
 * "abstractness" values onto the three filters held in fields.
 */
package app.filter.preset;

import android.content.Context;

import app.calvalor.task.BitmapUtils;
import filter.core.ParamStore;
import filter.core.base.BaseFilter;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import filter.gl.GlFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.SaturationContrastBrightnessFilter;
import app.gl.filter.ScalingBitmapFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import filter.gl.color.ColorBalanceFilter;
import filter.gl.layer.PaperTextureLayer;
import filter.gl.layer.SketchEdgeFilter;
import app.util.AlignMath;

import com.calvinia.cartoon.cn.R;

public class ContourFilter extends BaseFilter {

    /**
     * Labels are numbered 1 to 7 in insertion order, so DEFAULTS has eight slots and DEFAULTS[k]
     * is the k-th label; reordering these addParam calls shifts every index used in the
     * constructor.
     */
    public static final ParamStore PRESET_PARAMS = new ParamStore();
    public static float[] DEFAULTS;
    static {
        PRESET_PARAMS.addParam("轮廓", 0.85f);
        PRESET_PARAMS.addParam("细节", 0.85f);
        PRESET_PARAMS.addParam("抽象度", 0.09f);
        PRESET_PARAMS.addParam("饱和度", 0.38f);
        PRESET_PARAMS.addParam("对比度", 2.0f);
        PRESET_PARAMS.addParam("亮度", 1.13f);
        PRESET_PARAMS.addParam("轮廓粗细", 0.0f);
        DEFAULTS = PRESET_PARAMS.toArray();
    }


    /**
     * These three live in fields because applyParams retunes them after construction; every other
     * stage keeps its constructor values.
     */
    public BlurThresholdFilterOne edgeFilter;
    public ZegmaFilter blurFilter;
    public ComposeZegmaFilter hatchFilter;

    public ContourFilter(Context ctx, SizeSpec size) {
        super(ctx, size);


        // With the defaults this passes 0.38, 2.0 and -1 + 1.13 = 0.13.
        SaturationContrastBrightnessFilter filter = new SaturationContrastBrightnessFilter(ctx, size,  1*DEFAULTS[4],1*DEFAULTS[5],-1+1*DEFAULTS[6]);
        // The first argument uses the same factor 2 that applyParams uses for intensity, so the
        // default 0.85 gives 1.7; the last argument is (int)(0.0 * 4) + 1 = 1.
        edgeFilter = new BlurThresholdFilterOne(ctx, size, 2*DEFAULTS[1], AlignMath.blend(1f, DEFAULTS[2], 0.1f, 0.03f), (int)(DEFAULTS[7]*4) + 1);


        ScalingBitmapFilter hatch = new ScalingBitmapFilter(ctx, size,3,
                BitmapUtils.decodeResourceLowMem(ctx, R.drawable.mtr_penink3));

        ViewportSizeFilter vpSize = new ViewportSizeFilter(ctx, size);
        // Sigmas follow the factors in applyParams: 10 * 0.09 = 0.9 here and 15 * 0.09 = 1.35 for
        // hatchFilter.
        blurFilter = new ZegmaFilter(ctx, size, 10 * DEFAULTS[3]);
        ScreenSizeFilter screenSize = new ScreenSizeFilter(ctx, size);
        RadiusBlendFilter radiusBlendFilter = new RadiusBlendFilter(ctx,size,-4,1);

        hatchFilter = new ComposeZegmaFilter(ctx, size,  15 * DEFAULTS[3]);


        SketchEdgeFilter sketchEdgeFilter = new SketchEdgeFilter(ctx,size);
        ColorBalanceFilter colorBalanceFilter = new ColorBalanceFilter(ctx,size);
        colorBalanceFilter.balance = new float[] {8, 8, 224};
        GlFilter paperFilter = new PaperTextureLayer( ctx, size);

        paperFilter.setInput(1,BitmapUtils.decodeResourceLowMem(ctx, R.drawable.cottonpaper));

        stack.addEndFilter(filter);
        stack.addFilter(edgeFilter);
        stack.addFilter(hatch);


        // Both branches start from hatch. The radius-blend branch lands in hatchFilter slot 0, and
        // the viewport, blur and screen-size branch lands in slot 1.
        stack.startChain(hatch);
        stack.addFilter(radiusBlendFilter);
        stack.addFilterAt(hatchFilter, 0);

        stack.startChain(hatch);
        stack.addFilter(vpSize);
        stack.addFilter(blurFilter);
        stack.addFilter(screenSize);

        stack.addFilterAt(hatchFilter, 1);

        // Final run from the combined result; lastFilter marks paperFilter as the pipeline output.
        stack.startChain(hatchFilter);
        stack.addFilter(sketchEdgeFilter);
        stack.addFilter(colorBalanceFilter);
        stack.addFilter(paperFilter);

        stack.lastFilter = paperFilter;

    }
    @Override
    public ParamStore createParams() {
        ParamStore store = new ParamStore();
        // The values 0.85 and 0.09 match DEFAULTS[1] and DEFAULTS[3] used in the constructor.
        AlignMath.addTwoParams(0.85f, store, "outline", 0.09f, "abstractness");
        return store;
    }

    @Override
    public void applyParams(ParamStore store) {
        // A missing key reads as -1 from ParamStore.getValue, which would give an intensity of -2
        // and negative sigmas; a filter is skipped only when its field is null.
        if(edgeFilter!=null){
            edgeFilter.intensity = 2*store.getValue("outline");
        }
        if(blurFilter!=null){
            blurFilter.sigma = 10*store.getValue("abstractness");
        }
        if(hatchFilter!=null){
            hatchFilter.sigma = 15*store.getValue("abstractness");
        }
    }
}
