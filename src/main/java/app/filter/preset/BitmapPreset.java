/*
 * Wires a graph of GPU filters into the inherited chain, with most tuning numbers read from the
 * static values array. The constructor first picks the source for slot 1 of imageTextureLayer: a
 * bitmap loaded from path and passed through DrawUtil.xdg, or, when path is null or loading
 * throws, an edgeBlurFilter then softenFilter run. It then splits the output of outlineFilter into
 * two branches that meet at layerFilter, colour-adjusts that result and feeds it to slot 0 of
 * imageTextureLayer. applyParams later retunes the three filters kept as fields.
 */
package app.filter.preset;

import android.content.Context;
import android.graphics.Bitmap;

import app.calvalor.task.BitmapUtils;
import app.gl.filter.core.base.BaseFilter;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.SaturationContrastBrightnessFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.SpacingRadiusFilter;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import app.gl.filter.effect.extra.EdgeBlurFilter;
import app.gl.filter.effect.extra.ImageTextureLayer;
import app.gl.filter.effect.extra.OutlineStrengthFilter;
import app.gl.filter.effect.extra.EdgeSharpenFilter;
import app.gl.filter.effect.extra.SoftenFilter;

import app.util.AlignMath;
import filter.core.ParamStore;

import com.tjh.drawing.DrawUtil;

public class BitmapPreset extends BaseFilter {

    public static final ParamStore params = new ParamStore();
    /**
     * The constructor reads indexes 1 through 7 while seven defaults are added, so toArray must
     * return at least eight entries or construction throws ArrayIndexOutOfBoundsException.
     */
    public static float[] values;

    static {
        params.addParam("轮廓", 0.62f);
        params.addParam("细节", 1.3f);
        params.addParam("抽象度", 0.08f);
        params.addParam("对比度", 1.09f);
        params.addParam("亮度", 0.74f);
        params.addParam("轮廓粗细", 0.53f);
        params.addParam("饱和度", 1.23f);

        values = params.toArray();
    }

    public BlurThresholdFilterOne outlineFilter;
    public ZegmaFilter abstractFilter;
    public ComposeZegmaFilter layerFilter;

    public BitmapPreset(Context context, SizeSpec sizeSpec, String path) {
        super(context, sizeSpec);

        EdgeBlurFilter edgeBlurFilter = new EdgeBlurFilter(context, sizeSpec, 2f);
        ImageTextureLayer imageTextureLayer = new ImageTextureLayer(context, sizeSpec);
        SoftenFilter softenFilter = new SoftenFilter(context, sizeSpec);

        SpacingRadiusFilter spaceFilter = new SpacingRadiusFilter(context, sizeSpec, 1f, 2f);
        // The last argument is 2 plus the truncated product of values[6] and 4: 0.53 gives 2 +
        // (int) 2.12 = 4. The middle one shrinks as values[2] grows: 1.3 gives 0.05 × 0.7 = 0.035.
        outlineFilter = new BlurThresholdFilterOne(context, sizeSpec, 1f * values[1], 0.05f * (2f - values[2]), 2 + (int) (values[6] * 4));
        ViewportSizeFilter viewportSizeFilter = new ViewportSizeFilter(context, sizeSpec);
        abstractFilter = new ZegmaFilter(context, sizeSpec, 10f * values[3]);
        ScreenSizeFilter screenSizeFilter = new ScreenSizeFilter(context, sizeSpec);

        RadiusBlendFilter beblendFilter = new RadiusBlendFilter(context, sizeSpec, -4f, 1f);
        layerFilter = new ComposeZegmaFilter(context, sizeSpec, 10f * values[3]);
        SaturationContrastBrightnessFilter adjustFilter = new SaturationContrastBrightnessFilter(context, sizeSpec,1 * values[7], 1f * values[4], 0.2f * values[5]);
        OutlineStrengthFilter outlineStrengthFilter = new OutlineStrengthFilter(context, sizeSpec);
        outlineStrengthFilter.strength = 3f * values[5];
        EdgeSharpenFilter outlineStrengthFilter1 = new EdgeSharpenFilter(context, sizeSpec);
        outlineStrengthFilter1.strength = 3f * values[5];

        // Without a usable source bitmap, the texture layer's second input is produced by the blur/soften chain
        if (path == null) {
            chain.addEndFilter(edgeBlurFilter);
            chain.addFilter(softenFilter);
            chain.addFilterAt(imageTextureLayer, 1);
        } else {
            try {
                Bitmap bitmap = BitmapUtils.loadScaledBitmap(path, sizeSpec.width, sizeSpec.height);
                // Worked example: a 3000×2000 bitmap gives 1.5, so scaleX 1.5 and scaleY 2.175. An
                // 800×600 one gives 0.4, which the floors below lift to 0.5 and 0.725.
                float scale = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2000f;
                float scaleX = scale * 1f;
                float scaleY = scale * 1.45f;
                // The floors share the 1.45 ratio (0.5 × 1.45 = 0.725), so scaleY is 1.45 times
                // scaleX in every case.
                scaleX = Math.max(scaleX, 0.5f);
                scaleY = Math.max(scaleY, 0.725f);
                Bitmap bitmap1 = DrawUtil.xdg(bitmap, scaleX, scaleY);
                // If xdg returned the same object, recycling it would free the pixels about to be
                // handed to imageTextureLayer.
                if (bitmap != bitmap1 && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                imageTextureLayer.setInput(1, bitmap1);
            } catch (Throwable e) {
                e.printStackTrace();
                chain.addEndFilter(edgeBlurFilter);
                chain.addFilter(softenFilter);
                chain.addFilterAt(imageTextureLayer, 1);
            }
        }

        chain.addEndFilter(spaceFilter);
        chain.addFilter(outlineFilter);
        // startChain(outlineFilter) runs twice so its output feeds two branches: beblendFilter
        // into layerFilter index 0, and the viewport, abstract and screen-size stages into index
        // 1.
        chain.startChain(outlineFilter);
        chain.addFilter(beblendFilter);
        chain.addFilterAt(layerFilter, 0);
        chain.startChain(outlineFilter);
        chain.addFilter(viewportSizeFilter);
        chain.addFilter(abstractFilter);
        chain.addFilter(screenSizeFilter);
        chain.addFilterAt(layerFilter, 1);
        chain.startChain(layerFilter);
        chain.addFilter(adjustFilter);
        chain.addFilterAt(imageTextureLayer, 0);
        chain.lastFilter = imageTextureLayer;
    }

    @Override
    public ParamStore createParams() {
        ParamStore paramStore = new ParamStore();
        AlignMath.addTwoParams(0.62f, paramStore, "outline", 0.08f, "abstractness");
        return  paramStore;
    }

    /**
     * Uses the constructor's factors, 1 for intensity and 10 for both sigmas: an abstractness of
     * 0.08 gives sigma 0.8. The null checks make a call that comes before the constructor assigns
     * a field skip that filter.
     */
    @Override
    public void applyParams(ParamStore params) {
        if (outlineFilter != null) {
            outlineFilter.intensity = 1f * params.getValue("outline");
        }

        if (abstractFilter != null) {
            abstractFilter.sigma = 10f * params.getValue("abstractness");
        }

        if (layerFilter != null) {
            layerFilter.sigma = 10f * params.getValue("abstractness");
        }

    }
}
