/*
 * Reports a failed download on the upload screen by showing the activity's error state when run.
 */
package app.personality;

import com.calvinia.cartoon.App;
import android.content.Context;

import com.calvinia.cartoon.App;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class DownloadFailedRunnable implements Runnable {
    public final UploadCallback callback;

    public DownloadFailedRunnable(UploadCallback uploadCallback) {
        this.callback = uploadCallback;
    }

    @Override
    public final void run() {
        UploadCallback uploadCallback = this.callback;
        uploadCallback.activity.getString(R.string.failed_to_download);
        Context context = App.context;
        EditPersonalityUploadActivity editPersonalityUploadActivity = uploadCallback.activity;
        int requestCode = EditPersonalityUploadActivity.REQUEST_CODE;
        // This is the same error code 9 that ReportCallback.onFailure passes, so a failed download
        // and a failed report request reach the user the same way.
        editPersonalityUploadActivity.showError(9);
    }
}
