/*
 * Runs when server processing fails. It stops the progress timer if one exists and opens a confirm
 * dialog. Its exit button goes to UploadDialogBackListener, and its retry button restarts the task
 * through RetryUploadListener.
 */
package app.personality;

import com.calvinia.cartoon.dialog.ConfirmDialog;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class ProcessingFailedRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;

    @Override
    public final void run() {
        EditPersonalityUploadActivity a = activity;
        // The timer is cancelled first so the progress stops advancing behind the dialog.
        if (a.progressTimer != null) {
            a.progressTimer.cancel();
        }
        ConfirmDialog dialog = new ConfirmDialog(a);
        dialog.setMessage(a.getString(R.string.server_processing_failed));
        dialog.setTitle(a.getString(R.string.server_error));
        dialog.setNegativeButton(a.getString(R.string.exit), new UploadDialogBackListener(a));
        dialog.setPositiveButton(a.getString(R.string.try_again), new RetryUploadListener(a));
        dialog.show();
    }

    public ProcessingFailedRunnable(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }
}
