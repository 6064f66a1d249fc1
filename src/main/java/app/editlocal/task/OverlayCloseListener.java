/*
 * Ad callback for the edit screen. A loaded view is queued through TaskExecutor.post as an
 * AddEditOverlayTask, and closing clears the container.
 */
package app.editlocal.task;

import android.view.View;

import app.ad.AdCallback;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public class OverlayCloseListener implements AdCallback {
    public final EditLocalActivity activity;

    public OverlayCloseListener(EditLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(View view) {
        TaskExecutor.post(new AddEditOverlayTask(this, view), 0L);
    }

    @Override
    public void onClose() {
        // Removes every child of the container, not only the ad view.
        activity.binding.container.removeAllViews();
    }
}
