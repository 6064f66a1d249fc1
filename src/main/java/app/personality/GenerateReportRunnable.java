package app.personality;

import app.server.upload.ImageUploader;

import com.alibaba.fastjson.JSON;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

/**
 * Uploads the chosen image for its report. The report's text and the last morph frame become the
 * result's text and image, then the continuation runs.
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
        ImageUploader.upload(activity.imagePath, new ReportCallback(activity, (result, code) -> {
            activity.textResult = JSON.parseObject((String) result).getString("text");
            activity.imageResult = activity.lastFramePath;
            callback.run();
        }));
    }
}
