package app.calvalor.task;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

/**
 * Error 4 (the upload failed): the network-error dialog with exit and try again. While the exit
 * confirmation is up, the error is only remembered (hasError) and shown when the user stays.
 */
public final class UploadErrorTask implements Runnable {
    public final EditServerUploadActivity activity;

    public UploadErrorTask(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.timer.cancel();
        if (activity.exitRequested) {
            activity.hasError = true;
        } else {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitle(activity.getString(R.string.Network_error));
            dialog.setNegativeButton(activity.getString(R.string.exit), new UploadCloseListener(activity));
            dialog.setPositiveButton(activity.getString(R.string.try_again), new ResumeUploadListener(activity));
            dialog.show();
        }
    }
}
