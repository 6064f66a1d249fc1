package common.cartoon.app.page.editserve;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

import app.cartoon.render.gl.ResultMaskView6;

/**
 * Template 5 once its views are laid out: the band goes where the project had it, and the renderer
 * takes the mask.
 */
public final class TransformFitRunnable implements Runnable {
    public final EditServerActivity activity;
    public final ResultMaskView6 maskView;

    public TransformFitRunnable(EditServerActivity activity, ResultMaskView6 maskView) {
        this.activity = activity;
        this.maskView = maskView;
    }

    @Override
    public final void run() {
        maskView.offsetY = activity.serverProject.tranY5;
        maskView.invalidate();
        activity.fromHistoryPending = false;
        activity.renderer.setIndex(activity.currentIndex);
    }
}
