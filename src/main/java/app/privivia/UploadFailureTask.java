/*
 * Handles a failed upload. Any upload timer is cancelled first. The failure dialog is then shown
 * at once, or deferred through showFailOnResume while the activity is paused.
 */
package app.privivia;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import com.calvinia.cartoon.dialog.ConfirmDialog;

import app.calvalor.task.UploadCloseListener;

public final class UploadFailureTask implements Runnable {
    public final PriviViaUploadActivity activity;

    public UploadFailureTask(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PriviViaUploadActivity activity = this.activity;
        if (activity.uploadTimer != null) {
            activity.uploadTimer.cancel();
        }
        if (activity.isPaused) {
            activity.showFailOnResume = true;
        } else {
            // The dialog asks the user to check the network and offers two buttons. Exit is
            // handled by UploadCloseListener and try again by RetryUploadListener.
            ConfirmDialog failDialog = new ConfirmDialog(activity);
            failDialog.setMessage(activity.getString(R.string.please_check_your_network));
            failDialog.setTitle(activity.getString(R.string.failed_to_upload));
            failDialog.setNegativeButton(activity.getString(R.string.exit), new UploadCloseListener(activity));
            failDialog.setPositiveButton(activity.getString(R.string.try_again), new RetryUploadListener(activity));
            failDialog.show();
        }
    }
}
