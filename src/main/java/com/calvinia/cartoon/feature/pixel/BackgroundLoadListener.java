/*
 * Waits for the pixel item's background picture: once it is on disk, the processed picture is
 * drawn centred over it, saved, and the colouring screen opens with it; a failed download ends in
 * the error step.
 */
package com.calvinia.cartoon.feature.pixel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.calvalor.task.BitmapUtils;
import app.util.TaskExecutor;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;
import runnables.RefreshRunnable;
import ui.UiRunnable;
import util.ImagePathUtils;

public final class BackgroundLoadListener implements DownloadManager.DownloadListener {
    private final PixelLoadingActivity activity;
    private final Bitmap picture;

    public BackgroundLoadListener(PixelLoadingActivity activity, Bitmap picture) {
        this.activity = activity;
        this.picture = picture;
    }

    @Override
    public void update(String key, long soFar, long total, DownloadState state) {
        if (state == DownloadState.FAIL) {
            TaskExecutor.post(new RefreshRunnable(activity, 21), 0);
        } else if (state == DownloadState.SUCCESS) {
            String bgPath = com.calvinia.cartoon.bean.PixelItem.getResourcePath("background/" + activity.pixelItem.bg);
            Bitmap bg = BitmapFactory.decodeFile(bgPath);
            if (bg == null) {
                TaskExecutor.post(new RefreshRunnable(activity, 21), 0);
                return;
            }
            Bitmap out = Bitmap.createScaledBitmap(bg, picture.getWidth(), picture.getHeight(), true).copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(out).drawBitmap(picture, 0, 0, null);
            String path = ImagePathUtils.newFilePath() + ".png";
            BitmapUtils.saveBitmapPng(out, path);
            BitmapUtils.recycleBitmap(picture);
            activity.runOnUiThread(new UiRunnable(17, activity, path));
        }
    }
}
