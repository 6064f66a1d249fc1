/*
 * Dialog action that restarts server processing. It closes the dialog, sets taskState back to 1,
 * restarts progress from 0 and calls startProcessing, ignoring the button index.
 */
package app.calvalor.task;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

public final class ResumeUploadListener implements ActionDialog.CommonDialogListener {
    public final EditServerUploadActivity activity;

    @Override
    public final void onDialogAction(ActionDialog dialog, int i) {
        EditServerUploadActivity activity = this.activity;
        dialog.dismiss();
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        activity.startProcessing();
    }

    public ResumeUploadListener(EditServerUploadActivity editServerUploadActivity) {
        this.activity = editServerUploadActivity;
    }
}
