/*
 * Builds a cartoon-style render graph from fixed GPU filter passes and exposes two live controls
 * on it. The constructor seeds every stage by index from the class-wide presetValues array and
 * links a linear head chain. After the spacing pass the chain splits into two branches that meet
 * at hatchLayer's two inputs. The merged result then runs through a LUT colour pass, which is
 * marked as the output. buildParams declares the 'outline' and 'abstractness' keys, and
 * applyParams later rewrites outlineLayer's intensity and both sigma fields with the same
 * multipliers the constructor uses.
 */
package app.filter.preset2;

import android.content.Context;

import filter.core.ParamStore;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.LutSaturationContrastFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.SaturationContrastBrightnessFilter;
import app.gl.filter.ScaleFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.SpacingRadiusFilter;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import app.render.filter.texture.TextureLoader;
import app.util.AlignMath;

import com.calvinia.cartoon.cn.R;

public class AvgiPreset extends BaseFilter {
    public BlurThresholdFilterOne outlineLayer;
    public ZegmaFilter shadingLayer;
    public ComposeZegmaFilter hatchLayer;
    /**
     * Shared by every instance and filled once in the static block below; the constructor reads
     * its array form by position.
     */
    public final static ParamStore presetDefaults = new ParamStore();
    public static float[] presetValues;

    static {
        presetDefaults.addParam("轮廓", .7f);
        presetDefaults.addParam("细节", 1.0f);
        presetDefaults.addParam("抽象度", .15f);
        presetDefaults.addParam("饱和度", 1f);
        presetDefaults.addParam("对比度", 0.8f);
        presetDefaults.addParam("亮度", 0f);
        presetDefaults.addParam("轮廓粗细", 0.1f);
        // Taken only after every addParam call, so the array holds the full default list that the
        // constructor indexes into.
        presetValues = presetDefaults.toArray();
    }

    public AvgiPreset(Context context, SizeSpec sizeSpec) {
        super(context, sizeSpec);

        // The threshold falls as presetValues[2] rises: 0.03 × (2 − 1) = 0.03 for a value of 1,
        // and 0.06 for 0. The int cast truncates, so a value of 0.6 gives (int) 2.4 + 2 = 4.
        outlineLayer = new BlurThresholdFilterOne(context, sizeSpec, presetValues[1] * 3f,
                0.03f * (2 - presetValues[2]), (int) (presetValues[7] * 4) + 2);

        SaturationContrastBrightnessFilter saturationFilter2 = new SaturationContrastBrightnessFilter(context, sizeSpec,
                1.0f,
                1.0f,
                0.0f);

        ScaleFilter coloredHatch = new ScaleFilter(context, sizeSpec, 4f, TextureLoader.instance.load(context, R.drawable.mtr_opaco));
        SpacingRadiusFilter spacingFilter = new SpacingRadiusFilter(context, sizeSpec, 2f, 1f);

        ViewportSizeFilter viewSize = new ViewportSizeFilter(context, sizeSpec);
        shadingLayer = new ZegmaFilter(context, sizeSpec, 10 * presetValues[3]);
        ScreenSizeFilter screenSize = new ScreenSizeFilter(context, sizeSpec);
        RadiusBlendFilter warpRadius = new RadiusBlendFilter(context, sizeSpec, -4, 1f);
        hatchLayer = new ComposeZegmaFilter(context, sizeSpec, 10 * presetValues[3]);
        LutSaturationContrastFilter saturationFilter = new LutSaturationContrastFilter(context, sizeSpec,
                1.0f * presetValues[4],
                1.0f * presetValues[5],
                presetValues[6] * 0.2f,
                TextureLoader.instance.load(context, R.drawable.lut_avgi));

        // The outline pass heads the chain, and the three addFilter calls follow it in this order.
        filterChain.addEndFilter(outlineLayer);
        filterChain.addFilter(saturationFilter2);
        filterChain.addFilter(coloredHatch);
        filterChain.addFilter(spacingFilter);

        // Two branches from the spacing pass feed the two inputs of the hatch layer.
        filterChain.startChain(spacingFilter);
        filterChain.addFilter(warpRadius);
        // Slot 0 takes the warp branch and slot 1 below takes the shading branch, so swapping the
        // indices swaps the blend inputs.
        filterChain.addFilterAt(hatchLayer, 0);

        filterChain.startChain(spacingFilter);
        filterChain.addFilter(viewSize);
        filterChain.addFilter(shadingLayer);
        filterChain.addFilter(screenSize);
        filterChain.addFilterAt(hatchLayer, 1);

        filterChain.startChain(hatchLayer);
        filterChain.addFilter(saturationFilter);

        // The LUT pass after the hatch merge is the pass that yields this preset's output.
        filterChain.lastFilter = saturationFilter;
    }

    @Override
    public ParamStore buildParams() {
        ParamStore res = new ParamStore();
        AlignMath.addTwoParams(0.7f, res, "outline", .15f, "abstractness");
        return res;
    }

    @Override
    public void applyParams(ParamStore params) {
        if (this.outlineLayer != null) {
            // The ×3 factor matches the constructor, so an 'outline' of 0.7 gives intensity 2.1.
            this.outlineLayer.intensity = 3f * params.getValue("outline");
        }
        if (this.shadingLayer != null) {
            // Both sigma fields use ×10 to match their constructor values; an 'abstractness' of
            // 0.15 gives 1.5 on each.
            this.shadingLayer.sigma = 10 * params.getValue("abstractness");
        }
        if (this.hatchLayer != null) {
            this.hatchLayer.sigma = 10 * params.getValue("abstractness");
        }
    }

}
