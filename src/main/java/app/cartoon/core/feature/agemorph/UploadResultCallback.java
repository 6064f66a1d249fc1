package app.cartoon.core.feature.agemorph;

/**
 * The photos are uploaded: the task goes to the server (state 2).
 */
public final class UploadResultCallback implements Runnable {
    public final TaskUploadActivity activity;

    public UploadResultCallback(TaskUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.task.taskState = 2;
        activity.handleTaskState();
    }
}
