package app.personality;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

/**
 * Second link of the upload chain: once the model photo is up, it hands both URLs (the real
 * photo's, kept from the first link, and the model's) to the next step.
 */
public final class ModelUploadListener implements EditPersonalityUploadActivity.UploadListener {
    public final EditPersonalityUploadActivity activity;
    public final ABServerTask task;
    public final EditPersonalityUploadActivity.UploadListener callback;
    public final String realUrl;

    public ModelUploadListener(EditPersonalityUploadActivity activity, ABServerTask task,
            EditPersonalityUploadActivity.UploadListener callback, String realUrl) {
        this.activity = activity;
        this.task = task;
        this.callback = callback;
        this.realUrl = realUrl;
    }

    @Override
    public void onUploadResult(String path, String httpUrl, int resCode) {
        if (resCode == 1) {
            task.modelPhoto.isUploaded = true;
            callback.onUploadResult(realUrl, httpUrl, 1);
        }
    }
}
