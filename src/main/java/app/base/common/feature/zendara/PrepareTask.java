package app.base.common.feature.zendara;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.calvalor.task.BitmapUtils;
import app.util.TaskExecutor;

/** Copies the chosen photo to a temporary upload file, then starts the server job on the main thread. */
public final class PrepareTask implements Runnable {
    public final ZendaRaUploadActivity activity;

    public PrepareTask(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.serverTask.resourcePath = BitmapUtils.copyToTempFile(activity.getIntent().getStringExtra("imagePath"));
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.advanceTaskState();
                }
            }
        }, 0);
    }
}
