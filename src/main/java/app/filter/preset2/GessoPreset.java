/*
 * Builds a textured cartoon graph with two compositing stages and two live controls. A
 * colour-adjust pass feeds outlineLayer, whose output splits into a warp branch and a
 * viewport–shading–screen branch; these meet at hatchLayer's two inputs. The merged image is
 * scaled against the gesso texture and sent to compose1's input 0. A second chain, a single
 * SaturationFilter, fills compose1's input 1, and compose1 is the final pass. applyParams maps
 * 'outline' and 'abstractness' onto outlineLayer's intensity and both sigma fields.
 */
package app.filter.preset2;

import android.content.Context;

import filter.core.ParamStore;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeTwoFilter;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.SaturationContrastBrightnessFilter;
import app.gl.filter.SaturationFilter;
import app.gl.filter.ScaleFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import app.render.filter.texture.TextureLoader;
import app.util.AlignMath;

import com.calvinia.cartoon.cn.R;

public class GessoPreset extends BaseFilter {

    public BlurThresholdFilterOne outlineLayer;
    public ZegmaFilter shadingLayer;
    public ComposeZegmaFilter hatchLayer;
    public final static ParamStore presetDefaults = new ParamStore();
    public static float[] presetValues;

    static {
        presetDefaults.addParam("轮廓", .5f);
        presetDefaults.addParam("细节", 1f);
        presetDefaults.addParam("抽象度", .15f);
        presetDefaults.addParam("饱和度", .19f);
        presetDefaults.addParam("对比度", 1.15f);
        presetDefaults.addParam("亮度", 1.1f);
        presetDefaults.addParam("轮廓粗细", .2f);
        presetValues = presetDefaults.toArray();
    }

    public GessoPreset(Context context, SizeSpec sizeSpec) {
        super(context, sizeSpec);

        // The third argument is offset by −1, so a preset value of 1.1 becomes 0.1 and a value of
        // 1.0 becomes 0.
        SaturationContrastBrightnessFilter saturationFilter2 = new SaturationContrastBrightnessFilter(context, sizeSpec,
                1 * presetValues[4],
                1 * presetValues[5],
                presetValues[6] - 1 + 0f);

        SaturationFilter saturationFilter = new SaturationFilter(context, sizeSpec, 1);
        // Outline strength uses ×14, the same factor applyParams repeats; the threshold comes from
        // AlignMath.blend applied to presetValues[2].
        outlineLayer = new BlurThresholdFilterOne(context, sizeSpec, presetValues[1] * 14f,
                AlignMath.blend(1f, presetValues[2], 0.1f, 0.03f), (int) (presetValues[7] * 4) + 1);

        ScaleFilter coloredHatch = new ScaleFilter(context, sizeSpec, 3f, TextureLoader.instance.load(context, R.drawable.mtr_gesso));
        ComposeTwoFilter compose1 = new ComposeTwoFilter(context, sizeSpec);
        ViewportSizeFilter viewSize = new ViewportSizeFilter(context, sizeSpec);
        shadingLayer = new ZegmaFilter(context, sizeSpec, 10 * presetValues[3]);
        ScreenSizeFilter screenSize = new ScreenSizeFilter(context, sizeSpec);
        RadiusBlendFilter warpRadius = new RadiusBlendFilter(context, sizeSpec, -4, 1f);
        hatchLayer = new ComposeZegmaFilter(context, sizeSpec, 10 * presetValues[3]);


        // The colour-adjust pass opens the first chain, and outlineLayer follows it; both branches
        // below then start from outlineLayer.
        filterChain.addEndFilter(saturationFilter2);
        filterChain.addFilter(outlineLayer);

        // Two branches from the outline pass feed the two inputs of the hatch layer.
        filterChain.startChain(outlineLayer);
        filterChain.addFilter(warpRadius);
        filterChain.addFilterAt(hatchLayer, 0);

        filterChain.startChain(outlineLayer);
        filterChain.addFilter(viewSize);
        filterChain.addFilter(shadingLayer);
        filterChain.addFilter(screenSize);
        filterChain.addFilterAt(hatchLayer, 1);

        filterChain.startChain(hatchLayer);
        // The hatch result is textured by coloredHatch and lands in compose1's first input.
        filterChain.addFilter(coloredHatch);
        filterChain.addFilterAt(compose1, 0);

        // A second addEndFilter call opens a separate chain, and its lone SaturationFilter output
        // becomes compose1's second input, so compose1 blends two images that share no middle
        // passes.
        filterChain.addEndFilter(saturationFilter);
        filterChain.addFilterAt(compose1, 1);

        // compose1 is the output because it is the point where both chains meet.
        filterChain.lastFilter = compose1;
    }

    @Override
    public ParamStore buildParams() {
        ParamStore res = new ParamStore();
        AlignMath.addTwoParams(0.5f, res, "outline", .15f, "abstractness");
        return res;
    }

    @Override
    public void applyParams(ParamStore params) {
        if (this.outlineLayer != null) {
            // The ×14 factor matches the constructor; an 'outline' of 0.5 gives intensity 7.
            this.outlineLayer.intensity = 14 * params.getValue("outline");
        }
        if (this.shadingLayer != null) {
            // Both sigma fields use ×10; an 'abstractness' of 0.15 gives 1.5 on each.
            this.shadingLayer.sigma = 10 * params.getValue("abstractness");
        }
        if (this.hatchLayer != null) {
            this.hatchLayer.sigma = 10 * params.getValue("abstractness");
        }
    }
}
