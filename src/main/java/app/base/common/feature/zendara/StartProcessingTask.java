/*
 * Decodes the chosen photo, cartoons it on the device with ImageDistiller and saves it as a PNG in
 * the cache. It then sets state 8 and advances the state on the main thread, where FinishTask
 * reads resultPath.
 */
package app.base.common.feature.zendara;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.calvalor.task.BitmapUtils;
import app.effect.manager.ImageDistiller;
import app.util.TaskExecutor;

/**
 * The local path for signed-in Pro users: cartoons the photo on the device and goes on to the
 * result state (8); any failure falls back to the server job.
 */
public final class StartProcessingTask implements Runnable {
    public final ZendaRaUploadActivity activity;
    public final String imagePath;

    public StartProcessingTask(ZendaRaUploadActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        try {
            // A null decode makes the work fail by source.recycle() at the latest, which ends in
            // the catch.
            Bitmap source = BitmapFactory.decodeFile(imagePath);
            Bitmap distilled = ImageDistiller.distill(App.context, source);
            source.recycle();
            // Fixed file name: each run overwrites the previous result.
            String resultPath = BitmapUtils.getCacheDir("") + "mix_image_distill.png";
            BitmapUtils.saveBitmapPng(distilled, resultPath);
            activity.serverTask.resultPath = resultPath;
            activity.serverTask.taskState = 8;
            // Both flags are set together, so the progress tick goes straight to the
            // preparing-results text.
            activity.processDone = true;
            activity.resultReady = true;
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    activity.advanceTaskState();
                }
            }, 0);
        } catch (Throwable e) {
            // Throwable also catches errors such as running out of memory, so any failure here
            // hands the job to the server path.
            e.printStackTrace();
            activity.fallbackToOriginal();
        }
    }
}
