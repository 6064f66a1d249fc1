/*
 * Dialog action that dismisses the dialog and then finishes the activity, whichever button was
 * pressed.
 */
package app.calvalor.task;

import android.app.Activity;

import app.dialog.ActionDialog;


public final class UploadCloseListener implements ActionDialog.CommonDialogListener {
    public final Activity activity;

    @Override
    public final void onDialogAction(ActionDialog dialog, int i) {
        Activity activity = this.activity;
        dialog.dismiss();
        activity.finish();
    }

    public UploadCloseListener(Activity activity) {
        this.activity = activity;
    }
}
