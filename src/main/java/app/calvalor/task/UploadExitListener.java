/*
 * Dialog action for the exit prompt: closes it, clears exitRequested, and reports any failure
 * recorded while the prompt was open.
 */
package app.calvalor.task;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

public final class UploadExitListener implements ActionDialog.CommonDialogListener {
    public final EditServerUploadActivity activity;

    @Override
    public final void onDialogAction(ActionDialog dialog, int i) {
        EditServerUploadActivity activity = this.activity;
        dialog.dismiss();
        activity.exitRequested = false;
        // Checks run in this order, so hasError wins over hasTimeout and pendingRetry. With no
        // flag set, only the dialog closes.
        if (activity.hasError) {
            activity.handleError(4);
        } else if (activity.hasTimeout) {
            activity.handleError(5);
        } else if (activity.pendingRetry) {
            activity.handleError(9);
        }
    }

    public UploadExitListener(EditServerUploadActivity editServerUploadActivity) {
        this.activity = editServerUploadActivity;
    }
}
