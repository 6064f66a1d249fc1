package app.base.common.feature.zendara;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

/** Failure 9 (the result could not be downloaded): the download-failed dialog with try again. */
public final class DownloadFailedTask implements Runnable {
    public final ZendaRaUploadActivity activity;

    public DownloadFailedTask(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RetryTask.showRetryDialog(activity, activity.getString(R.string.failed_to_download),
                activity.getString(R.string.processing_completed_please));
    }
}
