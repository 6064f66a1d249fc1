/*
 * Wires a filter graph tuned from the static values array. The graph starts with an adjustFilter,
 * outlineFilter, scaleTwoFilter run. scaleTwoFilter then splits into two branches that meet at
 * layerFilter, which feeds SketchEdgeFilter and then a PaperTextureLayer whose slot 1 holds the
 * finepaper drawable. Only outlineFilter, abstractFilter and layerFilter are kept as fields,
 * because applyParams retunes them after construction.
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
import app.gl.filter.effect.extra.SketchEdgeFilter;

import app.util.AlignMath;
import filter.core.ParamStore;

import com.calvinia.cartoon.cn.R;

public class LinePresetA extends BaseFilter {

    public static final ParamStore params = new ParamStore();
    /**
     * Indexes 1 through 7 are read while seven defaults are added, so toArray must return at least
     * eight entries.
     */
    public static float[] values;

    static {
        params.addParam("轮廓", 0.23f);
        params.addParam("细节", 1.62f);
        params.addParam("抽象度", 0.09f);
        params.addParam("饱和度", 1f);
        params.addParam("对比度", 1.21f);
        params.addParam("亮度", 1.06f);
        params.addParam("轮廓粗细", 0.24f);

        values = params.toArray();
    }

    public BlurThresholdFilterOne outlineFilter;
    public ZegmaFilter abstractFilter;
    public ComposeZegmaFilter layerFilter;

    public LinePresetA(Context context, SizeSpec sizeSpec) {
        super(context, sizeSpec);
        // The third argument subtracts 1 from values[6], so 1 maps to 0: a value of 1.06 gives
        // 0.06.
        SaturationContrastBrightnessFilter adjustFilter = new SaturationContrastBrightnessFilter(context, sizeSpec, 1f * values[4], 1f * values[5], 1f * values[6] + 0f - 1);
        // The last argument is 1 plus the truncated product of values[7] and 4: 0.24 gives 1 +
        // (int) 0.96 = 1, and only values of 0.25 or more raise it.
        outlineFilter = new BlurThresholdFilterOne(context, sizeSpec, 2f * values[1], AlignMath.blend(1f, values[2], 0.1f, 0.03f), 1 + (int) (values[7] * 4));
        ScaleTwoFilter scaleTwoFilter = new ScaleTwoFilter(context, sizeSpec, 3f, BitmapUtils.decodeResourceLowMem(context, R.drawable.mtr_vernice1));
        ViewportSizeFilter viewportSizeFilter = new ViewportSizeFilter(context, sizeSpec);
        abstractFilter = new ZegmaFilter(context, sizeSpec, 10f * values[3]);
        ScreenSizeFilter screenSizeFilter = new ScreenSizeFilter(context, sizeSpec);

        RadiusBlendFilter beblendFilter = new RadiusBlendFilter(context, sizeSpec, -4f, 1f);
        // layerFilter uses factor 15 and abstractFilter factor 10 on values[3]. applyParams
        // repeats both factors, so they must change together.
        layerFilter = new ComposeZegmaFilter(context, sizeSpec, 15f * values[3]);
        SketchEdgeFilter laplaceFilter = new SketchEdgeFilter(context, sizeSpec);
        PaperTextureLayer layerFilter1 = new PaperTextureLayer(context, sizeSpec);
        layerFilter1.setInput(1, BitmapUtils.decodeResourceLowMem(context, R.drawable.finepaper));

        chain.addEndFilter(adjustFilter);
        chain.addFilter(outlineFilter);
        chain.addFilter(scaleTwoFilter);
        // Resuming from scaleTwoFilter twice splits its output: one branch goes through
        // beblendFilter into layerFilter index 0, the other through the viewport, abstract and
        // screen-size stages into index 1.
        chain.startChain(scaleTwoFilter);
        chain.addFilter(beblendFilter);
        chain.addFilterAt(layerFilter, 0);
        chain.startChain(scaleTwoFilter);
        chain.addFilter(viewportSizeFilter);
        chain.addFilter(abstractFilter);
        chain.addFilter(screenSizeFilter);
        chain.addFilterAt(layerFilter, 1);
        chain.startChain(layerFilter);
        chain.addFilter(laplaceFilter);
        chain.addFilter(layerFilter1);
        chain.lastFilter = layerFilter1;
    }

    @Override
    public ParamStore createParams() {
        ParamStore paramStore = new ParamStore();
        AlignMath.addTwoParams(0.23f, paramStore, "outline", 0.09f, "abstractness");
        return  paramStore;
    }

    /**
     * Null checks make a call that comes before the fields are assigned skip that filter. An
     * outline of 0.23 gives intensity 0.46, and an abstractness of 0.09 gives sigmas 0.9 and 1.35.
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
