/*
 * Wires a filter graph tuned from the static values array. spaceFilter then outlineFilter form the
 * main run, and outlineFilter splits into two branches that meet at layerFilter. The merged result
 * passes through adjustFilter, a BitmapPixelateFilter built on the mtr_pen drawable, and a
 * PaperTextureLayer holding mintpaper in slot 1. applyParams retunes the three filters kept as
 * fields.
 */
package app.filter.preset;

import android.content.Context;

import app.calvalor.task.BitmapUtils;
import app.gl.filter.core.base.BaseFilter;
import app.gl.filter.BitmapPixelateFilter;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.SaturationContrastBrightnessFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.SpacingRadiusFilter;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import app.gl.filter.effect.extra.PaperTextureLayer;

import app.util.AlignMath;
import filter.core.ParamStore;

import com.calvinia.cartoon.cn.R;

public class LinePresetC extends BaseFilter {
    public static final ParamStore params = new ParamStore();
    /**
     * Index 7 is read while seven defaults are added, so toArray must return at least eight
     * entries.
     */
    public static float[] values;

    static {
        params.addParam("轮廓", 1.17f);
        params.addParam("细节", 1.0f);
        params.addParam("抽象度", 0.15f);
        params.addParam("对比度", 1.5f);
        params.addParam("亮度", 0.79f);
        params.addParam("轮廓粗细", 0.1f);
        params.addParam("饱和度", 1f);

        values = params.toArray();
    }

    public BlurThresholdFilterOne outlineFilter;
    public ZegmaFilter abstractFilter;
    public ComposeZegmaFilter layerFilter;

    public LinePresetC(Context context, SizeSpec sizeSpec) {
        super(context, sizeSpec);

        SpacingRadiusFilter spaceFilter = new SpacingRadiusFilter(context, sizeSpec, 1f, 2f);
        // The middle argument is 0.05 × (2 − values[2]): 1.0 gives 0.05. The last is 2 +
        // (int)(values[6] × 4): 0.1 gives 2 + (int) 0.4 = 2.
        outlineFilter = new BlurThresholdFilterOne(context, sizeSpec, 1f * values[1], 0.05f * (2f - values[2]), 2 + (int) (values[6] * 4));
        ViewportSizeFilter viewportSizeFilter = new ViewportSizeFilter(context, sizeSpec);
        abstractFilter = new ZegmaFilter(context, sizeSpec, 10f * values[3]);
        ScreenSizeFilter screenSizeFilter = new ScreenSizeFilter(context, sizeSpec);

        RadiusBlendFilter beblendFilter = new RadiusBlendFilter(context, sizeSpec, -4f, 1f);
        layerFilter = new ComposeZegmaFilter(context, sizeSpec, 10f * values[3]);
        SaturationContrastBrightnessFilter adjustFilter = new SaturationContrastBrightnessFilter(context, sizeSpec,1 * values[7], 1f * values[4], 0.2f * values[5]);
        BitmapPixelateFilter bitmapPixelateFilter = new BitmapPixelateFilter(context, sizeSpec, BitmapUtils.decodeResourceLowMem(context, R.drawable.mtr_pen));
        PaperTextureLayer layerFilter1 = new PaperTextureLayer(context, sizeSpec);
        layerFilter1.setInput(1, BitmapUtils.decodeResourceLowMem(context, R.drawable.mintpaper));

        chain.addEndFilter(spaceFilter);
        chain.addFilter(outlineFilter);
        // outlineFilter is resumed twice, so one branch reaches layerFilter index 0 through
        // beblendFilter and the other reaches index 1 through the viewport, abstract and
        // screen-size stages.
        chain.startChain(outlineFilter);
        chain.addFilter(beblendFilter);
        chain.addFilterAt(layerFilter, 0);
        chain.startChain(outlineFilter);
        chain.addFilter(viewportSizeFilter);
        chain.addFilter(abstractFilter);
        chain.addFilter(screenSizeFilter);
        chain.addFilterAt(layerFilter, 1);
        // The chain resumes from layerFilter once both inputs are attached; the three stages after
        // it run in the order added.
        chain.startChain(layerFilter);
        chain.addFilter(adjustFilter);
        chain.addFilter(bitmapPixelateFilter);
        chain.addFilter(layerFilter1);
        chain.lastFilter = layerFilter1;
    }

    @Override
    public ParamStore createParams() {
        ParamStore paramStore = new ParamStore();
        AlignMath.addTwoParams(1.17f, paramStore, "outline", 0.15f, "abstractness");
        return  paramStore;
    }

    /**
     * Both sigmas use factor 10 here, as in the constructor, so an abstractness of 0.15 gives 1.5
     * for each. A filter whose field is still null is skipped.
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
