/*
 * Dismisses the exit dialog and clears the activity's exitDialogShown flag, leaving the running
 * task untouched.
 */
package app.cartoon.core.feature.agemorph;

import app.dialog.ActionDialog;

/**
 * The exit dialog's cancel button: the task goes on.
 */
public final class CancelClickListener implements ActionDialog.CommonDialogListener {
    public final TaskUploadActivity activity;

    public CancelClickListener(TaskUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(ActionDialog dialog, int which) {
        dialog.dismiss();
        // Reset after the dismiss, so the flag reads false once the dialog is gone.
        activity.exitDialogShown = false;
    }
}
