package app.cartoon.core.feature.agemorph;

/**
 * The result is on the device: the task keeps its path and is done (state 8).
 */
public final class DownloadResultCallback {
    public final TaskUploadActivity activity;

    public DownloadResultCallback(TaskUploadActivity activity) {
        this.activity = activity;
    }

    public void onDownloaded(String path) {
        activity.task.resultPath = path;
        activity.task.taskState = 8;
        activity.updateProgress(1000, 0, 1000);
        activity.handleTaskState();
    }
}
