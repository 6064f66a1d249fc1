/*
 * Builds a filter graph that applies a SaturationContrastBrightnessFilter and an outline pass,
 * then runs the same two-branch merge into a ComposeZegmaFilter twice. The first merge uses fixed
 * sigmas. The second comes after a ScaleThreeFilter fed a loaded drawable and uses sigmas driven
 * by the presets. A ThresholdFilter at 0.4 gives the output. applyPresets can retune only the
 * outline intensity and the second merge's sigmas; the first merge keeps its construction values.
 */
package app.filter.preset2;

import android.content.Context;

import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.SaturationContrastBrightnessFilter;
import app.gl.filter.ScaleThreeFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.ThresholdFilter;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;

import common.util.MathUtils;
import filter.core.ParamStore;
import app.texture.TextureLoader;

import com.calvinia.cartoon.cn.R;

public class TessutoEffect extends BaseFilter {
    public static final ParamStore presets = new ParamStore();
    static {
        presets.addParam("轮廓", 1f);
        presets.addParam("细节", 2.0f);
        presets.addParam("抽象度", 0.2f);
        presets.addParam("饱和度", 1f);
        presets.addParam("对比度", 0.9f);
        presets.addParam("亮度", 0.32f);
        presets.addParam("轮廓粗细", 0.2f);
    }
    public static float[] values = presets.toArray();

    /**
     * Kept as fields so applyPresets can retune them; the first merge stage's filters are locals
     * and cannot be retuned.
     */
    public ZegmaFilter abstractFilter;
    public BlurThresholdFilterOne outlineFilter;
    public ComposeZegmaFilter hatchFilter;

    public TessutoEffect(Context context,SizeSpec sizeSpec){
        super(context,sizeSpec);
        // The third argument is values[6] * 0.2 with no -1 offset, unlike the other presets here;
        // for example, 0.5 gives 0.1.
        SaturationContrastBrightnessFilter saturationContrastBrightnessFilter=new SaturationContrastBrightnessFilter(context, sizeSpec,values[4]*1.0f,values[5]*1.0f,values[6]*0.2f);
        // The threshold is (1 - values[2]) * 0.1, so 0.2 gives 0.08. The intensity factor of 15
        // matches applyPresets.
        outlineFilter = new BlurThresholdFilterOne(context, sizeSpec,values[1]*15f,(1-values[2])*0.1f, (int)(values[7]*4)+1);
        ViewportSizeFilter viewportSizeFilter1=new ViewportSizeFilter(context, sizeSpec);
        // The fixed sigmas 2 here and 3 in composeZegmaFilter1 are not affected by presets.
        ZegmaFilter zegmaFilter = new ZegmaFilter(context, sizeSpec,2f);
        ScreenSizeFilter screenSizeFilter1=new ScreenSizeFilter(context, sizeSpec);
        RadiusBlendFilter radiusBlendFilter1=new RadiusBlendFilter(context, sizeSpec, -4.0f, 1.0f);

        ComposeZegmaFilter composeZegmaFilter1 = new ComposeZegmaFilter(context, sizeSpec, 3f);
        // Scale factor 3 with a drawable texture; its output feeds both branches of the second
        // merge.
        ScaleThreeFilter scaleThreeFilter1 = new ScaleThreeFilter(context, sizeSpec, 3.0f, TextureLoader.instance.load(context, R.drawable.mtr_tessuto));

        ViewportSizeFilter viewportSizeFilter2=new ViewportSizeFilter(context, sizeSpec);
        abstractFilter=new ZegmaFilter(context, sizeSpec,10.0f*values[3]);
        ScreenSizeFilter screenSizeFilter2=new ScreenSizeFilter(context, sizeSpec);
        RadiusBlendFilter radiusBlendFilter2=new RadiusBlendFilter(context, sizeSpec, -4.0f, 1.0f);
        hatchFilter=new ComposeZegmaFilter(context, sizeSpec,10.0f*values[3]);

        ThresholdFilter thresholdFilter = new ThresholdFilter(context, sizeSpec, 0.4f);

        // Build the filter graph; branches merge into two-input filters at the given slot
        chain.addEndFilter(saturationContrastBrightnessFilter);

        chain.addFilter(outlineFilter);

        // First merge: both branches start from outlineFilter and fill composeZegmaFilter1's slots
        // 0 and 1.
        chain.startChain(outlineFilter);

        chain.addFilter(radiusBlendFilter1);
        chain.addFilterAt(composeZegmaFilter1,0);

        chain.startChain(outlineFilter);

        chain.addFilter(viewportSizeFilter1);
        chain.addFilter(zegmaFilter);
        chain.addFilter(screenSizeFilter1);
        chain.addFilterAt(composeZegmaFilter1, 1);

        // Continues from the completed first merge.
        chain.startChain(composeZegmaFilter1);
        chain.addFilter(scaleThreeFilter1);

        // The second merge repeats the same pattern, from scaleThreeFilter1 into hatchFilter,
        // which is the stage applyPresets tunes.
        chain.startChain(scaleThreeFilter1);

        chain.addFilter(radiusBlendFilter2);
        chain.addFilterAt(hatchFilter,0);

        chain.startChain(scaleThreeFilter1);

        chain.addFilter(viewportSizeFilter2);
        chain.addFilter(abstractFilter);
        chain.addFilter(screenSizeFilter2);
        chain.addFilterAt(hatchFilter,1);
        chain.startChain(hatchFilter);
        chain.addFilter(thresholdFilter);
        // The ThresholdFilter output is the graph result.
        chain.lastFilter = thresholdFilter;
    }

    @Override
    public ParamStore createPresets() {
        ParamStore paramStore = new ParamStore();
        // These defaults equal the first and third entries of presets, 1.0 and 0.2.
        MathUtils.putParams(1.0f, paramStore, "outline", 0.2f, "abstractness");
        return paramStore;
    }

    @Override
    public void applyPresets(ParamStore p) {
        if (outlineFilter!=null) {
            // Outline 1.0 gives 15.
            outlineFilter.intensity = 15.0f * p.getValue("outline");
        }
        if (abstractFilter!=null) {
            // Abstractness 0.2 gives 2.0 to both filters; composeZegmaFilter1 keeps 3.
            abstractFilter.sigma = 10.0f * p.getValue("abstractness");
        }
        if (hatchFilter!=null) {
            hatchFilter.sigma = 10.0f * p.getValue("abstractness");
        }
    }
}
