package app.base.common.feature.zendara;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.dialog.ActionDialog;

/** The user stays: closes the exit dialog and lets the job go on. */
public final class CancelListener implements ActionDialog.CommonDialogListener {
    public final ZendaRaUploadActivity activity;

    public CancelListener(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(ActionDialog dialog, int which) {
        dialog.dismiss();
        activity.exitDialogShown = false;
    }
}
