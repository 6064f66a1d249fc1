package mbti;

import com.calvinia.cartoon.feature.mbti.MBTIUploadActivity;

import app.dialog.ActionDialog;

/**
 * Cancel button of the MBTI upload's back dialog: the job goes on.
 */
public final class BackCancelListener implements ActionDialog.CommonDialogListener {
    public final MBTIUploadActivity activity;
    public final int index;

    public BackCancelListener(MBTIUploadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDialogAction(ActionDialog dialog, int which) {
        dialog.dismiss();
        activity.backPressed = false;
    }
}
