/*
 * Ends the processing stage on the UI thread: it animates progress and clears isProcessing before
 * refreshing the loading state, so the refresh sees the cleared flag.
 */
package app.editlocal.task;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

public final class FinishProcessingTask implements Runnable {
    public final EditLocalUploadActivity activity;

    public FinishProcessingTask(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.animateProgress(800, 100, 1000);
        activity.isProcessing = false;
        activity.updateLoadingState();
    }
}
