/*
 * Forwards each band change from template 4's colour overlay to a ProjectScaleSyncTask.
 */
package common.cartoon.app.page.editserve;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;
import common.cartoon.app.page.editserve.overlay.ColorOverlayView;

import app.cartoon.render.gl.ResultMaskView5;

/**
 * Template 4: moved colour bands are applied and saved.
 */
public final class ColorOverlayListener implements ColorOverlayView.Listener {
    public final EditServerActivity activity;
    public final ResultMaskView5 maskView;

    public ColorOverlayListener(EditServerActivity activity, ResultMaskView5 maskView) {
        this.activity = activity;
        this.maskView = maskView;
    }

    @Override
    public void onChanged(ColorOverlayView view) {
        // Runs a new sync task right away on the calling thread. The task either applies the
        // offsets of a project reopened from history or saves the overlay's offsets, then resets
        // the renderer's index.
        new ProjectScaleSyncTask(activity, maskView, view).run();
    }
}
