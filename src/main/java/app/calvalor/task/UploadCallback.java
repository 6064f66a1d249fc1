package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import app.util.TransferHelper;
import prilaren.com.pack.bean.CartoonCallback;

/**
 * Upload callback for the upload activity. On success it marks the result as received, cancels the
 * activity timer, posts progress with 890, 20 and 990, and forwards the task id with code 1.
 */
public class UploadCallback implements TransferHelper.Callback {

    public final EditServerUploadActivity activity;
    public final CartoonCallback callback;

    public UploadCallback(EditServerUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String taskId) {
        activity.resultReceived = true;
        activity.timer.cancel();
        activity.postProgress(890, 20, 990);
        callback.onCallback(taskId, 1);
    }

    @Override
    public void onFailed(int errorCode) {
        // Every failure becomes error 9, whatever errorCode was reported.
        activity.handleError(9);
    }

    /**
     * Progress reports are ignored.
     */
    @Override
    public void onProgress(int progress) {}
}
