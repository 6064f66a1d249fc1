/*
 * Builds a cartoon graph that runs spacing, LUT colour, outline and a light warp in sequence
 * before it splits. From warpRadius0, a stronger warp branch and a viewport–shading–screen branch
 * feed hatchLayer's inputs 0 and 1. A SharpenTexelFilter after the merge is the output.
 * hatchLayer's sigma scales abstractness by 15 rather than the shading layer's 10, in both the
 * constructor and applyParams.
 */
package app.filter.preset2;

import android.content.Context;

import filter.core.ParamStore;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.LutSaturationContrastFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SharpenTexelFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.SpacingRadiusFilter;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import app.render.filter.texture.TextureLoader;
import app.util.AlignMath;

import com.calvinia.cartoon.cn.R;

public class ParcoPreset extends BaseFilter {
    public BlurThresholdFilterOne outlineLayer;
    public ZegmaFilter shadingLayer;
    public ComposeZegmaFilter hatchLayer;
    public final static ParamStore presetDefaults = new ParamStore();
    public static float[] presetValues;

    static {
        presetDefaults.addParam("轮廓", 1.2f);
        presetDefaults.addParam("细节", 1.43f);
        presetDefaults.addParam("抽象度", .13f);
        presetDefaults.addParam("饱和度", .94f);
        presetDefaults.addParam("对比度", .87f);
        presetDefaults.addParam("亮度", 1.11f);
        presetDefaults.addParam("轮廓粗细", .12f);
        presetValues = presetDefaults.toArray();
    }

    public ParcoPreset(Context context, SizeSpec sizeSpec) {
        super(context, sizeSpec);

        SpacingRadiusFilter spaceRadius = new SpacingRadiusFilter(context, sizeSpec, 3, 2);

        // The first factor is scaled to 0.8×, and the third argument is offset by −1, so a value
        // of 1.11 becomes about 0.11.
        LutSaturationContrastFilter lutFilter = new LutSaturationContrastFilter(context, sizeSpec,
                0.8f * presetValues[4],
                1f * presetValues[5],
                presetValues[6] - 1 + 0f,
                TextureLoader.instance.load(context, R.drawable.lut_parco));

        // AlignMath.blend gets 0.0 as its last argument here; the ×2 outline factor matches
        // applyParams.
        outlineLayer = new BlurThresholdFilterOne(context, sizeSpec, presetValues[1] * 2f,
                AlignMath.blend(1f, presetValues[2], 0.1f, 0.0f), (int) (presetValues[7] * 4) + 1);

        // warpRadius0 (−1) runs once on the whole image, while warpRadius (−4) below runs only on
        // the slot-0 branch.
        RadiusBlendFilter warpRadius0 = new RadiusBlendFilter(context, sizeSpec, -1, 1f);

        ViewportSizeFilter viewSize = new ViewportSizeFilter(context, sizeSpec);

        shadingLayer = new ZegmaFilter(context, sizeSpec, 10 * presetValues[3]);

        ScreenSizeFilter screenSize = new ScreenSizeFilter(context, sizeSpec);
        RadiusBlendFilter warpRadius = new RadiusBlendFilter(context, sizeSpec, -4, 1f);
        // Uses ×15 here against ×10 for shadingLayer, and applyParams keeps the same split.
        hatchLayer = new ComposeZegmaFilter(context, sizeSpec, 15 * presetValues[3]);

        SharpenTexelFilter shapeFilter = new SharpenTexelFilter(context, sizeSpec, 1.5f);

        filterChain.addEndFilter(spaceRadius);
        filterChain.addFilter(lutFilter);
        filterChain.addFilter(outlineLayer);
        // warpRadius0 ends the linear chain and is the point both branches start from.
        filterChain.addFilter(warpRadius0);

        // Two branches from the first warp pass feed the two inputs of the hatch layer.
        filterChain.startChain(warpRadius0);
        filterChain.addFilter(warpRadius);
        filterChain.addFilterAt(hatchLayer, 0);

        filterChain.startChain(warpRadius0);
        filterChain.addFilter(viewSize);
        filterChain.addFilter(shadingLayer);
        filterChain.addFilter(screenSize);
        filterChain.addFilterAt(hatchLayer, 1);

        filterChain.startChain(hatchLayer);
        filterChain.addFilter(shapeFilter);

        // The sharpen pass after the merge produces the output.
        filterChain.lastFilter = shapeFilter;
    }

    @Override
    public ParamStore buildParams() {
        ParamStore res = new ParamStore();
        AlignMath.addTwoParams(1.2f, res, "outline", 0.13f, "abstractness");
        return res;
    }

    @Override
    public void applyParams(ParamStore params) {
        if (this.outlineLayer != null) {
            // The ×2 factor matches the constructor; an 'outline' of 1.2 gives intensity 2.4.
            this.outlineLayer.intensity = 2 * params.getValue("outline");
        }
        if (this.shadingLayer != null) {
            this.shadingLayer.sigma = 10 * params.getValue("abstractness");
        }
        if (this.hatchLayer != null) {
            // An 'abstractness' of 0.13 gives sigma 1.3 on shadingLayer above and 1.95 here.
            this.hatchLayer.sigma = 15 * params.getValue("abstractness");
        }
    }

}
