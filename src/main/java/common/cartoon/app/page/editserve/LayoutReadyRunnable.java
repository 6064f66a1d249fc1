package common.cartoon.app.page.editserve;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * Once the centre area is laid out: sizes the render view for the current template, and a project
 * reopened from history goes back to its saved template.
 */
public final class LayoutReadyRunnable implements Runnable {
    public final EditServerActivity activity;

    public LayoutReadyRunnable(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // -1 is no template, so the render view is always sized here.
        activity.resizeRenderViewThen(-1, new Runnable() {
            @Override
            public void run() {
                if (activity.fromHistory && activity.serverProject != null) {
                    activity.switchTemplate(activity.serverProject.imageIndex, true);
                }
            }
        });
    }
}
