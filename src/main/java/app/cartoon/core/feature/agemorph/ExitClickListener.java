package app.cartoon.core.feature.agemorph;

import app.dialog.ActionDialog;

/**
 * The exit dialog's exit button: leaves the task and the screen.
 */
public final class ExitClickListener implements ActionDialog.CommonDialogListener {
    public final TaskUploadActivity activity;

    public ExitClickListener(TaskUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(ActionDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
