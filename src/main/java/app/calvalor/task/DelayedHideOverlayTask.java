package app.calvalor.task;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * Runnable that hides the processing overlay later, keyed to the request that scheduled it, so a
 * newer request's overlay survives an older delayed hide.
 */
public final class DelayedHideOverlayTask implements Runnable {
    public final EditServerActivity activity;
    public final long requestId;

    public DelayedHideOverlayTask(EditServerActivity activity, long requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // Skips the hide once the activity is finishing or destroyed, or when timeStamp has
        // moved on to another request.
        EditServerActivity activity = this.activity;
        long requestId = this.requestId;
        // Only hide the overlay if it still belongs to this request.
        if (!activity.isFinishing() && !activity.isDestroyed() && requestId == activity.timeStamp) {
            activity.binding.rlMaskView.setVisibility(View.GONE);
        }
    }
}
