/*
 * The AR processing screen's work, run off the UI thread: sets up the effect processor and the
 * tracker for the chosen effect mode, then applies the effect to the picked photo, or to the
 * picked or recorded video, writing the result to a new file that it also puts in the gallery. It
 * ends in ArLoadingActivity.onLoadFinished, or in loadFailed with the state that failed (1: the photo
 * cannot be read, 2: the effect or the file write failed).
 */
package tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.calvalor.task.BitmapUtils;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;
import com.cartoon.app.manager.GalleryUtils;

import facedetect.VnnEffectProcessor;

import tracker.ArTracker;

import util.ImagePathUtils;

public final class InitTask implements Runnable {
    public final ArLoadingActivity activity;

    public InitTask(ArLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArLoadingActivity a = activity;
        a.processor = new VnnEffectProcessor(a);
        a.processor.init(a.effectMode);
        a.arTracker = new ArTracker();
        try {
            if (a.noInput) {
                Bitmap source = BitmapFactory.decodeFile(a.imagePath);
                if (source == null) {
                    ArLoadingActivity.loadFailed(a, 1);
                    return;
                }
                Bitmap result = a.processor.processBitmap(a.effectMode, source);
                a.exportPath = ImagePathUtils.newFilePath() + ".jpg";
                if (!BitmapUtils.saveBitmap(result, a.exportPath, Bitmap.CompressFormat.JPEG)) {
                    ArLoadingActivity.loadFailed(a, 2);
                    return;
                }
            } else {
                String input = a.videoFile != null ? a.videoFile.getFilePath() : a.captureVideoPath;
                a.exportPath = ImagePathUtils.newFilePath() + ".mp4";
                a.processor.transcodeVideo(a.effectMode, input, a.exportPath);
            }
        } catch (Exception e) {
            ArLoadingActivity.loadFailed(a, 2);
            return;
        }
        GalleryUtils.saveToGallery(a, a.exportPath);
        a.isLoaded = true;
        ArLoadingActivity.onLoadFinished(a);
    }
}
