package app.personality;

import app.util.download.DownloadManager;
import app.util.download.DownloadState;

/**
 * Hands the downloaded template photo to its callback; a failed download fails the task as a
 * download error (9).
 */
public final class ModelPhotoDownloadListener implements DownloadManager.DownloadListener {
    public final PersonalityManager manager;
    public final ModelPhotoCallback callback;
    public final String path;

    public ModelPhotoDownloadListener(PersonalityManager manager, ModelPhotoCallback callback, String path) {
        this.manager = manager;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void update(String key, long soFar, long total, DownloadState state) {
        if (state == DownloadState.SUCCESS) {
            callback.onCallback(path);
        } else if (state == DownloadState.FAIL) {
            callback.activity.failTask(9);
        }
    }
}
