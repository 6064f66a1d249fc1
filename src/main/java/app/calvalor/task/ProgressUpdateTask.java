package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

/**
 * The 2 s tick of the progress timer: refreshes the loading text and, once the screen is back in
 * front, shows a download-failure dialog that was held back while it was paused.
 */
public final class ProgressUpdateTask implements Runnable {
    public final EditServerUploadActivity activity;
    public final int[] counter;

    public ProgressUpdateTask(EditServerUploadActivity activity, int[] counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.refreshUi();
        if (activity.pendingCheck && !activity.paused) {
            activity.pendingCheck = false;
            new DownloadFailedDialogTask(activity).run();
        }
    }
}
