/*
 * Hides the editor's loading overlay and stops its animation when the renderer reports a finished
 * frame.
 */
package common.cartoon.app.page.editserve;

import android.view.View;

import app.calvalor.task.EditCallback;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * Hears the renderer finish a frame of the new template and hides the loading overlay.
 */
public final class RenderMaskCallback implements EditCallback {
    public final EditServerActivity activity;

    public RenderMaskCallback(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRendered() {
        // onRendered may be called off the UI thread, so the view changes are moved onto it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The frame can arrive after the activity has closed, and in that case its views
                // are left alone.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.binding.animationView.cancelAnimation();
                activity.binding.rlLoading.setVisibility(View.GONE);
            }
        });
    }
}
