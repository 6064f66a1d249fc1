package smiletask;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;

/**
 * Exit button of the smile screen's dialogs: stops the job and closes the screen.
 */
public final class ExitClickListener implements ActionDialog.CommonDialogListener {
    public final SmileUploadActivity activity;
    public final int index;

    public ExitClickListener(SmileUploadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDialogAction(ActionDialog dialog, int which) {
        dialog.dismiss();
        activity.cancelled = true;
        activity.finish();
    }
}
