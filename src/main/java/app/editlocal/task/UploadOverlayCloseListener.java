/*
 * Ad callback for the upload screen. A loaded view is queued through TaskExecutor.post as an
 * AddUploadOverlayTask, and closing clears the container.
 */
package app.editlocal.task;

import android.view.View;

import app.ad.AdCallback;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

public class UploadOverlayCloseListener implements AdCallback {
    public final EditLocalUploadActivity activity;

    public UploadOverlayCloseListener(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(View view) {
        TaskExecutor.post(new AddUploadOverlayTask(this, view), 0L);
    }

    @Override
    public void onClose() {
        // Removes every child of the container, not only the ad view.
        activity.binding.container.removeAllViews();
    }
}
