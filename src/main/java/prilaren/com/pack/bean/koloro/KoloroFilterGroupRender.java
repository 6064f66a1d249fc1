/*
 * Runs a fixed chain of eleven adjustment filters over one GL texture made from a bitmap.
 * setBitmap uploads the source. setParam converts each 0..100 slider in a KoloroParam through
 * getSmoothProgress, then pushes it into the matching filter along with that filter's skip flag.
 * render draws the stored texture through the FilterGroup. The structure and vibrance filters keep
 * a cached second texture, which is reset on every change of source, output size or parameters.
 */
package prilaren.com.pack.bean.koloro;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.fasterxml.jackson.annotation.JsonIgnore;

import app.calvalor.task.BitmapUtils;

import app.asset.GlUtil;
import graphics.opengl.engine.gpu.filter.FilterGroup;
import app.render.filter.AmbianceFilter;
import app.render.filter.ContrastFilter;
import app.render.filter.ExposureFilter;
import app.render.filter.SaturationFilter;

import java.nio.FloatBuffer;

import prilaren.com.pack.bean.koloro.shadowhighlight.GPUImageShadowHighlightFilter;

public class KoloroFilterGroupRender {
    /**
     * Source texture owned by this object; 0 means none has been created yet or it has been
     * deleted.
     */
    private int textureId;

    private GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
    private ExposureFilter exposureFilter = new ExposureFilter();
    private ContrastFilter contrastFilter = new ContrastFilter();
    private GPUImageShadowHighlightFilter highlightShadowFilter = new GPUImageShadowHighlightFilter();
    private AmbianceFilter ambianceFilter = new AmbianceFilter();
    private GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter();
    private StructureBLCFilter structureBLCFilter = new StructureBLCFilter();
    private GPUImageSharpenEffectFilter sharpenEffectFilter = new GPUImageSharpenEffectFilter();
    private VibrancePubFilter vibranceFilter = new VibrancePubFilter();
    private SaturationFilter saturationFilter = new SaturationFilter();
    private FadeFilter fadeFilter = new FadeFilter();

    private FilterGroup filterGroup = new FilterGroup(null);

    public KoloroFilterGroupRender() {
        filterGroup.addFilter(brightnessFilter);
        filterGroup.addFilter(exposureFilter);
        filterGroup.addFilter(contrastFilter);
        filterGroup.addFilter(highlightShadowFilter);
        filterGroup.addFilter(ambianceFilter);

        filterGroup.addFilter(whiteBalanceFilter);
        filterGroup.addFilter(structureBLCFilter);
        filterGroup.addFilter(sharpenEffectFilter);

        filterGroup.addFilter(vibranceFilter);
        filterGroup.addFilter(saturationFilter);

        filterGroup.addFilter(fadeFilter);

        // Called only after all eleven filters have been added to the group.
        filterGroup.init();
    }

    public void destroy() {
        // Reset to 0 after deletion, so a later destroy or setBitmap does not delete the same id
        // again.
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
        filterGroup.destroy();
    }

    public int onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        return filterGroup.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    public void onOutputSizeChanged(int width, int height) {
        filterGroup.onOutputSizeChanged(width, height);
        // The cached passes were made at the old size, so they are dropped.
        structureBLCFilter.resetTextureId2();
        vibranceFilter.resetTextureId2();
    }

    public int render(int w, int h) {
        // Draws from textureId as stored; before any setBitmap call it is 0.
        GLES20.glViewport(0, 0, w, h);
        return onDraw(this.textureId, GlUtil.quadVertexBuffer, GlUtil.texCoordBuffer);
    }

    /**
     * 设置图片
     */
    public void setBitmap(Bitmap bitmap) {
        // Each call makes a new texture id; the old one is deleted first.
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        textureId = BitmapUtils.createGlTexture(bitmap, false);
        // A new source image makes those cached passes stale as well.
        structureBLCFilter.resetTextureId2();
        vibranceFilter.resetTextureId2();
    }

    public void setParam(KoloroParam param, int w, int h) {
        // A null parameter set leaves every filter as it was, cached passes included.
        if (param == null) return;
        // Structure and vibrance cache a pass over their input, which these values change.
        structureBLCFilter.resetTextureId2();
        vibranceFilter.resetTextureId2();
        brightnessFilter.setProgress(getSmoothProgress(param.brightness));
        exposureFilter.setProgress(getSmoothProgress(param.exposure));
        contrastFilter.setProgress(getSmoothProgress(param.contrast));
        highlightShadowFilter.setHighlight(getSmoothProgress(param.highlights));
        highlightShadowFilter.setShadow(getSmoothProgress(param.shadows));
        ambianceFilter.setProgress(getSmoothProgress(param.ambience));

        whiteBalanceFilter.setTemperature(getSmoothProgress(param.temperature));
        whiteBalanceFilter.setTint(getSmoothProgress(param.tint));
        structureBLCFilter.setProgress(getSmoothProgress(param.structure));
        // Float division gives the aspect ratio; for example, 1920x1080 gives about 1.78.
        sharpenEffectFilter.setScaleRatio(w / (float) h);
        sharpenEffectFilter.setProgress(getSmoothProgress(param.sharpen));
        vibranceFilter.setProgress(getSmoothProgress(param.vibrance));
        saturationFilter.setProgress(getSmoothProgress(param.saturation));

        fadeFilter.setProgress(getSmoothProgress(param.fade));

        // Skip flags are copied after the values, so a skipped filter still holds its latest
        // settings.
        brightnessFilter.notNeedDraw = param.brightnessNotNeedDraw;
        exposureFilter.notNeedDraw = param.exposureNotNeedDraw;
        contrastFilter.notNeedDraw = param.contrastNotNeedDraw;
        highlightShadowFilter.notNeedDraw = param.highlightsNotNeedDraw;
        ambianceFilter.notNeedDraw = param.ambienceNotNeedDraw;
        // White balance is skipped or drawn according to the temperature flag alone.
        whiteBalanceFilter.notNeedDraw = param.temperatureNotNeedDraw;
        structureBLCFilter.notNeedDraw = param.structureNotNeedDraw;
        sharpenEffectFilter.notNeedDraw = param.sharpenNotNeedDraw;
        vibranceFilter.notNeedDraw = param.vibranceNotNeedDraw;
        saturationFilter.notNeedDraw = param.saturationNotNeedDraw;
        fadeFilter.notNeedDraw = param.fadeNotNeedDraw;
    }

    public Bitmap getResultBitmap() {
        return null;
    }

    /**
     * 把0~100的进度转换成两端变化快、中间变化慢的进度
     */
    @JsonIgnore
    public float getSmoothProgress(int originProgress) {
        // Three linear pieces that meet at 25→37.5 and 75→62.5, with slope 1.5 at the ends and 0.5
        // in the middle. So 0 stays 0, 50 stays 50 and 100 stays 100, while 10 gives 15 and 60
        // gives 55.
        if (originProgress <= 25) {
            return originProgress * (50 - 12.5f) / 25;
        } else if (originProgress >= 75) {
            return originProgress * (50 - 12.5f) / 25 - 50;
        } else {
            return originProgress * 12.5f / 25 + 25;
        }
    }

    /**
     * 把0~100的进度转换成前半段变化慢、后半段变化快的进度
     */
    @JsonIgnore
    public float getFromZeroSmoothProgress(int originProgress) {
        // Two linear pieces that meet at 50→25, with slope 0.5 below and 1.5 above. So 20 gives
        // 10, 80 gives 70 and 100 gives 100.
        if (originProgress <= 50) {
            return originProgress * 25.f / 50;
        } else {
            return originProgress * 75.f / 50 - 50;
        }
    }
}
