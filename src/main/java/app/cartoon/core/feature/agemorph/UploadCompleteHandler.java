package app.cartoon.core.feature.agemorph;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

/**
 * After the real photo is uploaded, uploads the model photo when the task has one not yet
 * uploaded; once both are there, the next step runs.
 */
public final class UploadCompleteHandler implements TaskUploadActivity.UploadCallback {
    public final TaskUploadActivity activity;
    public final ABServerTask task;
    public final UploadResultCallback next;

    public UploadCompleteHandler(TaskUploadActivity activity, ABServerTask task, UploadResultCallback next) {
        this.activity = activity;
        this.task = task;
        this.next = next;
    }

    @Override
    public void onUploaded(String realUrl, String modelUrl) {
        if (task.modelPhoto != null && modelUrl == null && task.modelPhoto.getRawUrl() == null) {
            activity.uploadPhoto(task.modelPhoto, this);
            return;
        }
        next.run();
    }
}
