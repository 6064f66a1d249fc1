package app.personality;

import app.dialog.ConfirmDialog;

import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;

/**
 * Confirming the exit dialog closes the question screen; cancelling only dismisses the dialog.
 */
public class ExitDialogListener implements ConfirmDialog.Listener {
    public final PersonalityQuestionActivity activity;

    public ExitDialogListener(PersonalityQuestionActivity activity) {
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
