package app.cartoon.core.feature.agemorph;

/**
 * The server made the picture: it is downloaded next (state 3).
 */
public final class ServerHandleCallback implements Runnable {
    public final TaskUploadActivity activity;

    public ServerHandleCallback(TaskUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.task.taskState = 3;
        activity.handleTaskState();
    }
}
