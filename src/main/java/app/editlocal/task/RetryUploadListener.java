/*
 * Dialog action for a retry. It logs an analytics event, restarts processing with processImage and
 * then dismisses the dialog.
 */
package app.editlocal.task;

import app.dialog.ActionDialog;
import app.analytics.Analytics;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

public final class RetryUploadListener implements ActionDialog.CommonDialogListener {
    public final EditLocalUploadActivity activity;

    @Override
    public final void onDialogAction(ActionDialog dialog, int which) {
        Analytics.logEvent("\u672c\u5730\u6a21\u677f\u7f16\u8f91\u9875_\u5931\u8d25_\u518d\u6b21\u5c1d\u8bd5", "1.0");
        // processImage runs before dismiss, so the dialog stays open until that call returns.
        activity.processImage();
        dialog.dismiss();
    }

    public RetryUploadListener(EditLocalUploadActivity activity) {
        this.activity = activity;
    }
}
