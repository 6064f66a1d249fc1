/*
 * Resets the server task to its upload state and restarts the mix job on the background executor.
 */
package app.base.common.feature.zendara;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.util.TaskExecutor;

/** The local path failed: start the server job from the upload (state 1). */
public final class FallbackTask implements Runnable {
    public final ZendaRaUploadActivity activity;

    public FallbackTask(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A closed screen gets no restart.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The bar restarts at 0 towards 320, the same call RetryTask's try again makes.
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        TaskExecutor.executor.execute(new PrepareTask(activity));
    }
}
