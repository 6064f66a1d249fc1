/*
 * Holds the watercolor list and applies a chosen watercolor to a bitmap. applyWatercolor takes one
 * of three routes: render at once when the id is 0 or the pack folder exists; otherwise copy the
 * bundled zip out of assets and unzip it; otherwise download the zip and unzip it in the listener.
 * renderWatercolor builds a GL filter group in an offscreen pbuffer, with one blend per "Blend"
 * filter and its texture. It draws the source through the group and reads the result back.
 */
package app.effect.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.opengl.GLES20;

import com.fasterxml.jackson.core.type.TypeReference;

import com.calvinia.cartoon.App;

import app.asset.GlUtil;
import app.calvalor.task.BitmapUtils;
import app.filter2.IntensityMixFactory;
import app.image.util.ImageMaskUtil;
import app.render.EglHelper;
import app.render.blend.BlendMode;
import app.util.AlignMath;
import app.util.AppAssets;
import app.util.JsonUtils;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;

import graphics.opengl.engine.gpu.filter.FilterGroup;
import graphics.opengl.engine.gpu.filter.Rotation;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import prilaren.com.pack.bean.FilterCallback;
import prilaren.com.pack.bean.Watercolor;
import prilaren.com.pack.filterset.WatercolorFilter;

/**
 * The watercolor catalogue (assets config/watercolors.json) and the apply entry: a watercolor's
 * pack is unzipped from the bundled assets or downloaded from the CDN once, then its textures are
 * mixed over the picture in config order.
 */
public class WatercolorManager {
    public static final WatercolorManager instance = new WatercolorManager();
    public List<Watercolor> watercolors;

    public synchronized void init() {
        // A failed read leaves the list null or empty, so the next call tries again.
        if (watercolors == null || watercolors.isEmpty()) {
            try (InputStream is = AppAssets.instance.open("config/watercolors.json")) {
                watercolors = JsonUtils.parseList(ImageMaskUtil.readStreamText(is), new TypeReference<List<Watercolor>>() {});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * intensity (0..1 of each filter's maximum) drives the intensityable filters, scale zooms the
     * textures of the scaleable ones. Calls back (result, 0), or (null, -1) for a missing picture or
     * a failed download; download progress goes to onProgress.
     */
    public void applyWatercolor(final Watercolor watercolor, final float intensity, final float scale,
                                final Bitmap bitmap, final boolean recycle, final FilterCallback<Bitmap> callback) {
        // Bad input ends here with (null, -1), before any file or GL work.
        if (watercolor == null || bitmap == null || bitmap.isRecycled()) {
            callback.onCallback(null, -1);
            return;
        }
        // Id 0 renders without checking for a pack folder; this route and the asset route run on
        // the calling thread.
        if (watercolor.id == 0 || AlignMath.fileExists(watercolor.getFileDir())) {
            renderWatercolor(watercolor, intensity, scale, bitmap, recycle, callback);
        } else if (AppAssets.exists(App.context, watercolor.getAssetZipDir())) {
            try (InputStream in = AppAssets.instance.open(watercolor.getAssetZipDir())) {
                // REPLACE_EXISTING lets a leftover zip from an earlier attempt be overwritten
                // rather than failing the copy.
                Files.copy(in, Paths.get(watercolor.getFileZipPath()), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onCallback(null, -1);
                return;
            }
            // Unzips synchronously, then renders in the same call.
            watercolor.unZipFile();
            renderWatercolor(watercolor, intensity, scale, bitmap, recycle, callback);
        } else {
            // The download is keyed by the watercolor's name; the listener runs the rest of the
            // apply, so the result arrives later, on the thread the download manager reports on.
            DownloadManager.getInstance().download(watercolor.name, watercolor.getFileUrl(), watercolor.getFileZipPath(),
                    new DownloadManager.DownloadListener() {
                        @Override
                        public void update(String tag, long loadedSize, long totalSize, DownloadState state) {
                            if (state == DownloadState.ING) {
                                // Progress is reported only when the total is known, which avoids
                                // dividing by zero; for example, 512 of 2048 bytes gives 0.25.
                                if (totalSize > 0) {
                                    callback.onProgress(loadedSize * 1f / totalSize);
                                }
                            } else if (state == DownloadState.FAIL) {
                                callback.onCallback(null, -1);
                            } else {
                                // Any state other than ING or FAIL counts as finished: the zip is
                                // unpacked, the watercolor is marked SUCCESS, and rendering runs
                                // inside the listener.
                                watercolor.unZipFile();
                                watercolor.downloadState = DownloadState.SUCCESS;
                                renderWatercolor(watercolor, intensity, scale, bitmap, recycle, callback);
                            }
                        }
                    });
        }
    }

    /** Runs on the calling thread in a pbuffer of the picture's size. */
    public void renderWatercolor(Watercolor watercolor, float intensity, float scale,
                                 Bitmap bitmap, boolean recycle, FilterCallback<Bitmap> callback) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        EglHelper eglHelper = new EglHelper();
        // The pbuffer gives a current GL context of the picture's size, which texture loading and
        // drawing need; it is released after the read-back.
        eglHelper.initPbuffer(w, h);
        // recycle is passed on, so the caller's bitmap may be recycled once uploaded; this is why
        // w and h are read first.
        int sourceTexture = BitmapUtils.loadTexture(bitmap, -1, recycle);

        FilterGroup chain = new FilterGroup(null);
        List<WatercolorFilter> filters = watercolor.getFilters();
        if (filters != null) {
            for (WatercolorFilter filter : filters) {
                // Only filters of type Blend take part, and they keep their config order.
                if (!"Blend".equals(filter.type)) {
                    continue;
                }
                BlendMode mix = IntensityMixFactory.getInstance().createMix(filter.name, filter.maxPercent);
                // The texture is loaded at the picture's size; an image that cannot be loaded
                // drops only that filter.
                Bitmap texture = BitmapUtils.loadScaledBitmap(watercolor.getFileDir() + filter.image, w, h);
                if (texture == null) {
                    continue;
                }
                // A scale of exactly 1 would copy the texture unchanged, so the zoom is skipped.
                if (filter.scaleable && scale != 1f) {
                    texture = zoom(texture, w, h, scale);
                }
                // Passing true recycles the texture bitmap, zoomed or not, once it is uploaded.
                mix.setFilterSourceTexture2(BitmapUtils.loadTexture(texture, -1, true), true);
                mix.setRotation(Rotation.NORMAL, false, true);
                if (filter.intensityable) {
                    filter.percent = intensity;
                    // For example, a maxIntensity of 0.8 and an intensity of 0.5 give 0.4;
                    // filter.percent keeps the chosen intensity on the filter object.
                    mix.intensity = mix.maxIntensity * intensity;
                }
                chain.addFilter(mix);
            }
        }
        chain.init();
        chain.onOutputSizeChanged(w, h);
        GLES20.glViewport(0, 0, w, h);
        // With no blends, the source texture is read back as it is.
        int texture = chain.filters.isEmpty() ? sourceTexture
                : chain.onDraw(sourceTexture, GlUtil.quadVertexBuffer, GlUtil.texCoordBuffer);
        Bitmap result = GlUtil.readBitmap(texture, w, h, false);
        chain.destroy();
        eglHelper.release();
        callback.onCallback(result, 0);
    }

    /** The texture scaled about its centre onto a w x h picture (scale > 1 shows less of it). */
    private static Bitmap zoom(Bitmap texture, int w, int h, float scale) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        // The first factor stretches the texture to w x h, and scale then zooms it; for example, w
        // 100, a texture 50 wide and scale 2 give an x factor of 4.
        matrix.setScale(scale * w / texture.getWidth(), scale * h / texture.getHeight());
        // This keeps the centre in place: for w 100 and scale 2 the scaled texture spans 0..200,
        // and the shift of -50 moves its centre from 100 to 50.
        matrix.postTranslate(w * (1 - scale) / 2, h * (1 - scale) / 2);
        new Canvas(out).drawBitmap(texture, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The input texture is recycled here, so callers must use the returned bitmap.
        texture.recycle();
        return out;
    }
}
