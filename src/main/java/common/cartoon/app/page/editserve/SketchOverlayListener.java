/*
 * Applies drags from template 5's sketch overlay to its mask. On each change it moves the mask,
 * saves the new offset in the project and asks the renderer to redraw the current index.
 */
package common.cartoon.app.page.editserve;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;
import common.cartoon.app.page.editserve.overlay.SketchOverlayView;

import app.cartoon.render.gl.ResultMaskView6;
import app.manager.EffectManager;

/**
 * Template 5: the band moves from where the project had it (startY) by the drag, and is saved.
 */
public final class SketchOverlayListener implements SketchOverlayView.Listener {
    public final EditServerActivity activity;
    public final float startY;
    public final ResultMaskView6 maskView;

    public SketchOverlayListener(EditServerActivity activity, float startY, ResultMaskView6 maskView) {
        this.activity = activity;
        this.startY = startY;
        this.maskView = maskView;
    }

    @Override
    public void onChanged(SketchOverlayView view) {
        // startY stays fixed while tranY5 holds the whole drag, so startY 40 and tranY5 -15 give
        // an offset of 25, not a running sum.
        maskView.offsetY = startY + view.tranY5;
        maskView.invalidate();
        activity.serverProject.tranY5 = maskView.offsetY;
        // The project is saved on every move event, not only when the drag ends.
        EffectManager.getInstance().saveProject(activity.serverProject, true);
        activity.renderer.setIndex(activity.currentIndex);
    }
}
