package smiletask;

import app.dialog.ActionDialog;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;

/**
 * Try-again button of the smile screen's dialogs. 0 (no network) checks the network and starts
 * again; 1 (a failed step) runs the step that failed once more, since a failure leaves the task's
 * state where it was.
 */
public final class RetryClickListener implements ActionDialog.CommonDialogListener {
    public final SmileUploadActivity activity;
    public final int index;

    public RetryClickListener(SmileUploadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDialogAction(ActionDialog dialog, int which) {
        dialog.dismiss();
        if (index == 0) {
            activity.checkNetworkAndStart();
        } else {
            TaskExecutor.executor.execute(new UiAction(activity, 2));
        }
    }
}
