/*
 * Records the real photo's URL and uploaded flag on the task, restarts polling and moves the bar
 * on before handing the URL to the handler.
 */
package app.cartoon.core.feature.agemorph;

import com.calvinia.cartoon.server.ServerManager;

/**
 * The real photo's upload: its URL goes to the handler, a failure is error 4.
 */
public final class UploadListener implements ServerManager.UploadFileCallback {
    public final TaskUploadActivity activity;
    public final UploadCompleteHandler handler;

    public UploadListener(TaskUploadActivity activity, UploadCompleteHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void uploadSuccess(String url) {
        activity.task.realPhoto.url = url;
        activity.task.realPhoto.isUploaded = true;
        activity.startPolling();
        // This is the same range that uploadPhoto gives a real photo; a model photo then covers
        // 490 to 650.
        activity.updateProgress(330, 100, 490);
        // modelUrl is null, so the handler uploads the model photo next if the task has one
        // without a URL.
        handler.onUploaded(url, null);
    }

    @Override
    public void onError() {
        activity.handleTaskError(4);
    }
}
