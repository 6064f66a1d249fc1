/*
 * Main-thread step that asks the upload screen to refresh its loading text once the upload ends,
 * unless the activity is finishing or destroyed.
 */
package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

/**
 * Refreshes the loading text after the photo was uploaded.
 */
public final class UploadDoneTask implements Runnable {
    public final EditServerUploadActivity activity;

    public UploadDoneTask(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A finishing activity is not yet destroyed, so both are checked.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.refreshUi();
        }
    }
}
