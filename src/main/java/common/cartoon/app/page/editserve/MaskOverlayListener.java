/*
 * Forwards each move or turn of template 2's line mask to a ProjectRotateSyncTask, together with
 * the line preview view it updates.
 */
package common.cartoon.app.page.editserve;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;
import common.cartoon.app.page.editserve.overlay.MaskOverlayView;

import app.calvalor.task.ProjectRotateSyncTask;
import app.cartoon.render.gl.LinePreviewView;

/**
 * Template 2: a moved or turned line mask is applied and saved.
 */
public final class MaskOverlayListener implements MaskOverlayView.Listener {
    public final EditServerActivity activity;
    public final LinePreviewView linePreviewView;

    public MaskOverlayListener(EditServerActivity activity, LinePreviewView linePreviewView) {
        this.activity = activity;
        this.linePreviewView = linePreviewView;
    }

    @Override
    public void onChanged(MaskOverlayView view) {
        // A new task for each change, run at once on the calling thread.
        new ProjectRotateSyncTask(activity, linePreviewView, view).run();
    }
}
