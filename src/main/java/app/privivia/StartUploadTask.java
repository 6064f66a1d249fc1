package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

/**
 * Sends the copied photo to the cartoon server; the activity's UploadCallback commits and
 * downloads the result.
 */
public final class StartUploadTask implements Runnable {
    public final PriviViaUploadActivity activity;

    public StartUploadTask(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ServerManager.getInstance().uploadImageFile(activity.resultInfo.resourcePath,
                activity.new UploadCallback());
    }
}
