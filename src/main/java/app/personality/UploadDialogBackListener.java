/*
 * Dialog action that closes the upload screen. The dialog is dismissed first and then the activity
 * finishes, so the dialog is not left attached to a finishing activity.
 */
package app.personality;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class UploadDialogBackListener implements ActionDialog.CommonDialogListener {
    public final EditPersonalityUploadActivity activity;

    public UploadDialogBackListener(EditPersonalityUploadActivity editPersonalityUploadActivity) {
        this.activity = editPersonalityUploadActivity;
    }

    @Override // app.dialog.ActionDialog.CommonDialogListener
    public final void onDialogAction(ActionDialog actionDialog, int which) {
        EditPersonalityUploadActivity editPersonalityUploadActivity = this.activity;
        actionDialog.dismiss();
        editPersonalityUploadActivity.finish();
    }
}
