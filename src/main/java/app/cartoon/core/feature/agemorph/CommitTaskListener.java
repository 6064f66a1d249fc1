package app.cartoon.core.feature.agemorph;

import app.cartoon.core.feature.server.EvviToServerManager;

/**
 * The server's answer to a task: its result URL is on the task and the next step runs; a failure
 * is error 5.
 */
public final class CommitTaskListener implements EvviToServerManager.TaskCallback {
    public final TaskUploadActivity activity;
    public final ServerHandleCallback next;

    public CommitTaskListener(TaskUploadActivity activity, ServerHandleCallback next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onSuccess(String resultUrl) {
        activity.updateProgress(650, 100, 900);
        next.run();
    }

    @Override
    public void onError() {
        activity.handleTaskError(5);
    }
}
