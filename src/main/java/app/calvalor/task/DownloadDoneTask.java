/*
 * Main-thread step that asks the upload screen to redraw its loading text once the result is
 * downloaded, and does nothing once the activity is finishing or destroyed.
 */
package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

/**
 * Refreshes the loading text after the server's result was downloaded.
 */
public final class DownloadDoneTask implements Runnable {
    public final EditServerUploadActivity activity;

    public DownloadDoneTask(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both checks are needed, because a finishing activity is not yet destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.refreshUi();
        }
    }
}
