/*
 * Exit action for the confirmation shown by ReportDialogClickListener. It dismisses the dialog and
 * then finishes the upload activity while the report is still being prepared.
 */
package app.personality;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public class UploadDialogExitListener implements ActionDialog.CommonDialogListener {
    public final EditPersonalityUploadActivity activity;

    public UploadDialogExitListener(EditPersonalityUploadActivity editPersonalityUploadActivity) {
        this.activity = editPersonalityUploadActivity;
    }

    @Override // app.dialog.ActionDialog.CommonDialogListener
    public void onDialogAction(ActionDialog actionDialog, int which) {
        actionDialog.dismiss();
        this.activity.finish();
    }
}
