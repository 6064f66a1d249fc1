/*
 * Forwards each half move from template 3's compare overlay to ProjectTransformSyncTask, after
 * logging the gesture.
 */
package common.cartoon.app.page.editserve;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;
import common.cartoon.app.page.editserve.overlay.CompareOverlayView;

import app.calvalor.task.ProjectTransformSyncTask;
import app.cartoon.render.gl.ResultMaskView4;

/**
 * Template 3: moved halves are applied and saved; the first move is logged once.
 */
public final class CompareOverlayListener implements CompareOverlayView.Listener {
    public final EditServerActivity activity;
    public final ResultMaskView4 maskView;

    public CompareOverlayListener(EditServerActivity activity, ResultMaskView4 maskView) {
        this.activity = activity;
        this.maskView = maskView;
    }

    @Override
    public void onChanged(CompareOverlayView view) {
        // Logging comes first. The activity's helper keeps it to a single log, so later moves only
        // sync.
        EditServerActivity.logCompareGestureOnce(activity);
        // A new task for each move, run at once on this thread.
        new ProjectTransformSyncTask(activity, maskView, view).run();
    }
}
