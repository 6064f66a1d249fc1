package common.cartoon.app.page.editserve;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;
import common.cartoon.app.page.editserve.overlay.ColorOverlayView;

import app.cartoon.render.gl.ResultMaskView5;
import app.manager.EffectManager;

/**
 * Template 4's bands between the touch layer, the mask view and the project: a project reopened
 * from history puts its saved offsets on both; otherwise the touch layer's offsets are saved.
 */
public final class ProjectScaleSyncTask implements Runnable {
    public final EditServerActivity activity;
    public final ResultMaskView5 maskView;
    public final ColorOverlayView overlayView;

    public ProjectScaleSyncTask(EditServerActivity activity, ResultMaskView5 maskView, ColorOverlayView overlayView) {
        this.activity = activity;
        this.maskView = maskView;
        this.overlayView = overlayView;
    }

    @Override
    public final void run() {
        if (activity.fromHistoryPending) {
            maskView.setOffset(activity.serverProject.tranY40, activity.serverProject.tranY41);
            activity.fromHistoryPending = false;
            overlayView.tranY40 = activity.serverProject.tranY40;
            overlayView.tranY41 = activity.serverProject.tranY41;
        } else {
            maskView.setOffset(overlayView.tranY40, overlayView.tranY41);
            activity.serverProject.tranY40 = overlayView.tranY40;
            activity.serverProject.tranY41 = overlayView.tranY41;
            EffectManager.getInstance().saveProject(activity.serverProject, true);
        }
        activity.renderer.setIndex(activity.currentIndex);
    }
}
