package app.personality.result;

import app.util.download.DownloadManager;
import app.util.download.DownloadState;

/**
 * Starts the composer once the result background is downloaded, or tells it the download failed.
 */
public class ComposerDownloadListener implements DownloadManager.DownloadListener {
    public final ResultImageComposer composer;

    public ComposerDownloadListener(ResultImageComposer composer) {
        this.composer = composer;
    }

    @Override
    public void update(String key, long soFar, long total, DownloadState state) {
        if (state == DownloadState.SUCCESS) {
            composer.onCallback(Boolean.TRUE);
        } else if (state == DownloadState.FAIL) {
            composer.onCallback(Boolean.FALSE);
        }
    }
}
