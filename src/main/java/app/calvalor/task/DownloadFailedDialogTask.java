/*
 * Reports a failed download on the upload screen by stopping the activity's timer and offering
 * exit or retry in a confirm dialog. While the activity is paused, no dialog is shown and
 * pendingCheck is set instead.
 */
package app.calvalor.task;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import com.calvinia.cartoon.dialog.ConfirmDialog;

public final class DownloadFailedDialogTask implements Runnable {
    public final EditServerUploadActivity activity;

    public DownloadFailedDialogTask(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditServerUploadActivity activity = this.activity;
        // The timer is cancelled in both branches, so it stops even when the dialog is deferred.
        activity.timer.cancel();
        if (activity.paused) {
            activity.pendingCheck = true;
        } else {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage(activity.getString(R.string.processing_completed_please));
            dialog.setTitle(activity.getString(R.string.failed_to_download));
            dialog.setNegativeButton(activity.getString(R.string.exit), new UploadCloseListener(activity));
            dialog.setPositiveButton(activity.getString(R.string.try_again), new RetryDialogListener(activity));
            dialog.show();
        }
    }
}
