/*
 * Dialog action that dismisses its dialog and then finishes the upload activity. Dismissing first
 * keeps the dialog's window from outliving the screen that owns it.
 */
package app.personality;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class UploadDialogCloseListener implements ActionDialog.CommonDialogListener {
    public final EditPersonalityUploadActivity activity;

    public UploadDialogCloseListener(EditPersonalityUploadActivity editPersonalityUploadActivity) {
        this.activity = editPersonalityUploadActivity;
    }

    @Override // app.dialog.ActionDialog.CommonDialogListener
    public final void onDialogAction(ActionDialog actionDialog, int which) {
        EditPersonalityUploadActivity editPersonalityUploadActivity = this.activity;
        actionDialog.dismiss();
        editPersonalityUploadActivity.finish();
    }
}
