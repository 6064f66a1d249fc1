/*
 * Builds a fixed chain of GL filters for another drawing preset and exposes "outline" and
 * "abstractness" for live tuning. A LUT pass and blurPass feed edge detection. The edge result
 * splits into two branches that recombine in hatchFilter's two input slots. Tone, texture overlay,
 * hue/value and paper layers then follow, and the paper layer is marked as output. applyParams
 * later retunes only the three filters kept in fields.
 */
package app.filter.preset;

import android.content.Context;

import app.calvalor.task.BitmapUtils;
import filter.core.ParamStore;
import filter.core.base.BaseFilter;
import app.gl.filter.BitmapTextureFilter;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import filter.gl.GlFilter;
import app.gl.filter.HueValueFilter;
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

public class ParchmentFilter extends BaseFilter {

    /**
     * Eight labels are numbered 1 to 8, so DEFAULTS has nine slots and slot 0 is unused. The order
     * differs from the other presets, so the same index names a different setting in each preset.
     */
    public static final ParamStore PRESET_PARAMS = new ParamStore();
    public static float[] DEFAULTS;

    static {
        PRESET_PARAMS.addParam("轮廓", 1f);
        PRESET_PARAMS.addParam("细节", 2f);
        PRESET_PARAMS.addParam("抽象度", 0.15f);
        PRESET_PARAMS.addParam("对比度", 1.26f);
        PRESET_PARAMS.addParam("亮度", 0.f);
        PRESET_PARAMS.addParam("色彩", 0.99f);
        PRESET_PARAMS.addParam("明度", 0.0f);

        PRESET_PARAMS.addParam("轮廓粗细", 0.42f);
        DEFAULTS = PRESET_PARAMS.toArray();
    }

    public BlurThresholdFilterOne edgeFilter;
    public ZegmaFilter blurFilter;
    public ComposeZegmaFilter hatchFilter;

    public ParchmentFilter(Context ctx, SizeSpec size) {
        super(ctx, size);
        LutSaturationContrastFilter lut = new LutSaturationContrastFilter(ctx, size, 0, 0.8f, 0.15f, BitmapUtils.decodeResourceLowMem(ctx, R.drawable.lut_vamvaki));
        SpacingRadiusFilter blurPass = new SpacingRadiusFilter(ctx, size, 1f, 2f);
        HueValueFilter hueValueFilter = new HueValueFilter(ctx, size, -1, -1);

        // With the defaults: intensity 1 * 1 = 1, second argument 0.05 * (2 - 2) = 0, and last
        // argument (int)(0.42 * 4) + 2 = 1 + 2 = 3.
        edgeFilter = new BlurThresholdFilterOne(ctx, size, 1 * DEFAULTS[1],0.05f*(2f - DEFAULTS[2]), (int) (DEFAULTS[8] * 4) + 2);
        ViewportSizeFilter vpSize = new ViewportSizeFilter(ctx, size);
        // 10 * 0.15 = 1.5, the same factor applyParams uses for both sigmas.
        blurFilter = new ZegmaFilter(ctx, size, 10 * DEFAULTS[3]);
        ScreenSizeFilter screenSize = new ScreenSizeFilter(ctx, size);
        RadiusBlendFilter radiusBlendFilter = new RadiusBlendFilter(ctx, size, -4, 1);
        hatchFilter = new ComposeZegmaFilter(ctx, size, 10 * DEFAULTS[3]);


        // With the defaults this passes 0, 1.26 and 0.2 * 0 = 0.
        SaturationContrastBrightnessFilter filter = new SaturationContrastBrightnessFilter(ctx, size, 0f, 1 * DEFAULTS[4], 0.2f * DEFAULTS[5]);


        BitmapTextureFilter overlayWithMaskFilter = new BitmapTextureFilter(ctx, size,
                BitmapUtils.decodeResourceLowMem(ctx, R.drawable.mtr_tech));

        // Takes DEFAULTS[6] = 0.99 and DEFAULTS[7] = 0 unscaled.
        HueValueFilter temp3 = new HueValueFilter(ctx, size, DEFAULTS[6], DEFAULTS[7]);

        ColorBalanceFilter colorBalanceFilter = new ColorBalanceFilter(ctx,size);
        colorBalanceFilter.balance = new float[] {11, 11, 251};


        GlFilter tempInput2 = new PaperTextureLayer( ctx, size);
        tempInput2.setInput(1,BitmapUtils.decodeResourceLowMem(ctx, R.drawable.parchmentpaper));

        // The main run starts with the LUT and then blurPass.
        stack.addEndFilter(lut);
        stack.addFilter(blurPass);

        // blurPass feeds two runs, one into edgeFilter and one into hueValueFilter.
        stack.startChain(blurPass);
        stack.addFilter(edgeFilter);

        stack.startChain(blurPass);
        stack.addFilter(hueValueFilter);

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

        // After hatchFilter the image goes through tone, overlay, hue/value and paper layers in
        // this order, and tempInput2 is set as the output.
        stack.startChain(hatchFilter);

        stack.addFilter(filter);
        stack.addFilter(overlayWithMaskFilter);

        stack.addFilter(temp3);

        stack.addFilter(tempInput2);

        stack.lastFilter = tempInput2;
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
        // outline maps with factor 1 and abstractness with factor 10, matching the constructor; a
        // missing key reads as -1.
        if (edgeFilter != null) {
            edgeFilter.intensity = 1 * store.getValue("outline");
        }
        if (blurFilter != null) {
            blurFilter.sigma = 10 * store.getValue("abstractness");
        }
        if (hatchFilter != null) {
            hatchFilter.sigma = 10 * store.getValue("abstractness");
        }
    }
}
