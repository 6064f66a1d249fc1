/*
 * Bridges the upload result to a CartoonCallback. An upload error becomes error 4 on the activity;
 * success marks the upload done, refreshes the UI, advances progress and forwards the returned
 * string.
 */
package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

import prilaren.com.pack.bean.CartoonCallback;

public class UploadResultCallback implements ServerManager.UploadFileCallback {
    public final EditServerUploadActivity activity;
    public final CartoonCallback callback;

    public UploadResultCallback(EditServerUploadActivity editServerUploadActivity, CartoonCallback cartoonCallback) {
        this.activity = editServerUploadActivity;
        this.callback = cartoonCallback;
    }

    @Override
    public void onError() {
        this.activity.handleError(4);
    }

    @Override
    public void uploadSuccess(String str) {
        EditServerUploadActivity activity2 = this.activity;
        activity2.uploadDone = true;
        activity2.refreshUi();
        this.activity.postProgress(330, 100, 650);
        // Code 1 signals success; CompareResultCallback treats any other code as an error.
        this.callback.onCallback(str, 1);
    }
}
