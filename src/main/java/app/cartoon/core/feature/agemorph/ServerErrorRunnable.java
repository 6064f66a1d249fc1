package app.cartoon.core.feature.agemorph;

/**
 * The server task failed: retry runs it again.
 */
public final class ServerErrorRunnable extends TaskErrorRunnable {
    public ServerErrorRunnable(TaskUploadActivity activity) {
        super(activity, 2);
    }
}
