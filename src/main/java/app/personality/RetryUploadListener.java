/*
 * Retry action shared by both upload error dialogs. It closes the dialog, resets the task to state
 * 1, restarts the progress display and runs the task again.
 */
package app.personality;

import app.dialog.ActionDialog;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

/**
 * 重新上传-确认按钮监听
 */
public final class RetryUploadListener implements ActionDialog.CommonDialogListener {
    public final EditPersonalityUploadActivity activity;

    @Override
    public final void onDialogAction(ActionDialog dialog, int type) {
        EditPersonalityUploadActivity a = activity;

        dialog.dismiss();

        a.serverTask.taskState = 1;
        a.startProgress(0, 66, 320);
        a.processTask();
    }

    public RetryUploadListener(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }
}
