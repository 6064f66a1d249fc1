package app.cartoon.core.feature.agemorph;

/**
 * The download failed: retry runs it again.
 */
public final class DownloadErrorRunnable extends TaskErrorRunnable {
    public DownloadErrorRunnable(TaskUploadActivity activity) {
        super(activity, 3);
    }
}
