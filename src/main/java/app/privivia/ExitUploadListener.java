package app.privivia;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

/**
 * Exit button of the upload screen's dialogs: closes the screen.
 */
public final class ExitUploadListener implements ActionDialog.CommonDialogListener {
    public final PriviViaUploadActivity activity;

    public ExitUploadListener(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogAction(ActionDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
