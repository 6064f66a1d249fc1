/*
 * Try-again action of the upload failure dialog: it closes the dialog and reruns SavePathTask,
 * whatever action index arrives.
 */
package app.privivia;

import app.dialog.ActionDialog;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

/**
 * Try-again button of the upload failure dialog: starts the upload over.
 */
public final class RetryUploadListener implements ActionDialog.CommonDialogListener {
    public final PriviViaUploadActivity activity;

    public RetryUploadListener(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogAction(ActionDialog dialog, int which) {
        dialog.dismiss();
        // The retried work runs on TaskExecutor's executor, not on the UI thread that delivered
        // the click.
        TaskExecutor.executor.execute(new SavePathTask(activity));
    }
}
