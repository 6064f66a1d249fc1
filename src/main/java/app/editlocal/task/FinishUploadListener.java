/*
 * Dialog action that dismisses the dialog and then finishes the upload activity, whichever button
 * triggered it.
 */
package app.editlocal.task;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

public final class FinishUploadListener implements ActionDialog.CommonDialogListener {
    public final EditLocalUploadActivity activity;

    @Override
    public final void onDialogAction(ActionDialog dialog, int which) {
        // Dismissed first, so the dialog is closed before the activity that owns it finishes.
        dialog.dismiss();
        activity.finish();
    }

    public FinishUploadListener(EditLocalUploadActivity activity) {
        this.activity = activity;
    }
}
