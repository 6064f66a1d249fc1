/*
 * Keeps one locally edited project's file paths and transform arrays, and sends its finished image
 * to the gallery or to a share target. The id constructor builds every file path from the project
 * root and the id, so the images and the info JSON all sit in one folder per project. Save and
 * share follow the same decision: ad-free users get resultPath as is. Otherwise the template of
 * the matching HistoryProject decides whether a watermarked copy is made first. Share runs on a
 * ThreadUtils worker, while save runs on the caller's thread.
 */
package com.calvinia.cartoon.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garviria.picsfeature.bean.Project;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import java.io.File;
import java.util.HashMap;

import watermark.BitmapProcessor;

import app.manager.ProUtils;
import manager.GalleryUtils;
import app.manager.EffectManager;
import manager.ToonItemManager;

import app.calvalor.task.BitmapUtils;
import app.util.PathUtils;
import util.ImagePathUtils;
import util.ImageSaver;
import app.util.TaskExecutor;

public class LocalEditProject extends BaseProject {

    public boolean isUseCelebs = false;
    public int type;
    public Project project;
    public String eraserPath;
    public String markPath;
    public String resultPath;
    /**
     * Created empty by the id constructor and left null by the no-argument one.
     */
    public HashMap<Long, float[]> pos;
    /**
     * The id constructor sizes portraitValues and canvasValues at 9 entries and rectValues at 4.
     */
    public float[] portraitValues, canvasValues, rectValues;
    public boolean isFreeAspect;

    /**
     * Leaves every path, array and map null, so these must be filled by deserialization or by
     * assignment before use.
     */
    public LocalEditProject() {
    }

    @JsonIgnore
    public LocalEditProject(long id) {
        this.id = id;
        // For id 42 this gives <root>/42/eraser.png, and mark.png and result.png land in the same
        // folder as getInfoPath's file.
        this.eraserPath = PathUtils.getRootPath() + File.separator + id + File.separator + "eraser.png";
        this.markPath = PathUtils.getRootPath() + File.separator + id + File.separator + "mark.png";
        this.resultPath = PathUtils.getRootPath() + File.separator + id + File.separator + "result.png";
        portraitValues = new float[9];
        canvasValues = new float[9];
        rectValues = new float[4];
        pos = new HashMap<>();
    }

    /**
     * Static entry point that the share lambda calls, so the work runs off the calling thread.
     */
    public static void shareProject(LocalEditProject p, SaveCallback callback) {
        p.doShare(callback);
    }

    private void doShare(SaveCallback callback) {
        if (ProUtils.isPro()) {
            callback.onCallback(resultPath, true);
        } else {
            // The template id comes from the history record with the same id, narrowed to int for
            // the item lookup.
            HistoryProject historyProject = EffectManager.getInstance().getProject(id);
            HomeToonItem toonItem = ToonItemManager.getInstance().getItem((int) historyProject.templateId);
            // If there is no item or it has no watermark, the untouched resultPath is shared.
            if (toonItem != null && toonItem.hasWatermark) {
                Bitmap bitmap = BitmapFactory.decodeFile(resultPath);
                Bitmap watermarkBitmap = BitmapProcessor.process(bitmap);
                // The watermarked copy goes to a new path, so resultPath itself keeps its unmarked
                // image.
                String sharePath = ImagePathUtils.createPath();
                ImageSaver.save(sharePath, watermarkBitmap);
                // Both bitmaps are recycled only after the save, because the watermarked one is
                // the bitmap being written.
                BitmapUtils.recycleBitmap(bitmap);
                BitmapUtils.recycleBitmap(watermarkBitmap);
                callback.onCallback(sharePath, true);
            } else {
                callback.onCallback(resultPath, true);
            }
        }
    }

    @JsonIgnore
    @Override
    public String getInfoPath(long id) {
        // Sits in the same per-id folder as the image files, under its own file name.
        return PathUtils.getRootPath() + File.separator + id + File.separator + "info_local.json";
    }

    @JsonIgnore
    @Override
    public void save(SaveCallback callback) {
        if (ProUtils.isPro()) {
            GalleryUtils.insertImage(App.instance, resultPath);
        } else {
            HistoryProject historyProject = EffectManager.getInstance().getProject(id);
            HomeToonItem toonItem = ToonItemManager.getInstance().getItem((int) historyProject.templateId);
            if (toonItem != null && toonItem.hasWatermark) {
                Bitmap bitmap = BitmapFactory.decodeFile(resultPath);
                Bitmap watermarkBitmap = BitmapProcessor.process(bitmap);
                // The random 0–999 is added to the millisecond timestamp as a number, not
                // appended; 1000 plus 5 gives "1005.png".
                String fileName = System.currentTimeMillis() + (int) (Math.random() * 1000) + ".png";
                ImageSaver.saveToGallery(App.instance, watermarkBitmap, fileName);
                BitmapUtils.recycleBitmap(bitmap);
                BitmapUtils.recycleBitmap(watermarkBitmap);
            } else {
                GalleryUtils.insertImage(App.instance, resultPath);
            }
        }
        // Always reports resultPath and success, including when a watermarked copy was what went
        // to the gallery.
        callback.onCallback(resultPath, true);
    }

    @JsonIgnore
    @Override
    public void share(SaveCallback callback) {
        // The callback is invoked on the worker thread, not on the thread that called share.
        TaskExecutor.executor.execute(() -> shareProject(this, callback));
    }
}
