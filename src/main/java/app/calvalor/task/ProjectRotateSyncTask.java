/*
 * Keeps a LinePreviewView's rotation and translation in step with the saved server project and
 * with the MaskOverlayView that holds the live values. The direction of the copy depends on
 * fromHistoryPending, then the renderer and transform views are refreshed.
 */
package app.calvalor.task;

import common.cartoon.app.page.editserve.overlay.MaskOverlayView;
import app.cartoon.render.gl.LinePreviewView;
import app.manager.EffectManager;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class ProjectRotateSyncTask implements Runnable {
    public final EditServerActivity activity;
    public final MaskOverlayView rotateState;
    public final LinePreviewView rotateView;

    @Override
    public final void run() {
        EditServerActivity activity = this.activity;
        LinePreviewView rotateView = this.rotateView;
        MaskOverlayView rotateState = this.rotateState;
        // On the first run after opening from history, the saved rotate2, tranX2 and tranY2 go
        // into both the view and the overlay state. Clearing the flag means this happens once.
        if (activity.fromHistoryPending) {
            rotateView.transformMatrix(activity.serverProject.rotate2, activity.serverProject.tranX2, activity.serverProject.tranY2);
            activity.fromHistoryPending = false;
            rotateState.rotate = activity.serverProject.rotate2;
            rotateState.tranX = activity.serverProject.tranX2;
            rotateState.tranY = activity.serverProject.tranY2;
        } else {
            // Otherwise the live overlay values flow the other way, into the view and into the
            // project, which is then saved.
            rotateView.transformMatrix(rotateState.rotate, rotateState.tranX, rotateState.tranY);
            activity.serverProject.rotate2 = rotateState.rotate;
            activity.serverProject.tranX2 = rotateState.tranX;
            activity.serverProject.tranY2 = rotateState.tranY;
            EffectManager.getInstance().saveProject(activity.serverProject, true);
        }
        // Both paths reset the renderer to the current index and post RefreshTransformViewTask 200
        // ms later.
        activity.renderer.setIndex(activity.currentIndex);
        TaskExecutor.post(new RefreshTransformViewTask(activity), 200);
    }

    public ProjectRotateSyncTask(EditServerActivity editServerActivity, LinePreviewView linePreviewView, MaskOverlayView linePreviewState) {
        this.activity = editServerActivity;
        this.rotateView = linePreviewView;
        this.rotateState = linePreviewState;
    }
}
