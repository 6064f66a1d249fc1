/*
 * Builds a filter graph that starts with a LutSaturationContrastFilter using fixed settings and a
 * 2x ScaleFilter, then splits into two paths. One path runs only a SaturationFilter. The other
 * outlines the image, merges two branches in a ComposeZegmaFilter, and passes the result through a
 * SaturationContrastBrightnessFilter and a BitmapGrainFilter fed a loaded drawable.
 * ComposeTwoFilter joins the grain path (slot 0) with the saturation path (slot 1) and is the
 * output. applyPresets later retunes the outline intensity and both sigma values.
 */
package app.filter.preset2;

import android.content.Context;

import app.gl.filter.BitmapGrainFilter;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeTwoFilter;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.LutSaturationContrastFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.SaturationContrastBrightnessFilter;
import app.gl.filter.SaturationFilter;
import app.gl.filter.ScaleFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import app.gl.filter.ScreenSizeFilter;

import common.util.MathUtils;
import filter.core.ParamStore;
import app.texture.TextureLoader;

import com.calvinia.cartoon.cn.R;

public class LutPaperEffect extends BaseFilter {
    public static final ParamStore presets = new ParamStore();
    static {
        presets.addParam("轮廓", 0.9f);
        presets.addParam("细节", 1.6f);
        presets.addParam("抽象度", 0.07f);
        presets.addParam("饱和度", 0.76f);
        presets.addParam("对比度", 0.8f);
        presets.addParam("亮度", 1.07f);
        presets.addParam("轮廓粗细", 0.17f);
    }
    public static float[] values = presets.toArray();

    /**
     * Kept as fields so applyPresets can reach them; each one is updated only when it is non-null.
     */
    public ZegmaFilter abstractFilter;
    public BlurThresholdFilterOne outlineFilter;
    public ComposeZegmaFilter hatchFilter;

    public LutPaperEffect(Context context,SizeSpec sizeSpec){
        super(context,sizeSpec);
        // Uses only fixed arguments, so neither the presets table nor applyPresets changes this
        // stage.
        LutSaturationContrastFilter lutSaturationContrastFilter= new LutSaturationContrastFilter(context, sizeSpec,1F,1.3F,-0.1f, TextureLoader.instance.load(context, R.drawable.lut_vamvaki));
        ScaleFilter scaleThreeFilter=new ScaleFilter(context, sizeSpec, 2.0f, 2.0f);
        SaturationFilter saturationFilter=new SaturationFilter(context, sizeSpec,values[4]*1f);
        // The last argument has a minimum of 2: values[7] = 0.3 gives (int)1.2 + 2 = 3.
        outlineFilter=new BlurThresholdFilterOne(context, sizeSpec,values[1]*1.0f,(2.0f-values[2])*0.05f, (int)(values[7]*4)+2);
        ViewportSizeFilter viewportSizeFilter1=new ViewportSizeFilter(context, sizeSpec);
        abstractFilter=new ZegmaFilter(context, sizeSpec,10.0f*values[3]);
        ScreenSizeFilter screenSizeFilter1=new ScreenSizeFilter(context, sizeSpec);
        RadiusBlendFilter radiusBlendFilter1=new RadiusBlendFilter(context, sizeSpec, -4.0f, 1.0f);
        hatchFilter=new ComposeZegmaFilter(context, sizeSpec,10.0f*values[3]);
        // The saturation argument is fixed at 1.0; values[4] is used only by saturationFilter.
        // values[6] - 1 maps a value of 1 to 0.
        SaturationContrastBrightnessFilter saturationContrastBrightnessFilter=new SaturationContrastBrightnessFilter(context, sizeSpec,1.0f,1.0f*values[5],values[6]-1+0.0f);
        BitmapGrainFilter bitmapGrainFilter=new BitmapGrainFilter(context, sizeSpec, TextureLoader.instance.load(context,R.drawable.paper3));
        ComposeTwoFilter composeTwoFilter=new ComposeTwoFilter(context,sizeSpec);

        // Build the filter graph; branches merge into two-input filters at the given slot
        chain.addEndFilter(lutSaturationContrastFilter);

        chain.addFilter(scaleThreeFilter);
        // Both paths start from the scaled image. This one fills composeTwoFilter slot 1, which
        // waits until slot 0 is attached at the end.
        chain.startChain(scaleThreeFilter);
        chain.addFilter(saturationFilter);
        chain.addFilterAt(composeTwoFilter,1);
        chain.startChain(scaleThreeFilter);
        chain.addFilter(outlineFilter);
        // Both hatch inputs branch from outlineFilter, so the outlined image is what the abstract
        // branch processes.
        chain.startChain(outlineFilter);
        chain.addFilter(radiusBlendFilter1);
        chain.addFilterAt(hatchFilter,0);
        chain.startChain(outlineFilter);
        chain.addFilter(viewportSizeFilter1);
        chain.addFilter(abstractFilter);
        chain.addFilter(screenSizeFilter1);
        chain.addFilterAt(hatchFilter,1);
        chain.startChain(hatchFilter);
        chain.addFilter(saturationContrastBrightnessFilter);
        chain.addFilter(bitmapGrainFilter);
        // Fills slot 0 and completes composeTwoFilter's inputs.
        chain.addFilterAt(composeTwoFilter,0);
        chain.lastFilter = composeTwoFilter;
    }

    @Override
    public ParamStore createPresets() {
        ParamStore paramStore = new ParamStore();
        // These defaults match the first and third entries of presets, 0.9 and 0.07.
        MathUtils.putParams(0.9f, paramStore, "outline", 0.07f, "abstractness");
        return paramStore;
    }

    @Override
    public void applyPresets(ParamStore p) {
        if (outlineFilter!=null) {
            // The factor is 1, so outline 0.9 gives intensity 0.9, matching the constructor's
            // values[1] * 1.0.
            outlineFilter.intensity = 1.0f * p.getValue("outline");
        }
        if (abstractFilter!=null) {
            // Both sigmas use a factor of 10 here, so abstractness 0.07 gives 0.7 to each.
            abstractFilter.sigma = 10.0f * p.getValue("abstractness");
        }
        if (hatchFilter!=null) {
            hatchFilter.sigma = 10.0f * p.getValue("abstractness");
        }
    }
}
