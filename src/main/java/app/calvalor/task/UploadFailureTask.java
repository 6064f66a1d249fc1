/*
 * Handles a failed server run: it stops the second timer, then either records the failure or asks
 * the user to exit or try again.
 */
package app.calvalor.task;

import com.calvinia.cartoon.dialog.ConfirmDialog;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

public final class UploadFailureTask implements Runnable {
    public final EditServerUploadActivity activity;

    @Override
    public final void run() {
        EditServerUploadActivity activity = this.activity;
        activity.secondTimer.cancel();
        // While the exit prompt is open, no second dialog is shown; hasTimeout is set instead, and
        // UploadExitListener reports it as error 5 once the prompt is answered.
        if (activity.exitRequested) {
            activity.hasTimeout = true;
        } else {
            ConfirmDialog alertDialogBuilder = new ConfirmDialog(activity);
            alertDialogBuilder.setMessage(activity.getString(R.string.server_processing_failed));
            alertDialogBuilder.setTitle(activity.getString(R.string.server_error));
            // Exit closes the activity through UploadCloseListener; try again restarts processing
            // through UploadFailRetryListener.
            alertDialogBuilder.setNegativeButton(activity.getString(R.string.exit), new UploadCloseListener(activity));
            alertDialogBuilder.setPositiveButton(activity.getString(R.string.try_again), new UploadFailRetryListener(activity));
            alertDialogBuilder.show();
        }
    }

    public UploadFailureTask(EditServerUploadActivity editServerUploadActivity) {
        this.activity = editServerUploadActivity;
    }
}
