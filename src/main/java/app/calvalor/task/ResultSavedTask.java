/*
 * Main-thread end of a save: the loading dialog is closed in every case, then, only while the
 * editor is alive, the save is logged with the current index and background item and
 * ResultActivity opens with the saved path.
 */
package app.calvalor.task;

import android.content.Intent;

import com.calvinia.cartoon.dialog.LoadingDialog;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;

/**
 * The edited picture is saved: closes the loading dialog, logs the save and opens the result page
 * with the file.
 */
public final class ResultSavedTask implements Runnable {
    public final EditServerActivity activity;
    public final LoadingDialog dialog;
    public final String path;

    public ResultSavedTask(EditServerActivity activity, LoadingDialog dialog, String path) {
        this.activity = activity;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public final void run() {
        // The dialog is closed before the liveness check so that it never stays up when the screen
        // is leaving and nothing else opens.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        EditServerActivity.logSaveResult(activity.currentIndex, activity.bgItem);
        Intent intent = new Intent(activity, ResultActivity.class);
        // The result page must read this same extra key to find the file.
        intent.putExtra("imagePath", path);
        activity.startActivity(intent);
    }
}
