/*
 * Dialog action that logs an analytics event and finishes the upload activity. FailureDialogTask
 * attaches it to the Exit button. It does not dismiss the dialog itself.
 */
package app.editlocal.task;

import app.dialog.ActionDialog;
import app.analytics.Analytics;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

public final class ExitActivityListener implements ActionDialog.CommonDialogListener {
    public final EditLocalUploadActivity activity;

    @Override
    public final void onDialogAction(ActionDialog dialog, int which) {
        Analytics.logEvent("\u672c\u5730\u6a21\u677f\u7f16\u8f91\u9875_\u5931\u8d25_\u9000\u51fa", "1.0");
        activity.finish();
    }

    public ExitActivityListener(EditLocalUploadActivity activity) {
        this.activity = activity;
    }
}
