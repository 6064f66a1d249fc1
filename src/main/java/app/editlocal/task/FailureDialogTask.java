package app.editlocal.task;

import app.dialog.AlertDialogBuilder;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

/**
 * Shows the download failure dialog, with buttons to exit or try again.
 */
public final class FailureDialogTask implements Runnable {
    public final EditLocalUploadActivity activity;

    @Override
    public final void run() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.title = "Failed to Download";
        dialog.titleVisible = true;
        dialog.message = "Processing completed!\nPlease check your network and try to download again.";
        dialog.messageVisible = true;
        dialog.setNegativeButton("Exit", new ExitActivityListener(activity));
        dialog.setPositiveButton("Try again", new RetryUploadListener(activity));
        dialog.show();
    }

    public FailureDialogTask(EditLocalUploadActivity activity) {
        this.activity = activity;
    }
}
