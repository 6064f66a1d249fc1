/*
 * Copies the image named by the intent's imagePath extra to a temp file and stores that path on
 * the activity and on its server task. It then posts StartUploadRunnable, so the upload starts
 * only after resourcePath is set.
 */
package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import app.util.TaskExecutor;

public final class LoadImagePathRunnable implements Runnable {

    public final EditServerUploadActivity activity;

    public LoadImagePathRunnable(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.cachedImagePath = BitmapUtils.copyToTempFile(activity.getIntent().getStringExtra("imagePath"));
        activity.serverTask.resourcePath = activity.cachedImagePath;
        TaskExecutor.post(new StartUploadRunnable(activity), 0);
    }
}
