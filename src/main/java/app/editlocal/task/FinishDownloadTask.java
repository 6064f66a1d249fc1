/*
 * Ends the download stage on the UI thread: it runs a progress animation, clears isDownloading,
 * and then lets the activity refresh its loading state from that flag.
 */
package app.editlocal.task;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

public final class FinishDownloadTask implements Runnable {
    public final EditLocalUploadActivity activity;

    public FinishDownloadTask(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.animateProgress(400, 100, 800);
        activity.isDownloading = false;
        activity.updateLoadingState();
    }
}
