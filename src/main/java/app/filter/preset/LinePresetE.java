/*
 * Wires a filter graph tuned from the static values array. adjustFilter, outlineFilter and a
 * scaleTwoFilter built with 4f and the mtr_penink3 drawable form the main run. scaleTwoFilter's
 * output splits into two branches merged at layerFilter, and the result goes into a
 * PaperTextureLayer whose slot 1 holds creasedpaper. applyParams later retunes the three filters
 * kept as fields.
 */
package app.filter.preset;

import android.content.Context;

import app.calvalor.task.BitmapUtils;
import app.gl.filter.core.base.BaseFilter;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.SaturationContrastBrightnessFilter;
import app.gl.filter.ScaleTwoFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import app.gl.filter.effect.extra.PaperTextureLayer;

import app.util.AlignMath;
import filter.core.ParamStore;

import com.calvinia.cartoon.cn.R;

public class LinePresetE extends BaseFilter {

    public static final ParamStore params = new ParamStore();
    /**
     * Index 7 is read while seven defaults are added, so toArray must return at least eight
     * entries.
     */
    public static float[] values;

    static {
        params.addParam("轮廓", 0.93f);
        params.addParam("细节", 1.23f);
        params.addParam("抽象度", 0.14f);
        params.addParam("饱和度", 0.9f);
        params.addParam("对比度", 1.14f);
        params.addParam("亮度", 1.22f);
        params.addParam("轮廓粗细", 0.32f);

        values = params.toArray();
    }

    public BlurThresholdFilterOne outlineFilter;
    public ZegmaFilter abstractFilter;
    public ComposeZegmaFilter layerFilter;

    public LinePresetE(Context context, SizeSpec sizeSpec) {
        super(context, sizeSpec);

        // The third argument is values[6] minus 1: a value of 1.22 gives 0.22.
        SaturationContrastBrightnessFilter adjustFilter = new SaturationContrastBrightnessFilter(context, sizeSpec, 1f * values[4], 1f * values[5], 1f * values[6] + 0f - 1);
        // The last argument is 1 + (int)(values[7] × 4): 0.32 gives 1 + (int) 1.28 = 2.
        outlineFilter = new BlurThresholdFilterOne(context, sizeSpec, 2f * values[1], AlignMath.blend(1f, values[2], 0.1f, 0.03f), 1 + (int) (values[7] * 4));
        ScaleTwoFilter scaleTwoFilter = new ScaleTwoFilter(context, sizeSpec, 4f, BitmapUtils.decodeResourceLowMem(context, R.drawable.mtr_penink3));
        ViewportSizeFilter viewportSizeFilter = new ViewportSizeFilter(context, sizeSpec);
        abstractFilter = new ZegmaFilter(context, sizeSpec, 10f * values[3]);
        ScreenSizeFilter screenSizeFilter = new ScreenSizeFilter(context, sizeSpec);

        RadiusBlendFilter beblendFilter = new RadiusBlendFilter(context, sizeSpec, -4f, 1f);
        layerFilter = new ComposeZegmaFilter(context, sizeSpec, 15f * values[3]);
        PaperTextureLayer layerFilter1 = new PaperTextureLayer(context, sizeSpec);
        layerFilter1.setInput(1, BitmapUtils.decodeResourceLowMem(context, R.drawable.creasedpaper));

        chain.addEndFilter(adjustFilter);
        chain.addFilter(outlineFilter);
        chain.addFilter(scaleTwoFilter);
        chain.startChain(scaleTwoFilter);
        chain.addFilter(beblendFilter);
        chain.addFilterAt(layerFilter, 0);
        // The second resume from scaleTwoFilter starts the branch that reaches layerFilter index
        // 1; beblendFilter supplies index 0.
        chain.startChain(scaleTwoFilter);
        chain.addFilter(viewportSizeFilter);
        chain.addFilter(abstractFilter);
        chain.addFilter(screenSizeFilter);
        chain.addFilterAt(layerFilter, 1);
        chain.startChain(layerFilter);
        chain.addFilter(layerFilter1);
        chain.lastFilter = layerFilter1;
    }

    @Override
    public ParamStore createParams() {
        ParamStore paramStore = new ParamStore();
        AlignMath.addTwoParams(0.93f, paramStore, "outline", 0.14f, "abstractness");
        return  paramStore;
    }

    /**
     * The factors 2, 10 and 15 repeat the constructor's. An outline of 0.93 gives intensity 1.86,
     * and an abstractness of 0.14 gives sigmas 1.4 and 2.1. A filter whose field is null is
     * skipped.
     */
    @Override
    public void applyParams(ParamStore params) {
        if (outlineFilter != null) {
            outlineFilter.intensity = 2f * params.getValue("outline");
        }

        if (abstractFilter != null) {
            abstractFilter.sigma = 10f * params.getValue("abstractness");
        }

        if (layerFilter != null) {
            layerFilter.sigma = 15f * params.getValue("abstractness");
        }

    }
}
