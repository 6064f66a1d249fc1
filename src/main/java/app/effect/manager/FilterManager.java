/*
 * Keeps the filter catalogue parsed from an asset JSON file and renders a chosen filter onto a
 * bitmap offscreen. Each filter needs a lookup image at its local path; applyFilter downloads that
 * image when it is absent and renders once the download succeeds. renderFilter uploads the bitmap
 * and the lookup image as textures into a pbuffer context. It draws them through GlFilterChain
 * with two percentages and the filter type, then returns the pixels read back as a new bitmap.
 */
package app.effect.manager;

import com.fasterxml.jackson.core.type.TypeReference;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.image.util.ImageMaskUtil;

import app.util.JsonUtils;

import app.calvalor.task.BitmapUtils;

import app.util.AppAssets;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;

import app.render.EglHelper;

import app.gl.GlFilterChain;
import app.asset.GlUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import prilaren.com.pack.bean.Filter;
import prilaren.com.pack.bean.FilterCallback;
import prilaren.com.pack.bean.FilterGroup;

public class FilterManager {
    public static volatile Context appContext;
    public static FilterManager instance = new FilterManager();
    public List<FilterGroup> groups;

    /**
     * An unknown id or an empty catalogue gives Filter.original rather than null. findFilter never
     * calls loadConfig, so the catalogue must be loaded first.
     */
    public Filter findFilter(int filterId) {
        if (groups == null || groups.size() == 0) {
            return Filter.original;
        }
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).filters.size(); j++) {
                if (filterId == groups.get(i).filters.get(j).id) {
                    return groups.get(i).filters.get(j);
                }
            }
        }
        return Filter.original;
    }

    public void applyFilter(final Filter filter, final Bitmap bitmap, final float percent, final float percent2, final FilterCallback<Bitmap> callback) {
        if (filter == null || bitmap == null || bitmap.isRecycled()) {
            if (callback != null){
                callback.onCallback(null, -1);
            }
            return;
        }
        // The lookup image on disk decides between rendering now and downloading first.
        if (new File(filter.getImagePath()).exists()) {
            renderFilter(filter, bitmap, percent, percent2, callback);
        } else {
            DownloadManager.getInstance().download(filter.tag, filter.getImageUrl(), filter.getImagePath(), new DownloadManager.DownloadListener() {
                @Override
                public void update(String tag, long loadedSize, long totalSize, DownloadState state) {
                    // Only FAIL and SUCCESS are acted on; progress states are ignored.
                    if (state == DownloadState.FAIL){
                        if (callback != null){
                            callback.onCallback(null, -1);
                        }
                    } else if (state == DownloadState.SUCCESS){
                        // Marking the filter lets the catalogue show that its image is now on
                        // disk.
                        filter.downloadState = DownloadState.SUCCESS;
                        renderFilter(filter, bitmap, percent, percent2, callback);
                    }
                }
            });
        }
    }

    public synchronized void loadConfig() {
        // Loads only while groups is empty; synchronized so that concurrent first callers parse
        // once.
        if (groups == null || groups.size() == 0) {
            try {
                InputStream is = AppAssets.instance.open("config/filters.json");
                String json = ImageMaskUtil.readStreamText(is);
                groups = JsonUtils.parseList(json, new TypeReference<List<FilterGroup>>() {});
                for (FilterGroup g : groups) {
                    for (Filter f : g.filters) {
                        //预先判断一下本地是否存在滤镜
                        if (new File(f.getImagePath()).exists()){
                            // Images that are already present are marked SUCCESS here, so the
                            // state matches the disk without any download.
                            f.downloadState = DownloadState.SUCCESS;
                        }
                    }
                }
                String ss = groups.size() + "";
            } catch (IOException e) {
                // Only IOException is caught; groups then keeps its previous value.
                e.printStackTrace();
            }
        }
    }

    public final void renderFilter(Filter filter, Bitmap bitmap, float percent1, float percent2, FilterCallback<Bitmap> callback) {
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        EglHelper eglHelper = new EglHelper();
        // The pbuffer gives a current GL context the size of the bitmap for the uploads and the
        // draw.
        eglHelper.initPbuffer(w, h);
        int textureSrc = BitmapUtils.createGlTexture(bitmap, false);
        Bitmap aLutBitmap = BitmapFactory.decodeFile(filter.getImagePath());
        int textureLut = BitmapUtils.createGlTexture(aLutBitmap, true);
        GlFilterChain glFilterChain = new GlFilterChain();
        glFilterChain.draw(null,
                null,
                null,
                null,
                textureSrc, textureLut,
                percent1,
                percent2,
                filter.type.ordinal(), true);
        // The current framebuffer is read at the source size before the chain and the context are
        // released.
        Bitmap result = GlUtil.readBitmap(bitmap.getWidth(), bitmap.getHeight(), false);
        glFilterChain.release();
        eglHelper.swapBuffers();
        eglHelper.release();
        if (callback != null) {
            // Success is reported with code 0, and a null callback is allowed.
            callback.onCallback(result, 0);
        }
    }

}
