/*
 * Builds the confirm dialog shared by this screen's failure tasks. The progress timer stops while
 * the dialog shows and restarts on try again.
 */
package app.base.common.feature.zendara;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.calvalor.task.UploadCloseListener;

/**
 * Failures 5 and 6 (the server or the filter failed): the server-error dialog. Try again starts
 * the mix job over from the upload, as every failure dialog of this screen does.
 */
public final class RetryTask implements Runnable {
    public final ZendaRaUploadActivity activity;

    public RetryTask(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        showRetryDialog(activity, activity.getString(R.string.server_error),
                activity.getString(R.string.server_processing_failed));
    }

    static void showRetryDialog(final ZendaRaUploadActivity activity, String title, String message) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Stops the timer's ticks from changing the status text behind the dialog. The null check
        // covers the case where no timer is set.
        if (activity.progressTimer != null) {
            activity.progressTimer.cancel();
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(title);
        // A null message, as the upload failure passes, leaves only the title.
        if (message != null) {
            dialog.setMessage(message);
        }
        dialog.setNegativeButton(activity.getString(R.string.exit), new UploadCloseListener(activity));
        dialog.setPositiveButton(activity.getString(R.string.try_again), (d, which) -> {
            d.dismiss();
            // Going back to state 1 before resumeTask makes the job run again from the upload,
            // with the bar restarting at 0 towards 320.
            activity.serverTask.taskState = 1;
            activity.startProgressTimer();
            activity.postProgress(0, 66, 320);
            activity.resumeTask();
        });
        dialog.show();
    }
}
