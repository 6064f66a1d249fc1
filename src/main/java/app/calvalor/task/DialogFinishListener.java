/*
 * Dismisses the dialog and then finishes the upload activity. The which argument is never read, so
 * every dialog action ends the screen.
 */
package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import app.dialog.ActionDialog;

public final class DialogFinishListener implements ActionDialog.CommonDialogListener {

    public final EditServerUploadActivity activity;

    public DialogFinishListener(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogAction(ActionDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
