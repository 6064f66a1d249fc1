/*
 * Builds a cartoon graph that colour-grades first and ends with a second blur-threshold pass. A
 * LUT colour pass feeds outlineLayer and then a texture pass, lux. The output of lux splits into a
 * warp branch and a viewport–shading–screen branch that meet at hatchLayer's two inputs. After the
 * merge, a spacing-radius pass and BlurThresholdFilterTwo run in sequence, and the latter is the
 * output. applyParams updates only outlineLayer and the two sigma fields, so the trailing blur
 * keeps its constructor values.
 */
package app.filter.preset2;

import android.content.Context;

import filter.core.ParamStore;
import app.gl.filter.BitmapLuxFilter;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.BlurThresholdFilterTwo;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.LutSaturationContrastFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.SpacingRadiusFilter;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import app.render.filter.texture.TextureLoader;
import app.util.AlignMath;

import com.calvinia.cartoon.cn.R;

public class MarcoPreset extends BaseFilter {
    public BlurThresholdFilterOne outlineLayer;
    public ZegmaFilter shadingLayer;
    public ComposeZegmaFilter hatchLayer;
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

    public MarcoPreset(Context context, SizeSpec sizeSpec) {
        super(context, sizeSpec);

        // Only the second factor is scaled, so a preset value of 1 becomes 1.4; the third argument
        // is offset by −1.
        LutSaturationContrastFilter lutFilter = new LutSaturationContrastFilter(context, sizeSpec,
                1 * presetValues[4],
                1.4f * presetValues[5],
                presetValues[6] - 1 + 0f,
                TextureLoader.instance.load(context, R.drawable.lut_marco));

        // The ×2 outline factor is repeated in applyParams, and the threshold comes from
        // AlignMath.blend with 0.04 as its last argument.
        outlineLayer = new BlurThresholdFilterOne(context, sizeSpec, presetValues[1] * 2f,
                AlignMath.blend(1f, presetValues[2], 0.1f, 0.04f), (int) (presetValues[7] * 4) + 2);

        BitmapLuxFilter lux = new BitmapLuxFilter(context, sizeSpec, TextureLoader.instance.load(context, R.drawable.mtr_opaco));

        ViewportSizeFilter viewSize = new ViewportSizeFilter(context, sizeSpec);

        shadingLayer = new ZegmaFilter(context, sizeSpec, 10 * presetValues[3]);

        ScreenSizeFilter screenSize = new ScreenSizeFilter(context, sizeSpec);
        RadiusBlendFilter warpRadius = new RadiusBlendFilter(context, sizeSpec, -4, 1f);
        hatchLayer = new ComposeZegmaFilter(context, sizeSpec, 10 * presetValues[3]);
        SpacingRadiusFilter spacingRadiusFilter = new SpacingRadiusFilter(context, sizeSpec, 1, 2);
        // Built from fixed arguments (20, 0.02, 1) and kept in no field, so nothing in applyParams
        // changes this pass after construction.
        BlurThresholdFilterTwo blur = new BlurThresholdFilterTwo(context, sizeSpec, 20, 0.02f, 1);


        // The LUT pass opens the chain, followed by outlineLayer and then lux, the split point.
        filterChain.addEndFilter(lutFilter);
        filterChain.addFilter(outlineLayer);
        filterChain.addFilter(lux);

        // Two branches from the texture pass feed the two inputs of the hatch layer.
        filterChain.startChain(lux);
        filterChain.addFilter(warpRadius);
        filterChain.addFilterAt(hatchLayer, 0);

        filterChain.startChain(lux);
        filterChain.addFilter(viewSize);
        filterChain.addFilter(shadingLayer);
        filterChain.addFilter(screenSize);
        // The shading branch goes into slot 1, and the warp branch above goes into slot 0.
        filterChain.addFilterAt(hatchLayer, 1);

        filterChain.startChain(hatchLayer);
        // The post-merge passes run spacing and then blur, in the order they are added here.
        filterChain.addFilter(spacingRadiusFilter);
        filterChain.addFilter(blur);

        filterChain.lastFilter = blur;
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
            // The ×2 factor matches the constructor; an 'outline' of 1.0 gives intensity 2.
            this.outlineLayer.intensity = 2 * params.getValue("outline");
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
