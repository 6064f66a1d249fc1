/*
 * Callback that ignores its argument and opens the result page for the file path it was built
 * with.
 */
package app.editlocal.task;

import app.callback.ResultCallback;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public final class ProjectPathCallback implements ResultCallback {
    public final EditLocalActivity activity;

    public final String filePath;

    @Override
    public final void onCallback(Object success) {
        // ShowResultDialogTask hands this callback to AdInterstitial.show, and the saved result
        // page is opened from there.
        activity.openResultPage(filePath);
    }

    public ProjectPathCallback(EditLocalActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }
}
