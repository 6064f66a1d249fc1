package app.calvalor.task;

import android.graphics.PointF;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

import app.manager.EffectManager;

/**
 * Applies a touch point to the blend renderer of the edit screen and requests a redraw. Normally
 * it also stores the point in serverProject and saves the project through EffectManager.
 */
public final class TouchMoveRunnable implements Runnable {

    public final PointF point;
    public final EditServerActivity activity;

    public TouchMoveRunnable(EditServerActivity activity, PointF point) {
        this.activity = activity;
        this.point = point;
    }

    @Override
    public final void run() {
        // The whole step is skipped on a finishing or destroyed activity, and also when the
        // renderer or its blendRenderer is null.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.renderer != null
                && activity.renderer.blendRenderer != null) {
            // A pending history restore overrides the touched point with the saved one
            if (activity.fromHistoryPending) {
                activity.renderer.blendRenderer.setPosition(
                        new PointF(activity.serverProject.px, activity.serverProject.py));
                // The point object passed in is overwritten with the saved coordinates, so any
                // holder of it sees the restored position.
                point.x = activity.serverProject.px;
                point.y = activity.serverProject.py;
                // Cleared so that only the first run after a history load takes the saved point.
                // The restored point is not saved again.
                activity.fromHistoryPending = false;
            } else {
                activity.renderer.blendRenderer.setPosition(point);
                activity.serverProject.px = point.x;
                activity.serverProject.py = point.y;
                EffectManager.getInstance().saveProject(activity.serverProject, true);
            }
            // A redraw is requested in both branches.
            activity.renderer.renderView.requestRender();
        }
    }
}
