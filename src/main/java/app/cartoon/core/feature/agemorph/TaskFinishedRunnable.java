package app.cartoon.core.feature.agemorph;

/**
 * On the main thread once the task is done: stops the timer and opens what follows.
 */
public final class TaskFinishedRunnable implements Runnable {
    public final TaskUploadActivity activity;

    public TaskFinishedRunnable(TaskUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.showResult();
    }
}
