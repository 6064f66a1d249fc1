package ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows the dialog that tells the user that resources can't be downloaded from any CDN host.
 */
public class ShowDialogRunnable implements Runnable {
    public final Activity activity;

    public ShowDialogRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        new AlertDialog.Builder(activity)
                .setMessage("Download failed. Please check the network and try again later.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
