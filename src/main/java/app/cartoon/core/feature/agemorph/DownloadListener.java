package app.cartoon.core.feature.agemorph;

import app.util.TransferHelper;

/**
 * The result's download: its file goes to the next step, a failure is error 9.
 */
public final class DownloadListener implements TransferHelper.Callback {
    public final TaskUploadActivity activity;
    public final DownloadResultCallback next;

    public DownloadListener(TaskUploadActivity activity, DownloadResultCallback next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onSuccess(String path) {
        next.onDownloaded(path);
    }

    @Override
    public void onFailed(int errorCode) {
        activity.handleTaskError(9);
    }

    @Override
    public void onProgress(int progress) {
    }
}
