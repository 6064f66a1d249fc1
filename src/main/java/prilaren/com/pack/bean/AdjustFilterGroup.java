/*
 * Bundles one glow pass and a group of fifteen image adjustment filters into a single render step
 * driven by an Adjust value. The constructor builds and initialises every filter once. setAdjust
 * turns the Adjust slider values into filter parameters. onDraw then runs the glow filter on the
 * input texture and feeds its output texture into the group. onOutputSizeChanged and destroy
 * forward to both the glow filter and the group.
 */
package prilaren.com.pack.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import graphics.opengl.engine.gpu.filter.FilterGroup;
import graphics.opengl.engine.gpu.filter.Rotation;
import app.render.filter.AmbianceFilter;
import prilaren.com.pack.bean.koloro.GPUImageBrightnessFilter;
import app.render.filter.ContrastFilter;
import app.render.filter.ExposureFilter;
import prilaren.com.pack.bean.koloro.GaussianBlurFilter;
import graphics.opengl.engine.gpu.filter.adjust.GlowFilter;
import graphics.opengl.engine.gpu.filter.adjust.HighlightShadowTintFilter;
import app.render.filter.HslFilter;
import graphics.opengl.engine.gpu.filter.adjust.HueFilter;
import graphics.opengl.engine.gpu.filter.adjust.MonochromeFilter;
import app.render.filter.SaturationFilter;
import prilaren.com.pack.bean.koloro.GPUImageSharpenEffectFilter;
import app.render.filter.ShadowHighlightFilter;
import prilaren.com.pack.bean.koloro.VibrancePubFilter;
import graphics.opengl.engine.gpu.filter.adjust.VignetteFilter;
import graphics.opengl.engine.gpu.filter.adjust.WhiteBalanceFilter;

import java.nio.FloatBuffer;

import prilaren.com.pack.bean.adjust.Adjust;

public class AdjustFilterGroup {
    /**
     * Kept outside filterGroup so it can run as a separate first pass before the grouped filters
     * in onDraw.
     */
    private GlowFilter glowFilter = new GlowFilter();

    private FilterGroup filterGroup;
    private ExposureFilter exposureFilter;
    private ContrastFilter contrastFilter;
    private SaturationFilter saturationFilter;
    private VibrancePubFilter vibranceFilter;
    private GPUImageSharpenEffectFilter sharpenFilter;
    private HueFilter hueFilter;
    private ShadowHighlightFilter shadowHighlightFilter;
    private GaussianBlurFilter gaussianBlurFilter;
    private GPUImageBrightnessFilter brightnessFilter;
    private AmbianceFilter ambianceFilter;
    private VignetteFilter vignetteFilter;
    private MonochromeFilter monochromeFilter;
    private WhiteBalanceFilter whiteBalanceFilter;
    private HslFilter hslFilter;
    private HighlightShadowTintFilter highlightShadowTintFilter;

    /**
     * Building the object also initialises both the glow filter and the group, so construction
     * must happen wherever those init calls are allowed to run.
     */
    public AdjustFilterGroup() {
        glowFilter.setRotation(Rotation.NORMAL, false, true);
        filterGroup = new FilterGroup(null);

        exposureFilter = new ExposureFilter();
        contrastFilter = new ContrastFilter();
        saturationFilter = new SaturationFilter();
        vibranceFilter = new VibrancePubFilter();
        sharpenFilter = new GPUImageSharpenEffectFilter();
        hueFilter = new HueFilter();
        shadowHighlightFilter = new ShadowHighlightFilter();
        gaussianBlurFilter = new GaussianBlurFilter();
        brightnessFilter = new GPUImageBrightnessFilter();
        ambianceFilter = new AmbianceFilter();
        vignetteFilter = new VignetteFilter();
        monochromeFilter = new MonochromeFilter();
        whiteBalanceFilter = new WhiteBalanceFilter();
        hslFilter = new HslFilter();
        highlightShadowTintFilter = new HighlightShadowTintFilter();

        // The group receives the filters in this fixed sequence; the typed fields keep direct
        // references so setAdjust can tune each one after it is added.
        filterGroup.addFilter(exposureFilter);
        filterGroup.addFilter(contrastFilter);
        filterGroup.addFilter(saturationFilter);
        filterGroup.addFilter(vibranceFilter);
        filterGroup.addFilter(sharpenFilter);
        filterGroup.addFilter(hueFilter);
        filterGroup.addFilter(shadowHighlightFilter);
        filterGroup.addFilter(gaussianBlurFilter);
        filterGroup.addFilter(brightnessFilter);
        filterGroup.addFilter(ambianceFilter);
        filterGroup.addFilter(vignetteFilter);
        filterGroup.addFilter(monochromeFilter);
        filterGroup.addFilter(whiteBalanceFilter);
        filterGroup.addFilter(hslFilter);
        filterGroup.addFilter(highlightShadowTintFilter);

        glowFilter.init();
        filterGroup.init();
    }

    public void destroy() {
        glowFilter.destroy();
        filterGroup.destroy();
    }

    /**
     * Returns the texture id produced by the group, which processed the glow filter's output; both
     * passes use the same vertex and texture-coordinate buffers.
     */
    public int onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        int newTextureId = glowFilter.onDraw(textureId, cubeBuffer, textureBuffer);
        newTextureId = filterGroup.onDraw(newTextureId, cubeBuffer, textureBuffer);
        return newTextureId;
    }

    public void onOutputSizeChanged(final int width, final int height) {
        glowFilter.onOutputSizeChanged(width, height);
        filterGroup.onOutputSizeChanged(width, height);
    }

    /**
     * Most sliders go through getSmoothProgress, which keeps 50 at 50. Blur, vignette and fade use
     * getFromZeroSmoothProgress, which is gentler near zero. adjust.highlight is dereferenced
     * without a check, so it must be non-null.
     */
    public void setAdjust(Adjust adjust) {
        glowFilter.setProgress(getSmoothProgress(adjust.glowProgress));
        exposureFilter.setProgress(getSmoothProgress(adjust.exposureProgress));
        contrastFilter.setProgress(getSmoothProgress(adjust.contrastProgress));
        saturationFilter.setProgress(getSmoothProgress(adjust.saturationProgress));
        vibranceFilter.setProgress(getSmoothProgress(adjust.vibranceProgress));
        sharpenFilter.setProgress(getSmoothProgress(adjust.sharpenProgress));
        hueFilter.setProgress(getSmoothProgress(adjust.hueProgress));
        // Shadows and highlights share one updateCurves call. Each of these two calls changes one
        // side and passes the filter's stored value for the other, so the second call relies on
        // what the filter keeps in lastShadows.
        shadowHighlightFilter.updateCurves(shadowHighlightFilter.range(getSmoothProgress(adjust.shadowsProgress), 0f, 1f),
                shadowHighlightFilter.lastHighlights);
        shadowHighlightFilter.updateCurves(shadowHighlightFilter.lastShadows,
                shadowHighlightFilter.range(getSmoothProgress(adjust.highlightsProgress), 0f, 1f));
        gaussianBlurFilter.setProgress(getFromZeroSmoothProgress(adjust.blurProgress));
        brightnessFilter.setProgress(getSmoothProgress(adjust.brightnessProgress));
        ambianceFilter.setProgress(getSmoothProgress(adjust.ambianceProgress));
        // The vignette is set through its public fields and uniform location directly, so
        // progress, strength and the shader value are updated together here.
        vignetteFilter.progress = getFromZeroSmoothProgress(adjust.vignetteProgress);
        vignetteFilter.strength = vignetteFilter.range(vignetteFilter.progress, 0.75f, 0f);
        vignetteFilter.setFloat(vignetteFilter.strengthLocation, vignetteFilter.strength);
        monochromeFilter.setProgress(getFromZeroSmoothProgress(adjust.fadeProgress));
        whiteBalanceFilter.setProgress(getSmoothProgress(adjust.tempProgress));
        // Tint is mapped into the range -100..100 and divided by 100 before upload, so the shader
        // receives a value a hundred times smaller than the stored field.
        whiteBalanceFilter.tint = whiteBalanceFilter.range(getSmoothProgress(adjust.tintProgress), -100, 100);
        whiteBalanceFilter.setFloat(whiteBalanceFilter.tintLocation, (float) (whiteBalanceFilter.tint / 100.0));

        // When hsl is null the filter keeps whatever paramHSL it held from an earlier call.
        if (adjust.hsl != null) {
            hslFilter.paramHSL = adjust.hsl.paramHSL;
        }
        if (adjust.highlight.shadow != null) {
            highlightShadowTintFilter.setShadowColor(adjust.highlight.shadow.getColor());
            highlightShadowTintFilter.setShadowPercent(adjust.highlight.shadow.percent);
        } else {
            highlightShadowTintFilter.shadowColor = 0;
            highlightShadowTintFilter.shadowPercent = 0f;
            highlightShadowTintFilter.setShadowColor(0);
            highlightShadowTintFilter.setShadowPercent(highlightShadowTintFilter.shadowPercent);
        }
        if (adjust.highlight.highlight != null) {
            highlightShadowTintFilter.setHighlightColor(adjust.highlight.highlight.getColor());
            highlightShadowTintFilter.setHighlightPercent(adjust.highlight.highlight.percent);
        } else {
            highlightShadowTintFilter.highlightColor = 0;
            highlightShadowTintFilter.highlightPercent = 0f;
            highlightShadowTintFilter.setHighlightColor(0);
            highlightShadowTintFilter.setHighlightPercent(highlightShadowTintFilter.highlightPercent);
        }
    }

    // 分段线性映射：50 以下变化较缓，50 以上变化较快
    @JsonIgnore
    public float getFromZeroSmoothProgress(final int progress) {
        // Example: 30 gives 15, 50 gives 25, 60 gives 40 and 100 gives 100. Both pieces meet at
        // 25, so the curve has no jump at 50.
        if (progress <= 50) {
            return progress * 25f / 50f;
        } else {
            return progress * 75f / 50f - 50f;
        }
    }

    // 分段线性映射：两端变化较快，中间段变化较缓
    @JsonIgnore
    public float getSmoothProgress(final int progress) {
        // Example: 20 gives 30, 50 gives 50, 75 gives 62.5 and 100 gives 100. The three pieces
        // join at 37.5 and 62.5, so the mapping is continuous over 0..100.
        if (progress <= 25) {
            return progress * 37.5f / 25f;
        } else if (progress >= 75) {
            return progress * 37.5f / 25f - 50f;
        } else {
            return progress * 12.5f / 25f + 25f;
        }
    }

}
