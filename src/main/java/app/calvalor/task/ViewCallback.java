package app.calvalor.task;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import app.ad.AdCallback;
import app.util.TaskExecutor;

/**
 * Ad callback for the upload activity. A loaded ad view is posted through TaskExecutor to
 * ShowAdViewRunnable, and closing the ad empties adLayout.
 */
public class ViewCallback implements AdCallback {

    public final EditServerUploadActivity activity;

    public ViewCallback(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    /**
     * The ad view is attached on the main thread, whichever thread calls onAdLoaded.
     */
    @Override
    public void onAdLoaded(View hostView) {
        TaskExecutor.post(new ShowAdViewRunnable(this, hostView), 0);
    }

    @Override
    public void onClose() {
        // Removes every child of adLayout, not only the ad view that was passed in.
        activity.binding.adLayout.removeAllViews();
    }
}
