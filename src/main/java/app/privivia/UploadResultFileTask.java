/*
 * Registers the upload's result URL with the server file manager, reading it from the activity
 * held by the upload callback. A null callback throws at once.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import com.calvinia.cartoon.server.ServerFileManager;

import java.util.Objects;

public final class UploadResultFileTask implements Runnable {
    public final PriviViaUploadActivity.UploadCallback callback;

    public UploadResultFileTask(PriviViaUploadActivity.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        PriviViaUploadActivity.UploadCallback callback = this.callback;
        Objects.requireNonNull(callback);
        ServerFileManager.getInstance().addFile(callback.activity.resultInfo.resultUrl);
    }
}
