package app.base.common.feature.zendara;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

/** Marks the upload as done once the server has the photo. */
public final class UploadDoneTask implements Runnable {
    public final ZendaRaUploadActivity activity;

    public UploadDoneTask(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.processStarted = true;
        }
    }
}
