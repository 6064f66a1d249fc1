/*
 * Closes the loading dialog and shows an interstitial on the root view. The callback passed with
 * it opens the result page for the saved path. SaveResultTask runs it through runOnUiThread.
 */
package app.editlocal.task;

import common.cartoon.app.callback.AdInterstitial;
import com.calvinia.cartoon.dialog.LoadingDialog;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public final class ShowResultDialogTask implements Runnable {
    public final EditLocalActivity activity;

    public final LoadingDialog dialog;

    public final String resultPath;

    @Override
    public final void run() {
        // Dismissed first, so the loading dialog is gone before AdInterstitial.show is called.
        dialog.dismiss();
        AdInterstitial.show(activity.binding.root, new ProjectPathCallback(activity, resultPath), activity);
    }

    public ShowResultDialogTask(EditLocalActivity activity, LoadingDialog dialog, String resultPath) {
        this.activity = activity;
        this.dialog = dialog;
        this.resultPath = resultPath;
    }
}
