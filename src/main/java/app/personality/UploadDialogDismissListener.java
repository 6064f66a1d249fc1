/*
 * Dialog action that only dismisses the dialog and leaves the upload screen and its work running.
 * ReportDialogClickListener uses it for cancel.
 */
package app.personality;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public class UploadDialogDismissListener implements ActionDialog.CommonDialogListener {
    public UploadDialogDismissListener(EditPersonalityUploadActivity editPersonalityUploadActivity) {
    }

    @Override // app.dialog.ActionDialog.CommonDialogListener
    public void onDialogAction(ActionDialog actionDialog, int which) {
        actionDialog.dismiss();
    }
}
