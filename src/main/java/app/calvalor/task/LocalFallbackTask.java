/*
 * Switches the upload screen from the failed local pipeline to the server job by setting state 1
 * and resetting the progress, then loads the photo path on the background executor.
 */
package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import app.util.TaskExecutor;

/**
 * The local pipeline failed: start the server job from the upload (state 1).
 */
public final class LocalFallbackTask implements Runnable {
    public final EditServerUploadActivity activity;

    public LocalFallbackTask(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A screen that is leaving starts no server work.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        // This runs off the main thread, and StartUploadRunnable is later posted from it.
        TaskExecutor.executor.execute(new LoadImagePathRunnable(activity));
    }
}
