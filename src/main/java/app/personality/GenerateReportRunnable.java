package app.personality;

import app.server.upload.ImageUploader;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

/**
 * Uploads the chosen image. The upload callback receives the activity and the continuation to run
 * after it.
 */
public final class GenerateReportRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;
    public final Runnable callback;

    public GenerateReportRunnable(EditPersonalityUploadActivity activity, Runnable runnable) {
        this.activity = activity;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        EditPersonalityUploadActivity activity = this.activity;
        Runnable callback = this.callback;
        ImageUploader.upload(activity.imagePath, new UploadCallback(activity, callback));
    }
}
