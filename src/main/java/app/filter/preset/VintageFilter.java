/*
 * Builds a fixed chain of GL filters for a preset that adds an ink overlay and a fabric paper
 * texture. A LUT pass and blurPass feed edge detection. The edge result splits into two branches
 * that recombine in hatchFilter. Ink overlay, color balance, tone and paper layers then follow,
 * and the paper layer is the output. applyParams retunes edge intensity and the two sigmas held in
 * fields.
 */
package app.filter.preset;

import android.content.Context;

import app.calvalor.task.BitmapUtils;
import filter.core.ParamStore;
import filter.core.base.BaseFilter;
import app.gl.filter.BitmapOverlayFilter;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import filter.gl.GlFilter;
import app.gl.filter.LutSaturationContrastFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.SaturationContrastBrightnessFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.SpacingRadiusFilter;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import filter.gl.color.ColorBalanceFilter;
import filter.gl.layer.PaperTextureLayer;
import app.util.AlignMath;

import com.calvinia.cartoon.cn.R;

public class VintageFilter extends BaseFilter {

    /**
     * Seven labels are numbered 1 to 7, so DEFAULTS has eight slots with slot 0 unused.
     */
    public static final ParamStore PRESET_PARAMS = new ParamStore();
    public static float[] DEFAULTS;
    static {
        PRESET_PARAMS.addParam("轮廓", 1f);
        PRESET_PARAMS.addParam("细节", 2f);
        PRESET_PARAMS.addParam("抽象度", 0.15f);
        PRESET_PARAMS.addParam("饱和度", 1.55f);
        PRESET_PARAMS.addParam("对比度", 1f);
        PRESET_PARAMS.addParam("亮度", 0.1f);
        PRESET_PARAMS.addParam("轮廓粗细", 0.16f);
        DEFAULTS = PRESET_PARAMS.toArray();
    }

    public BlurThresholdFilterOne edgeFilter;
    public ZegmaFilter blurFilter;
    public ComposeZegmaFilter hatchFilter;

    public VintageFilter(Context ctx, SizeSpec size) {
        super(ctx, size);
        LutSaturationContrastFilter lut = new LutSaturationContrastFilter(ctx, size, 0, 0.8f, 0.15f, BitmapUtils.decodeResourceLowMem(ctx, R.drawable.lut_vamvaki) );
        SpacingRadiusFilter blurPass = new SpacingRadiusFilter(ctx, size, 1f, 2f);

        // With the defaults: intensity 1, second argument 0.05 * (2 - 2) = 0, and last argument
        // (int)(0.16 * 4) + 2 = 0 + 2 = 2.
        edgeFilter = new BlurThresholdFilterOne(ctx, size, 1*DEFAULTS[1],0.05f*(2f - DEFAULTS[2]), (int)(DEFAULTS[7]*4) + 2);
        ViewportSizeFilter vpSize = new ViewportSizeFilter(ctx, size);
        // 10 * 0.15 = 1.5 for both blurFilter and hatchFilter, matching applyParams.
        blurFilter = new ZegmaFilter(ctx, size, 10 * DEFAULTS[3]);
        ScreenSizeFilter screenSize = new ScreenSizeFilter(ctx, size);
        RadiusBlendFilter radiusBlendFilter = new RadiusBlendFilter(ctx,size,-4,1);
        hatchFilter = new ComposeZegmaFilter(ctx, size,  10 * DEFAULTS[3]);



        // With the defaults this passes 1.55, 1 and 0.2 * 0.1 = 0.02.
        SaturationContrastBrightnessFilter filter = new SaturationContrastBrightnessFilter(ctx, size,  1*DEFAULTS[4],1*DEFAULTS[5],0.2f*DEFAULTS[6]);

        BitmapOverlayFilter hatch = new BitmapOverlayFilter(ctx, size,BitmapUtils.decodeResourceLowMem(ctx, R.drawable.mtr_blueink));
        ColorBalanceFilter colorBalanceFilter = new ColorBalanceFilter(ctx,size);
        colorBalanceFilter.balance = new float[] {8, 8, 224};


        GlFilter paperFilter = new PaperTextureLayer( ctx, size);
        paperFilter.setInput(1,BitmapUtils.decodeResourceLowMem(ctx, R.drawable.fabriccanvas));


        // The main run goes from the LUT through blurPass into edgeFilter.
        stack.addEndFilter(lut);
        stack.addFilter(blurPass);

        stack.startChain(blurPass);
        stack.addFilter(edgeFilter);

        // Both branches from edgeFilter meet in hatchFilter: slot 0 comes through
        // radiusBlendFilter, and slot 1 comes through the viewport, blur and screen-size passes.
        stack.startChain(edgeFilter);
        stack.addFilter(radiusBlendFilter);
        stack.addFilterAt(hatchFilter, 0);

        stack.startChain(edgeFilter);
        stack.addFilter(vpSize);
        stack.addFilter(blurFilter);
        stack.addFilter(screenSize);

        stack.addFilterAt(hatchFilter, 1);

        // Here the tone filter runs after hatching and color balance, just before the paper layer,
        // which is the output.
        stack.startChain(hatchFilter);
        stack.addFilter(hatch);
        stack.addFilter(colorBalanceFilter);
        stack.addFilter(filter);
        stack.addFilter(paperFilter);

        stack.lastFilter = paperFilter;

    }
    @Override
    public ParamStore createParams() {
        ParamStore store = new ParamStore();
        // The values 1 and 0.15 match DEFAULTS[1] and DEFAULTS[3] used in the constructor.
        AlignMath.addTwoParams(1f, store, "outline", 0.15f, "abstractness");
        return store;
    }

    @Override
    public void applyParams(ParamStore store) {
        // outline maps with factor 1 and abstractness with factor 10; a missing key reads as -1.
        if(edgeFilter!=null){
            edgeFilter.intensity = 1*store.getValue("outline");
        }
        if(blurFilter!=null){
            blurFilter.sigma = 10*store.getValue("abstractness");
        }
        if(hatchFilter!=null){
            hatchFilter.sigma = 10*store.getValue("abstractness");
        }
    }
}
