package app.calvalor.task;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

/**
 * Dialog action for retry. It closes the dialog, sets taskState back to 1, restarts progress from
 * 0 and calls startProcessing, ignoring the button index.
 */
public final class UploadFailRetryListener implements ActionDialog.CommonDialogListener {
    public final EditServerUploadActivity activity;

    @Override
    public final void onDialogAction(ActionDialog dialog, int i) {
        EditServerUploadActivity activity = this.activity;
        dialog.dismiss();
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        activity.startProcessing();
    }

    public UploadFailRetryListener(EditServerUploadActivity editServerUploadActivity) {
        this.activity = editServerUploadActivity;
    }
}
