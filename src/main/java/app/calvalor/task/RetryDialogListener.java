package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import app.dialog.ActionDialog;

/**
 * Retries processing from the dialog. It dismisses the dialog, sets the task state back to 1,
 * restarts progress posting with 0, 66 and 320, and calls startProcessing. The which argument is
 * not read.
 */
public final class RetryDialogListener implements ActionDialog.CommonDialogListener {

    public final EditServerUploadActivity activity;

    public RetryDialogListener(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogAction(ActionDialog dialog, int which) {
        dialog.dismiss();
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        activity.startProcessing();
    }
}
