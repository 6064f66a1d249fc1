/*
 * First step of the two-photo upload. Once the real photo's upload reports code 1, that photo is
 * marked uploaded and the model photo is uploaded next. ModelUploadListener carries the task, the
 * outer callback and the real photo's path.
 */
package app.personality;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class TaskUploadCallback implements EditPersonalityUploadActivity.UploadListener {
    public final EditPersonalityUploadActivity activity;
    public final ABServerTask task;
    public final EditPersonalityUploadActivity.UploadListener callback;

    @Override
    public final void onUploadResult(String path, String httpUrl, int resCode) {
        EditPersonalityUploadActivity a = activity;
        ABServerTask task = this.task;
        EditPersonalityUploadActivity.UploadListener callback = this.callback;
        // Any other code is ignored here, so this class never passes a failure on to the outer
        // callback.
        if (resCode == 1) {
            task.realPhoto.isUploaded = true;
            a.uploadPhoto(task.modelPhoto, new ModelUploadListener(activity, task, callback, path));
        }
    }

    public TaskUploadCallback(EditPersonalityUploadActivity activity, ABServerTask task, EditPersonalityUploadActivity.UploadListener callback) {
        this.activity = activity;
        this.task = task;
        this.callback = callback;
    }
}
