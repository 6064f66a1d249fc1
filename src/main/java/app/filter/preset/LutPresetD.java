/*
 * Wires a filter graph tuned from the static values array. It starts with a
 * LutSaturationContrastFilter built on the lut_vamvaki drawable and fixed numbers, then
 * spaceFilter and outlineFilter. outlineFilter splits into two branches that meet at layerFilter.
 * The merged result passes through adjustFilter, a BitmapPixelateFilter on mtr_pen and a
 * PaperTextureLayer holding finepaper in slot 1. applyParams retunes the three filters kept as
 * fields.
 */
package app.filter.preset;

import android.content.Context;

import app.calvalor.task.BitmapUtils;
import app.gl.filter.core.base.BaseFilter;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.LutSaturationContrastFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.SaturationContrastBrightnessFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.SpacingRadiusFilter;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import app.gl.filter.BitmapPixelateFilter;
import app.gl.filter.effect.extra.PaperTextureLayer;

import app.util.AlignMath;
import filter.core.ParamStore;

import com.calvinia.cartoon.cn.R;

public class LutPresetD extends BaseFilter {

    public static final ParamStore params = new ParamStore();
    /**
     * Eight defaults are added and index 8 is read, so toArray must return at least nine entries
     * or construction throws ArrayIndexOutOfBoundsException.
     */
    public static float[] values;

    static {
        params.addParam("轮廓", 1.0f);
        params.addParam("细节", 1.0f);
        params.addParam("抽象度", 0.15f);
        params.addParam("对比度", 1.0f);
        params.addParam("亮度", 0.0f);
        params.addParam("色彩", 0.99f);
        params.addParam("明度", 0.0f);
        params.addParam("轮廓粗细", 0.0f);

        values = params.toArray();
    }

    public BlurThresholdFilterOne outlineFilter;
    public ZegmaFilter abstractFilter;
    public ComposeZegmaFilter layerFilter;

    public LutPresetD(Context context, SizeSpec sizeSpec) {
        super(context, sizeSpec);
        // The 0, 0.8 and 0.15 arguments are literals, so this stage ignores values and
        // applyParams.
        LutSaturationContrastFilter lutSatContrastFilter = new LutSaturationContrastFilter(context, sizeSpec, 0f, 0.8f, 0.15f, BitmapUtils.decodeResourceLowMem(context, R.drawable.lut_vamvaki));
        SpacingRadiusFilter spaceFilter = new SpacingRadiusFilter(context, sizeSpec, 1f, 2f);
        // The middle argument is 0.05 × (2 − values[2]): 1.0 gives 0.05. The last is 2 +
        // (int)(values[8] × 4): 0 gives 2.
        outlineFilter = new BlurThresholdFilterOne(context, sizeSpec, 1f * values[1], 0.05f * (2f - values[2]), 2 + (int) (values[8] * 4));
        ViewportSizeFilter viewportSizeFilter = new ViewportSizeFilter(context, sizeSpec);
        abstractFilter = new ZegmaFilter(context, sizeSpec, 10f * values[3]);
        ScreenSizeFilter screenSizeFilter = new ScreenSizeFilter(context, sizeSpec);

        RadiusBlendFilter beblendFilter = new RadiusBlendFilter(context, sizeSpec, -4f, 1f);
        layerFilter = new ComposeZegmaFilter(context, sizeSpec, 10f * values[3]);
        // The first argument is a literal 0 rather than an entry of values.
        SaturationContrastBrightnessFilter adjustFilter = new SaturationContrastBrightnessFilter(context, sizeSpec,0, 1f * values[4], 0.2f * values[5]);
        BitmapPixelateFilter bitmapPixelateFilter = new BitmapPixelateFilter(context, sizeSpec, BitmapUtils.decodeResourceLowMem(context, R.drawable.mtr_pen));
        PaperTextureLayer layerFilter1 = new PaperTextureLayer(context, sizeSpec);
        layerFilter1.setInput(1, BitmapUtils.decodeResourceLowMem(context, R.drawable.finepaper));

        chain.addEndFilter(lutSatContrastFilter);
        chain.addFilter(spaceFilter);
        // spaceFilter is resumed explicitly before outlineFilter is added, so outlineFilter
        // follows spaceFilter.
        chain.startChain(spaceFilter);
        chain.addFilter(outlineFilter);
        // outlineFilter is resumed twice: beblendFilter feeds layerFilter index 0, and the
        // viewport, abstract and screen-size branch feeds index 1.
        chain.startChain(outlineFilter);
        chain.addFilter(beblendFilter);
        chain.addFilterAt(layerFilter, 0);
        chain.startChain(outlineFilter);
        chain.addFilter(viewportSizeFilter);
        chain.addFilter(abstractFilter);
        chain.addFilter(screenSizeFilter);
        chain.addFilterAt(layerFilter, 1);
        chain.startChain(layerFilter);
        chain.addFilter(adjustFilter);
        chain.addFilter(bitmapPixelateFilter);
        chain.addFilter(layerFilter1);
        chain.lastFilter = layerFilter1;
    }

    @Override
    public ParamStore createParams() {
        ParamStore paramStore = new ParamStore();
        AlignMath.addTwoParams(1.0f, paramStore, "outline", 0.15f, "abstractness");
        return  paramStore;
    }

    /**
     * Both sigmas use factor 10, as the constructor does; an abstractness of 0.15 gives 1.5. A
     * filter whose field is still null is skipped.
     */
    @Override
    public void applyParams(ParamStore params) {
        if (outlineFilter != null) {
            outlineFilter.intensity = 1f * params.getValue("outline");
        }

        if (abstractFilter != null) {
            abstractFilter.sigma = 10f * params.getValue("abstractness");
        }

        if (layerFilter != null) {
            layerFilter.sigma = 10f * params.getValue("abstractness");
        }

    }
}
