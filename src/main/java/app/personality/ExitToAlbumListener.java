/*
 * Dialog listener for the to-album screen: the positive button closes the dialog and finishes that
 * activity, and any other button only closes the dialog.
 */
package app.personality;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.personality.PersonalityToAlbumActivity;

public class ExitToAlbumListener implements ActionDialog.CommonDialogListener {
    public final PersonalityToAlbumActivity activity;

    public ExitToAlbumListener(PersonalityToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(ActionDialog dialog, int which) {
        // Every value other than POSITIVE, not only a negative button, is handled as a cancel.
        if (which == ActionDialog.POSITIVE) {
            onConfirm(dialog);
        } else {
            onCancel(dialog);
        }
    }

    public void onCancel(ActionDialog actionDialog) {
        actionDialog.dismiss();
    }

    public void onConfirm(ActionDialog actionDialog) {
        actionDialog.dismiss();
        activity.finish();
    }
}
