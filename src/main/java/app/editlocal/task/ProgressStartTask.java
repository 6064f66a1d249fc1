/*
 * Runnable that starts the upload activity's progress animation by calling startProgress with the
 * arguments 0, 100 and 400.
 */
package app.editlocal.task;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

public final class ProgressStartTask implements Runnable {
    public final EditLocalUploadActivity activity;

    @Override
    public final void run() {
        activity.startProgress(0, 100, 400);
    }

    public ProgressStartTask(EditLocalUploadActivity activity) {
        this.activity = activity;
    }
}
