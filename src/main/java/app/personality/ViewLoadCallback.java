package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.ad.AdCallback;
import app.util.TaskExecutor;

/**
 * Native ad of the upload screen: a loaded view is added to its container on the main thread.
 */
public final class ViewLoadCallback implements AdCallback {
    public final EditPersonalityUploadActivity activity;

    public ViewLoadCallback(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(View view) {
        if (view != null) {
            TaskExecutor.post(new AddViewRunnable(this, view), 0L);
        }
    }

    @Override
    public void onClose() {
        activity.binding.container.removeAllViews();
    }
}
