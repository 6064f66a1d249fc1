package app.personality;

import com.calvinia.cartoon.dialog.ConfirmDialog;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

/**
 * Network-failure dialog for uploads. It stops the progress timer if one is set, then shows a
 * confirm dialog whose exit button goes to UploadDialogCloseListener and whose retry button
 * restarts the task through RetryUploadListener.
 */
public final class UploadErrorDialogRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;

    @Override
    public final void run() {
        EditPersonalityUploadActivity a = activity;
        if (a.progressTimer != null) {
            a.progressTimer.cancel();
        }
        ConfirmDialog dialog = new ConfirmDialog(a);
        dialog.setMessage(a.getString(R.string.please_check_your_network));
        dialog.setTitle(a.getString(R.string.failed_to_upload));
        // Unlike ProcessingFailedRunnable, the exit button here uses UploadDialogCloseListener and
        // the dialog shows network texts.
        dialog.setNegativeButton(a.getString(R.string.exit), new UploadDialogCloseListener(a));
        dialog.setPositiveButton(a.getString(R.string.try_again), new RetryUploadListener(a));
        dialog.show();
    }

    public UploadErrorDialogRunnable(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }
}
