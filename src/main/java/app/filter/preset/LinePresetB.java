/*
 * Wires a filter graph tuned from the static values array. The graph starts with an adjustFilter,
 * outlineFilter, scaleTwoFilter run. scaleTwoFilter's output then splits into two branches that
 * merge at layerFilter, whose result goes into a PaperTextureLayer carrying the finepaper drawable
 * in slot 1. The three filters kept as fields are the ones applyParams retunes later.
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

public class LinePresetB extends BaseFilter {

    public static final ParamStore params = new ParamStore();
    /**
     * Index 7 is read while seven defaults are added, so toArray must return at least eight
     * entries.
     */
    public static float[] values;

    static {
        params.addParam("轮廓", 1.09f);
        params.addParam("细节", 1.41f);
        params.addParam("抽象度", 0.14f);
        params.addParam("饱和度", 0.93f);
        params.addParam("对比度", 1.82f);
        params.addParam("亮度", 1.11f);
        params.addParam("轮廓粗细", 0.1f);

        values = params.toArray();
    }

    public BlurThresholdFilterOne outlineFilter;
    public ZegmaFilter abstractFilter;
    public ComposeZegmaFilter layerFilter;

    public LinePresetB(Context context, SizeSpec sizeSpec) {
        super(context, sizeSpec);

        // Subtracting 1 from values[6] centres the third argument on zero: a value of 1.11 gives
        // 0.11.
        SaturationContrastBrightnessFilter adjustFilter = new SaturationContrastBrightnessFilter(context, sizeSpec, 1f * values[4], 1f * values[5], 1f * values[6] + 0f - 1);
        // The last argument is 1 + (int)(values[7] × 4): 0.1 gives 1 + (int) 0.4 = 1.
        outlineFilter = new BlurThresholdFilterOne(context, sizeSpec, 2f * values[1], AlignMath.blend(1f, values[2], 0.1f, 0.03f), 1 + (int) (values[7] * 4));
        ScaleTwoFilter scaleTwoFilter = new ScaleTwoFilter(context, sizeSpec, 3f, BitmapUtils.decodeResourceLowMem(context, R.drawable.mtr_vernice1));
        ViewportSizeFilter viewportSizeFilter = new ViewportSizeFilter(context, sizeSpec);
        abstractFilter = new ZegmaFilter(context, sizeSpec, 10f * values[3]);
        ScreenSizeFilter screenSizeFilter = new ScreenSizeFilter(context, sizeSpec);

        RadiusBlendFilter beblendFilter = new RadiusBlendFilter(context, sizeSpec, -4f, 1f);
        layerFilter = new ComposeZegmaFilter(context, sizeSpec,15f * values[3]);
        PaperTextureLayer layerFilter1 = new PaperTextureLayer(context, sizeSpec);
        layerFilter1.setInput(1, BitmapUtils.decodeResourceLowMem(context, R.drawable.finepaper));

        chain.addEndFilter(adjustFilter);
        chain.addFilter(outlineFilter);
        chain.addFilter(scaleTwoFilter);
        // scaleTwoFilter is resumed twice so it feeds both beblendFilter (into layerFilter index
        // 0) and the viewport, abstract and screen-size stages (into index 1).
        chain.startChain(scaleTwoFilter);
        chain.addFilter(beblendFilter);
        chain.addFilterAt(layerFilter, 0);
        chain.startChain(scaleTwoFilter);
        chain.addFilter(viewportSizeFilter);
        chain.addFilter(abstractFilter);
        chain.addFilter(screenSizeFilter);
        chain.addFilterAt(layerFilter, 1);
        // The chain resumes from layerFilter only after both of its inputs are attached.
        chain.startChain(layerFilter);
        chain.addFilter(layerFilter1);
        chain.lastFilter = layerFilter1;
    }

    @Override
    public ParamStore createParams() {
        ParamStore paramStore = new ParamStore();
        AlignMath.addTwoParams(1.09f, paramStore, "outline", 0.14f, "abstractness");
        return  paramStore;
    }

    /**
     * The factors 2, 10 and 15 match the constructor's. An abstractness of 0.14 gives
     * abstractFilter sigma 1.4 and layerFilter sigma 2.1. Each null check skips a filter whose
     * field is not yet assigned.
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
