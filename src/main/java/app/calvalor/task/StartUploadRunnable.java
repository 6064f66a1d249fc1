package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

/**
 * Starts the upload once the photo has been copied to the cache (posted by LoadImagePathRunnable).
 */
public final class StartUploadRunnable implements Runnable {
    public final EditServerUploadActivity activity;

    public StartUploadRunnable(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.startProcessing();
    }
}
