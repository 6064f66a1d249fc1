/*
 * Builds a short cartoon graph with no colour pass ahead of the outline stage. outlineLayer heads
 * the chain, and its output splits into a warp branch and a viewport–shading–screen branch joined
 * at hatchLayer's inputs 0 and 1. After the merge, a texture-driven VariableSaturationFilter
 * produces the output. applyParams retunes outlineLayer and both sigma fields from the 'outline'
 * and 'abstractness' keys that buildParams declares.
 */
package app.filter.preset2;

import android.content.Context;

import filter.core.ParamStore;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.VariableSaturationFilter;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import app.render.filter.texture.TextureLoader;
import app.util.AlignMath;

import com.calvinia.cartoon.cn.R;

public class HonoPreset extends BaseFilter {
    public ComposeZegmaFilter hatchLayer;
    public ZegmaFilter shadingLayer;
    public BlurThresholdFilterOne outlineLayer;
    public final static ParamStore presetDefaults = new ParamStore();
    public static float[] presetValues;

    static {
        presetDefaults.addParam("轮廓", 1f);
        presetDefaults.addParam("细节", 1f);
        presetDefaults.addParam("抽象度", .2f);
        presetDefaults.addParam("饱和度", 1f);
        presetDefaults.addParam("对比度", 1f);
        presetDefaults.addParam("亮度", 1f);
        presetDefaults.addParam("轮廓粗细", 0f);
        presetValues = presetDefaults.toArray();
    }

    public HonoPreset(Context context, SizeSpec sizeSpec) {
        super(context, sizeSpec);

        // Outline strength is half of presetValues[1], and the same 0.5 factor appears in
        // applyParams.
        outlineLayer = new BlurThresholdFilterOne(context, sizeSpec, presetValues[1] * .5f, AlignMath.blend(1f, presetValues[2], 0.1f, 0.03f), (int) (presetValues[7] * 4) + 2);

        ViewportSizeFilter viewSize = new ViewportSizeFilter(context, sizeSpec);

        shadingLayer = new ZegmaFilter(context, sizeSpec, 10 * presetValues[3]);

        ScreenSizeFilter screenSize = new ScreenSizeFilter(context, sizeSpec);
        RadiusBlendFilter warpRadius = new RadiusBlendFilter(context, sizeSpec, -4, 1f);
        hatchLayer = new ComposeZegmaFilter(context, sizeSpec, 10 * presetValues[3]);

        // The third argument is presetValues[6] shifted by −1 and then by +0.06, so a value of 1.0
        // becomes 0.06.
        VariableSaturationFilter saturationFilter = new VariableSaturationFilter(context, sizeSpec,
                1 * presetValues[4],
                1 * presetValues[5],
                presetValues[6] - 1 + 0.06f,
                TextureLoader.instance.load(context, R.drawable.var_hono));


        filterChain.addEndFilter(outlineLayer);

        // Two branches from the outline pass feed the two inputs of the hatch layer.
        filterChain.startChain(outlineLayer);
        filterChain.addFilter(warpRadius);
        // The warp branch goes into slot 0, and the shading branch below takes slot 1.
        filterChain.addFilterAt(hatchLayer, 0);

        filterChain.startChain(outlineLayer);
        filterChain.addFilter(viewSize);
        filterChain.addFilter(shadingLayer);
        filterChain.addFilter(screenSize);
        filterChain.addFilterAt(hatchLayer, 1);

        filterChain.startChain(hatchLayer);
        filterChain.addFilter(saturationFilter);

        // The output is the saturation pass after the merge, not hatchLayer itself.
        filterChain.lastFilter = saturationFilter;


    }


    @Override
    public ParamStore buildParams() {
        ParamStore res = new ParamStore();
        AlignMath.addTwoParams(1f, res, "outline", .2f, "abstractness");
        return res;
    }

    @Override
    public void applyParams(ParamStore params) {
        if (this.outlineLayer != null) {
            // An 'outline' of 1.0 gives intensity 0.5.
            this.outlineLayer.intensity = .5f * params.getValue("outline");
        }
        if (this.shadingLayer != null) {
            // An 'abstractness' of 0.2 gives sigma 2 on both layers.
            this.shadingLayer.sigma = 10 * params.getValue("abstractness");
        }
        if (this.hatchLayer != null) {
            this.hatchLayer.sigma = 10 * params.getValue("abstractness");
        }
    }

}
