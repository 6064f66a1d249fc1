/*
 * Refreshes the upload screen's status when run. It calls the activity's static updateStatus on
 * the activity held by the AnalysisCallback that created this task.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class RefreshRunnable implements Runnable {
    public final AnalysisCallback callback;

    public RefreshRunnable(AnalysisCallback analysisCallback) {
        this.callback = analysisCallback;
    }

    @Override
    public final void run() {
        EditPersonalityUploadActivity editPersonalityUploadActivity = this.callback.activity;
        int requestCode = EditPersonalityUploadActivity.REQUEST_CODE;
        EditPersonalityUploadActivity.updateStatus(editPersonalityUploadActivity);
    }
}
