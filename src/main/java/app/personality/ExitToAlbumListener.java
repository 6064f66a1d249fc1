package app.personality;

import app.dialog.ConfirmDialog;

import com.calvinia.cartoon.feature.personality.PersonalityToAlbumActivity;

/**
 * Confirming the exit dialog closes the album screen; cancelling only dismisses the dialog.
 */
public class ExitToAlbumListener implements ConfirmDialog.Listener {
    public final PersonalityToAlbumActivity activity;

    public ExitToAlbumListener(PersonalityToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(ConfirmDialog actionDialog) {
        actionDialog.dismiss();
    }

    @Override
    public void onConfirm(ConfirmDialog actionDialog) {
        actionDialog.dismiss();
        activity.finish();
    }
}
