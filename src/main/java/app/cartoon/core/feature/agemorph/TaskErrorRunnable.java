package app.cartoon.core.feature.agemorph;

import com.calvinia.cartoon.dialog.RetryDialog;

import app.util.TaskExecutor;

/**
 * The retry dialog of a failed step: retry runs that step (state) again, cancel closes the
 * screen. UploadErrorRunnable, ServerErrorRunnable and DownloadErrorRunnable are its three steps.
 */
public class TaskErrorRunnable implements Runnable {
    public final TaskUploadActivity activity;
    public final int state;

    public TaskErrorRunnable(TaskUploadActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        RetryDialog dialog = new RetryDialog(activity);
        dialog.retryCallback = () -> {
            activity.task.taskState = state;
            TaskExecutor.executor.execute(activity::handleTaskState);
        };
        dialog.cancelCallback = activity::finish;
        dialog.show();
    }
}
