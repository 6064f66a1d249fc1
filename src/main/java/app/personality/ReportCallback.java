/*
 * Receives the outcome of the report request for the upload screen. On success it marks the report
 * stage done, refreshes the status, restarts the progress animation and passes the raw result to
 * the wrapped CartoonCallback. On failure it shows error 9.
 */
package app.personality;

import app.util.request.RequestCallback;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import prilaren.com.pack.bean.CartoonCallback;

public class ReportCallback implements RequestCallback {
    public final EditPersonalityUploadActivity activity;
    public final CartoonCallback callback;

    public ReportCallback(EditPersonalityUploadActivity editPersonalityUploadActivity, CartoonCallback cartoonCallback) {
        this.activity = editPersonalityUploadActivity;
        this.callback = cartoonCallback;
    }

    @Override // app.util.request.RequestCallback
    public void onSuccess(String result) {
        EditPersonalityUploadActivity editPersonalityUploadActivity = this.activity;
        // The flag is set before updateStatus so that the refreshed status already sees the report
        // stage as done.
        editPersonalityUploadActivity.reportGenerated = true;
        EditPersonalityUploadActivity.updateStatus(editPersonalityUploadActivity);
        this.activity.startProgress(890, 20, 990);
        this.callback.onCallback(result, 1);
    }

    @Override // app.util.request.RequestCallback
    public void onFailure(int code) {
        EditPersonalityUploadActivity editPersonalityUploadActivity = this.activity;
        int requestCode = EditPersonalityUploadActivity.REQUEST_CODE;
        // The wrapped callback is not called on failure, so the work it continues with never runs.
        editPersonalityUploadActivity.showError(9);
    }

    @Override // app.util.request.RequestCallback
    public void onProgress(int progress) {
    }
}
