/*
 * Copies the source file to a temp file and records the copy's path on the activity and on its
 * result info. Only then does it post StartUploadTask, so the path is set before the upload task
 * is queued.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.calvalor.task.BitmapUtils;
import app.util.TaskExecutor;

public final class SavePathTask implements Runnable {
    public final PriviViaUploadActivity activity;

    public SavePathTask(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PriviViaUploadActivity activity = this.activity;
        activity.resourcePath = BitmapUtils.copyToTempFile(activity.sourcePath);
        activity.resultInfo.resourcePath = activity.resourcePath;
        TaskExecutor.post(new StartUploadTask(activity), 0L);
    }
}
