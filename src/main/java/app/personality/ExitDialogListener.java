/*
 * Dialog listener for the question screen: the positive button closes the dialog and finishes the
 * question activity, and any other button only closes the dialog.
 */
package app.personality;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;

public class ExitDialogListener implements ActionDialog.CommonDialogListener {
    public final PersonalityQuestionActivity activity;

    public ExitDialogListener(PersonalityQuestionActivity activity) {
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
