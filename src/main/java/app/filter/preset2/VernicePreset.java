/*
 * Builds a cartoon graph whose output is the hatch merge itself, with no pass after it. Spacing,
 * LUT colour, outline and a ScaleTwoFilter texture pass run in sequence. The texture output then
 * splits into a warp branch and a viewport–shading–screen branch joined at hatchLayer's inputs 0
 * and 1. applyParams scales 'outline' by 2, and 'abstractness' by 10 for shadingLayer and by 15
 * for hatchLayer, matching the constructor.
 */
package app.filter.preset2;

import android.content.Context;

import filter.core.ParamStore;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.LutSaturationContrastFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.ScaleTwoFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.SpacingRadiusFilter;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import app.render.filter.texture.TextureLoader;
import app.util.AlignMath;

import com.calvinia.cartoon.cn.R;

public class VernicePreset extends BaseFilter {
    public BlurThresholdFilterOne outlineLayer;
    public ZegmaFilter shadingLayer;
    public ComposeZegmaFilter hatchLayer;
    public final static ParamStore presetDefaults = new ParamStore();
    public static float[] presetValues;

    static {
        presetDefaults.addParam("轮廓", 1f);
        presetDefaults.addParam("细节", 2f);
        presetDefaults.addParam("抽象度", .1f);
        presetDefaults.addParam("饱和度", 1f);
        presetDefaults.addParam("对比度", 1f);
        presetDefaults.addParam("亮度", 1f);
        presetDefaults.addParam("轮廓粗细", .2f);
        presetValues = presetDefaults.toArray();
    }

    public VernicePreset(Context context, SizeSpec sizeSpec) {
        super(context, sizeSpec);

        SpacingRadiusFilter spaceRadius = new SpacingRadiusFilter(context, sizeSpec, 2, 3);

        // Loads the lut_marco drawable with plain 1× factors; the third argument is offset by −1,
        // so a value of 1 becomes 0.
        LutSaturationContrastFilter lutFilter = new LutSaturationContrastFilter(context, sizeSpec,
                1 * presetValues[4],
                1 * presetValues[5],
                presetValues[6] - 1 + 0f,
                TextureLoader.instance.load(context, R.drawable.lut_marco));

        // The ×2 outline factor is repeated in applyParams; the threshold comes from
        // AlignMath.blend over presetValues[2].
        outlineLayer = new BlurThresholdFilterOne(context, sizeSpec, presetValues[1] * 2f,
                AlignMath.blend(1f, presetValues[2], 0.1f, 0.03f), (int) (presetValues[7] * 4) + 1);

        // A texture stage at scale 3, whose output is the split point for both branches.
        ScaleTwoFilter textureFilter1 = new ScaleTwoFilter(context, sizeSpec, 3f, TextureLoader.instance.load(context, R.drawable.mtr_vernice1));

        ViewportSizeFilter viewSize = new ViewportSizeFilter(context, sizeSpec);

        shadingLayer = new ZegmaFilter(context, sizeSpec, 10 * presetValues[3]);

        ScreenSizeFilter screenSize = new ScreenSizeFilter(context, sizeSpec);
        RadiusBlendFilter warpRadius = new RadiusBlendFilter(context, sizeSpec, -4, 1f);
        // The hatch merge uses a ×15 sigma, against ×10 for shadingLayer.
        hatchLayer = new ComposeZegmaFilter(context, sizeSpec, 15 * presetValues[3]);


        // The spacing pass opens the chain, followed by LUT, outline and texture in this order.
        filterChain.addEndFilter(spaceRadius);
        filterChain.addFilter(lutFilter);
        filterChain.addFilter(outlineLayer);
        filterChain.addFilter(textureFilter1);

        // Two branches from the texture pass feed the two inputs of the hatch layer.
        filterChain.startChain(textureFilter1);
        filterChain.addFilter(warpRadius);
        filterChain.addFilterAt(hatchLayer, 0);

        filterChain.startChain(textureFilter1);
        filterChain.addFilter(viewSize);
        filterChain.addFilter(shadingLayer);
        filterChain.addFilter(screenSize);
        filterChain.addFilterAt(hatchLayer, 1);

        // hatchLayer is both the merge point and the output.
        filterChain.lastFilter = hatchLayer;
    }


    @Override
    public ParamStore buildParams() {
        ParamStore res = new ParamStore();
        AlignMath.addTwoParams(1f, res, "outline", .1f, "abstractness");
        return res;
    }

    @Override
    public void applyParams(ParamStore params) {
        if (this.outlineLayer != null) {
            // An 'outline' of 1.0 gives intensity 2.
            this.outlineLayer.intensity = 2 * params.getValue("outline");
        }
        if (this.shadingLayer != null) {
            this.shadingLayer.sigma = 10 * params.getValue("abstractness");
        }
        if (this.hatchLayer != null) {
            // An 'abstractness' of 0.1 gives sigma 1.5 here and 1.0 on shadingLayer.
            this.hatchLayer.sigma = 15 * params.getValue("abstractness");
        }
    }
}
