/*
 * Applies an exposure effect to a bitmap by rendering a chain of lookup and blend filters
 * offscreen with OpenGL ES. applyExposure checks whether the exposure's unpacked files are on
 * disk; if they are not, it downloads the archive, reports progress, unzips it and then renders.
 * renderExposure makes a pbuffer context the size of the bitmap and builds the filter chain from
 * the exposure's filter list. It sets intensities from two percentages, draws once, reads the
 * pixels back into a new bitmap and tears the GL objects down. Exposure definitions come from an
 * asset JSON file that loadConfig reads.
 */
package app.effect.manager;

import com.fasterxml.jackson.core.type.TypeReference;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import app.image.util.ImageMaskUtil;

import app.util.JsonUtils;

import app.calvalor.task.BitmapUtils;

import app.util.AppAssets;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;

import app.render.EglHelper;

import app.util.AlignMath;

import app.filter2.IntensityMixFactory;

import graphics.opengl.engine.gpu.filter.FilterGroup;
import graphics.opengl.engine.gpu.filter.LookupFilter;
import app.asset.GlUtil;
import graphics.opengl.engine.gpu.filter.Rotation;
import app.render.blend.BlendMode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import prilaren.com.pack.bean.Exposure;
import prilaren.com.pack.bean.ExposureFilter;
import prilaren.com.pack.bean.FilterCallback;

public class ExposureManager {
    public static ExposureManager instance = new ExposureManager();
    public List<Exposure> exposures;

    /**
     * percent1 drives the intensity-adjustable lookup filters and percent2 the adjustable blend
     * filters. When recycle is true the input bitmap is recycled once it has been uploaded, so the
     * caller must not use it afterwards.
     */
    public void applyExposure(final Exposure exposure, final float percent1, final float percent2,
                              final Bitmap bitmap, final boolean recycle, final FilterCallback<Bitmap> callback) {
        if (exposure == null || bitmap == null || bitmap.isRecycled()) {
            callback.onCallback(null, -1);
            return;
        }
        // The presence of the unpacked directory decides between rendering now and downloading
        // first.
        if (AlignMath.fileExists(exposure.getFileDir())) {
            renderExposure(exposure, percent1, percent2, bitmap, recycle, callback);
        } else {
            DownloadManager.getInstance().download(exposure.name, exposure.getFileUrl(), exposure.getFileZipPath(),
                    new DownloadManager.DownloadListener() {
                        @Override
                        public void update(String tag, long loadedSize, long totalSize, DownloadState state) {
                            if (state == DownloadState.ING) {
                                if (callback != null && totalSize > 0){
                                    // Progress is only reported while the total size is known.
                                    callback.onProgress(loadedSize * 1f / totalSize);
                                }
                            } else if (state == DownloadState.FAIL) {
                                if (callback != null){
                                    callback.onCallback(null, -1);
                                }
                            } else {
                                // The archive must be unpacked before rendering, because the
                                // filters read their images from getFileDir. Rendering then runs
                                // inside the listener, and so does the GL context it creates.
                                exposure.unZipFile();
                                renderExposure(exposure, percent1, percent2, bitmap, recycle, callback);
                            }
                        }
                    });
        }
    }

    public synchronized void loadConfig() {
        if (exposures == null || exposures.isEmpty()) {
            try {
                InputStream is = AppAssets.instance.open("config/exposures.json");
                String json = ImageMaskUtil.readStreamText(is);
                // Only IOException is caught, so after a failure exposures keeps its previous
                // value; a non-empty list is never reloaded.
                exposures = JsonUtils.parseList(json, new TypeReference<List<Exposure>>() {});
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void renderExposure(final Exposure exposure, float percent1, float percent2,
                                Bitmap bitmap, boolean recycle, FilterCallback<Bitmap> callback){
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        // The pbuffer surface gives a current GL context of the bitmap's size for the texture
        // uploads and the draw below; it is released at the end.
        EglHelper eglHelper = new EglHelper();
        eglHelper.initPbuffer(w, h);
        // The texture is uploaded before the optional recycle, so the pixels outlive the bitmap.
        int sourceTexture = BitmapUtils.loadTexture(bitmap, -1, false);
        if (recycle){
            bitmap.recycle();
        }

        List<ExposureFilter> filters = exposure.getFilters();
        FilterGroup chain = new FilterGroup(null);
        // Config entries and their GL filters are added to these paired lists together, and only
        // when intensityable, so that intensity can later be set on both.
        List<ExposureFilter> lookupFilters = new ArrayList<>();
        List<LookupFilter> lookupEffects = new ArrayList<>();
        List<ExposureFilter> blendFilters = new ArrayList<>();
        List<BlendMode> blendEffects = new ArrayList<>();
        for (ExposureFilter filter : filters) {
            // Types other than Lookup and Blend are skipped, and the chain draws the remaining
            // filters in list order.
            switch (filter.type) {
                case "Lookup":
                    LookupFilter lookupFilter = new LookupFilter();
                    Bitmap srcBitmap2 = BitmapFactory.decodeFile(exposure.getFileDir() + filter.image);
                    lookupFilter.setBitmap(srcBitmap2);
                    lookupFilter.setRotation(Rotation.NORMAL, false, true);
                    chain.addFilter(lookupFilter);
                    if (filter.intensityable) {
                        lookupFilters.add(filter);
                        lookupEffects.add(lookupFilter);
                    }
                    break;
                case "Blend":
                    BlendMode filter2 = IntensityMixFactory.getInstance().createMix(filter.name, filter.maxPercent);
                    // The blend overlay is scaled to the source size so that it covers the whole
                    // frame.
                    Bitmap srcBitmap = BitmapUtils.loadScaledBitmap(exposure.getFileDir() + filter.image, w, h);
                    int textureId = BitmapUtils.loadTexture(srcBitmap, -1, true);
                    filter2.setFilterSourceTexture2(textureId, true);
                    filter2.setRotation(Rotation.NORMAL, false, true);
                    chain.addFilter(filter2);
                    if (filter.intensityable) {
                        blendFilters.add(filter);
                        blendEffects.add(filter2);
                    }
                    break;
            }
        }
        // The percentages are also written back into the exposure's filter entries, which keeps
        // the last values used.
        for (ExposureFilter f : lookupFilters) {
            f.percent = percent1;
        }
        for (LookupFilter f : lookupEffects) {
            f.intensity = percent1;
            f.setFloat(f.intensityLocation, percent1);
        }
        for (ExposureFilter f : blendFilters) {
            f.percent = percent2;
        }
        // Blend intensity is proportional: a maxIntensity of 0.8 with percent2 at 0.5 gives 0.4.
        // Lookup intensity takes percent1 directly.
        for (BlendMode f : blendEffects) {
            f.intensity = f.maxIntensity * percent2;
            f.applyIntensity();
        }

        // The chain is initialized after all filters are added and sized to w by h before drawing.
        if (!chain.isInitialized()) {
            chain.init();
        }
        chain.onOutputSizeChanged(w, h);
        GLES20.glViewport(0, 0, w, h);
        int texture = chain.onDraw(sourceTexture, GlUtil.quadVertexBuffer, GlUtil.texCoordBuffer);
        // The pixels are read before destroy and the context release, while the output texture
        // still exists.
        Bitmap result = GlUtil.readBitmap(texture, w, h, false);
        chain.destroy();

        eglHelper.swapBuffers();
        eglHelper.release();
        // Success is reported with code 0.
        callback.onCallback(result,0);
    }
}
