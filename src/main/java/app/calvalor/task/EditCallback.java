package app.calvalor.task;

/**
 * Told on the main thread once the preview has drawn a frame (the server editor hides its loading
 * cover then).
 */
public interface EditCallback {
    void onRendered();
}
