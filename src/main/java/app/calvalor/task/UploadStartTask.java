/*
 * Marks upload, processing and result as done and sets taskState to 8. It then advances progress
 * and starts ResultLoadTask on the background executor.
 */
package app.calvalor.task;

import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

public final class UploadStartTask implements Runnable {
    public final EditServerUploadActivity activity;

    @Override
    public final void run() {
        EditServerUploadActivity activity = this.activity;
        // Nothing is changed once the activity is finishing or destroyed; the inner check skips
        // starting the load if finishing began meanwhile.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.serverTask.taskState = 8;
            activity.uploadDone = true;
            activity.processDone = true;
            activity.resultReady = true;
            activity.postProgress(500, 100, 900);
            if (!activity.isFinishing()) {
                TaskExecutor.executor.execute(new ResultLoadTask(activity));
            }
        }
    }

    public UploadStartTask(EditServerUploadActivity editServerUploadActivity) {
        this.activity = editServerUploadActivity;
    }
}
