/*
 * Keeps a ResultMaskView4's two vertical offsets in step with the saved server project and with
 * the CompareOverlayView holding the live values. The direction of the copy depends on
 * fromHistoryPending.
 */
package app.calvalor.task;

import common.cartoon.app.page.editserve.overlay.CompareOverlayView;
import app.cartoon.render.gl.ResultMaskView4;
import app.manager.EffectManager;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class ProjectTransformSyncTask implements Runnable {
    public final EditServerActivity activity;
    public final CompareOverlayView transformState;
    public final ResultMaskView4 transformView;

    @Override
    public final void run() {
        EditServerActivity activity = this.activity;
        ResultMaskView4 transformView = this.transformView;
        CompareOverlayView transformState = this.transformState;
        // After opening from history, saved tranY30 and tranY31 go to the view and the overlay
        // state once, and the flag is cleared.
        if (activity.fromHistoryPending) {
            transformView.setOffset(activity.serverProject.tranY30, activity.serverProject.tranY31);
            activity.fromHistoryPending = false;
            transformState.tranY0 = activity.serverProject.tranY30;
            transformState.tranY1 = activity.serverProject.tranY31;
        } else {
            // Otherwise the live offsets are pushed into the view and the project, and the project
            // is saved.
            transformView.setOffset(transformState.tranY0, transformState.tranY1);
            activity.serverProject.tranY30 = transformState.tranY0;
            activity.serverProject.tranY31 = transformState.tranY1;
            EffectManager.getInstance().saveProject(activity.serverProject, true);
        }
        // Both paths reset the renderer to the current index and post RefreshTransformViewTask 200
        // ms later.
        activity.renderer.setIndex(activity.currentIndex);
        TaskExecutor.post(new RefreshTransformViewTask(activity), 200);
    }

    public ProjectTransformSyncTask(EditServerActivity editServerActivity, ResultMaskView4 resultMaskView4, CompareOverlayView maskViewState) {
        this.activity = editServerActivity;
        this.transformView = resultMaskView4;
        this.transformState = maskViewState;
    }
}
