/*
 * Builds and shows a confirm dialog after a failed download. Exit finishes the activity through
 * ExitActivityListener. Try again reruns processImage through RetryUploadListener, which also
 * dismisses the dialog.
 */
package app.editlocal.task;

import com.calvinia.cartoon.dialog.ConfirmDialog;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

public final class FailureDialogTask implements Runnable {
    public final EditLocalUploadActivity activity;

    @Override
    public final void run() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle("Failed to Download");
        dialog.setMessage("Processing completed!\nPlease check your network and try to download again.");
        dialog.setNegativeButton("Exit", new ExitActivityListener(activity));
        dialog.setPositiveButton("Try again", new RetryUploadListener(activity));
        // A new dialog with new listeners is built on each run, so running this twice shows two
        // dialogs.
        dialog.show();
    }

    public FailureDialogTask(EditLocalUploadActivity activity) {
        this.activity = activity;
    }
}
