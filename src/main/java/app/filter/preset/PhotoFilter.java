/*
 * Builds a preset whose texture layer combines a tone-adjusted frame (slot 0) with a sketch source
 * (slot 1). The constructor tries to make that sketch from the file at inputPath. If inputPath is
 * null or anything fails, it falls back to an edge-blur and soften run. The texture layer's output
 * then drives edge detection, which splits into two branches that recombine in hatchFilter, the
 * pipeline output. applyParams retunes edge intensity and the two sigmas.
 */
package app.filter.preset;

import android.content.Context;
import android.graphics.Bitmap;

import app.calvalor.task.BitmapUtils;
import filter.core.ParamStore;
import filter.core.base.BaseFilter;
import app.gl.filter.BlurThresholdFilterOne;
import app.gl.filter.ComposeZegmaFilter;
import filter.gl.GlFilter;
import app.gl.filter.RadiusBlendFilter;
import app.gl.filter.SaturationContrastBrightnessFilter;
import app.gl.filter.ScreenSizeFilter;
import app.gl.filter.SizeSpec;
import app.gl.filter.SpacingRadiusFilter;
import app.gl.filter.ViewportSizeFilter;
import app.gl.filter.ZegmaFilter;
import filter.gl.layer.EdgeBlurFilter;
import filter.gl.layer.EdgeSharpenFilter;
import filter.gl.layer.ImageTextureLayer;
import filter.gl.layer.OutlineStrengthFilter;
import filter.gl.layer.SoftenFilter;
import app.util.AlignMath;

import com.tjh.drawing.DrawUtil;

public class PhotoFilter extends BaseFilter {

    /**
     * Seven labels are numbered 1 to 7, so 轮廓粗细 is DEFAULTS[6] and the last label is DEFAULTS[7].
     */
    public static final ParamStore PRESET_PARAMS = new ParamStore();
    public static float[] DEFAULTS;
    static {
        PRESET_PARAMS.addParam("轮廓", 0.34f);
        PRESET_PARAMS.addParam("细节", 1.24f);
        PRESET_PARAMS.addParam("抽象度", 0.15f);

        PRESET_PARAMS.addParam("对比度", 1.09f);
        PRESET_PARAMS.addParam("亮度", 0.91f);
        PRESET_PARAMS.addParam("轮廓粗细", 0.17f);
        PRESET_PARAMS.addParam("饱和度", 1.09f);
        DEFAULTS = PRESET_PARAMS.toArray();
    }

    public BlurThresholdFilterOne edgeFilter;
    public ZegmaFilter blurFilter;
    public ComposeZegmaFilter hatchFilter;

    public PhotoFilter(Context ctx, SizeSpec size, String inputPath) {
        super(ctx, size);

        EdgeBlurFilter edgeBlurFilter = new EdgeBlurFilter(ctx, size, 2);
        GlFilter textureLayer = new ImageTextureLayer( ctx, size);
        SoftenFilter softenFilter = new SoftenFilter(ctx, size);

        SpacingRadiusFilter blurPass = new SpacingRadiusFilter(ctx, size, 1f, 2f);

        // With the defaults: 0.34, then 0.05 * (2 - 1.24) = 0.038, then (int)(0.17 * 4) + 2 = 0 +
        // 2 = 2.
        edgeFilter = new BlurThresholdFilterOne(ctx, size, DEFAULTS[1],0.05f*(2f - DEFAULTS[2]), (int)(DEFAULTS[6]*4) + 2);

        ViewportSizeFilter vpSize = new ViewportSizeFilter(ctx, size);
        blurFilter = new ZegmaFilter(ctx, size, 10 * DEFAULTS[3]);
        ScreenSizeFilter screenSize = new ScreenSizeFilter(ctx, size);
        RadiusBlendFilter radiusBlendFilter = new RadiusBlendFilter(ctx,size,-4,1);
        hatchFilter = new ComposeZegmaFilter(ctx, size,  10 * DEFAULTS[3]);


        // With the defaults this passes 1.09, 1.09 and 0.2 * 0.91 = 0.182.
        SaturationContrastBrightnessFilter filter = new SaturationContrastBrightnessFilter(ctx, size, DEFAULTS[7],1*DEFAULTS[4],0.2f*DEFAULTS[5]);

        OutlineStrengthFilter outlineStrengthFilter = new OutlineStrengthFilter(ctx, size);
        outlineStrengthFilter.outlineStrength = 3*DEFAULTS[5];
        EdgeSharpenFilter edgeSharpenFilter =  new EdgeSharpenFilter(ctx, size);edgeSharpenFilter.sharpness = 3*DEFAULTS[5];

        // The texture input is a sketch of the source image; without one it is built from a blurred, softened frame.
        if(inputPath!=null){
            try {
                // Any failure from here on lands in the catch and switches to the fallback source.
                // That includes a null bitmap, which surfaces as a NullPointerException on the
                // next line.
                Bitmap bitmap = BitmapUtils.loadScaledBitmap(inputPath, size.width, size.height);
                // Scale for the sketch radii: a 4000-pixel long side gives 2, so the radii are 2
                // and 2.9. Below a 1000-pixel long side, the floors 0.5 and 0.725 apply.
                float f10 = Math.max(bitmap.getWidth(),bitmap.getHeight())/2000.0f;

                Bitmap bitmap2 = DrawUtil.xdg(bitmap,
                        Math.max(1f*f10,0.5f),
                        Math.max(1.45f*f10,0.725f));
                // Recycles the loaded bitmap only when xdg returned a different one, so the bitmap
                // given to the texture layer is not recycled here.
                if(bitmap!=bitmap2){ if(!bitmap.isRecycled()) bitmap.recycle(); }
                textureLayer.setInput(1,bitmap2);
            } catch (Throwable e){
                e.printStackTrace();
                // Same wiring as the else branch. setInput is the last step of the try, so
                // reaching the catch means no sketch bitmap was set.
                stack.addEndFilter(edgeBlurFilter);
                stack.addFilter(softenFilter);
                stack.addFilterAt(textureLayer, 1);
            }
        } else {
            stack.addEndFilter(edgeBlurFilter);
            stack.addFilter(softenFilter);
            stack.addFilterAt(textureLayer, 1);
        }


        // In either case the tone-adjusted frame goes to textureLayer slot 0.
        stack.addEndFilter(filter);

        stack.addFilterAt(textureLayer, 0);

        // From the texture layer the flow matches the other presets up to hatchFilter, which is
        // the output here, with no paper layer after it.
        stack.startChain(textureLayer);
        stack.addFilter(blurPass);
        stack.addFilter(edgeFilter);

        stack.startChain(edgeFilter);
        stack.addFilter(radiusBlendFilter);
        stack.addFilterAt(hatchFilter, 0);

        stack.startChain(edgeFilter);
        stack.addFilter(vpSize);
        stack.addFilter(blurFilter);
        stack.addFilter(screenSize);
        stack.addFilterAt(hatchFilter, 1);

        stack.lastFilter = hatchFilter;

    }
    @Override
    public ParamStore createParams() {
        ParamStore store = new ParamStore();
        // The values 0.34 and 0.15 match DEFAULTS[1] and DEFAULTS[3] used in the constructor.
        AlignMath.addTwoParams(0.34f, store, "outline", 0.15f, "abstractness");
        return store;
    }

    @Override
    public void applyParams(ParamStore store) {
        // outline maps with factor 1 here, against the factor 2 in ContourFilter; a missing key
        // reads as -1.
        if(edgeFilter!=null){
            edgeFilter.intensity = 1*store.getValue("outline");
        }
        if(blurFilter!=null){
            blurFilter.sigma = 10*store.getValue("abstractness");
        }
        if(hatchFilter!=null){
            hatchFilter.sigma = 10*store.getValue("abstractness");
        }
    }
}
