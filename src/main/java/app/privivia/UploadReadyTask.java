package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

/**
 * The inputs are ready: the upload screen opens the editor.
 */
public final class UploadReadyTask implements Runnable {
    public final PriviViaUploadActivity activity;

    public UploadReadyTask(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.openEditor();
    }
}
