package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

import prilaren.com.pack.bean.CartoonCallback;

/**
 * Commit callback for the upload activity. On success it marks the task committed, cancels the
 * timer, posts progress with 660, 66 and 890, and forwards the task id with code 1.
 */
public class UploadCommitCallback implements ServerManager.CommitTaskCallback {

    public final EditServerUploadActivity activity;
    public final CartoonCallback callback;

    public UploadCommitCallback(EditServerUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void commitSuccess(String taskId) {
        activity.taskCommitted = true;
        activity.timer.cancel();
        activity.postProgress(660, 66, 890);
        callback.onCallback(taskId, 1);
    }

    @Override
    public void onError() {
        // A commit error is reported as error 5, which differs from the upload failure code 9.
        activity.handleError(5);
    }
}
