package app.calvalor.task;

/**
 * Hands a drawn frame to the editor's callback, posted from the GL thread to the main thread.
 */
public class EditCallbackTask implements Runnable {
    public final EditCallback callback;

    public EditCallbackTask(EditCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onRendered();
    }
}
