package app.cartoon.core.feature.agemorph;

/**
 * The upload failed: retry runs it again.
 */
public final class UploadErrorRunnable extends TaskErrorRunnable {
    public UploadErrorRunnable(TaskUploadActivity activity) {
        super(activity, 1);
    }
}
