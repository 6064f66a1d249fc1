package app.base.common.feature.zendara;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;


/** Failure 4 (the upload failed): the network-error dialog with exit and try again. */
public final class UploadFailedTask implements Runnable {
    public final ZendaRaUploadActivity activity;

    public UploadFailedTask(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RetryTask.showRetryDialog(activity, activity.getString(R.string.Network_error), null);
    }
}
