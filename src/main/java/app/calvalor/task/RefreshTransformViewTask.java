package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * Draws the template once more shortly after its mask view moved, so the mask's redrawn content
 * reaches the picture.
 */
public final class RefreshTransformViewTask implements Runnable {
    public final EditServerActivity activity;

    public RefreshTransformViewTask(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed() || activity.renderer == null) {
            return;
        }
        activity.renderer.setIndex(activity.currentIndex);
    }
}
