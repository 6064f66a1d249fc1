/*
 * Registers the upload result's zip URL with ServerFileManager. The URL is read through the
 * callback's activity when the task runs, not when it is created.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import com.calvinia.cartoon.server.ServerFileManager;

import java.util.Objects;

public final  class UploadCallbackRunnable implements Runnable {
    public final PriviViaUploadActivity.UploadCallback callback;

    public UploadCallbackRunnable(PriviViaUploadActivity.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        PriviViaUploadActivity.UploadCallback callback = this.callback;
        Objects.requireNonNull(callback);
        // resultInfo must be set on the activity by the time this runs, or the read throws.
        ServerFileManager.getInstance().addFile(callback.activity.resultInfo.zipUrl);
    }
}
