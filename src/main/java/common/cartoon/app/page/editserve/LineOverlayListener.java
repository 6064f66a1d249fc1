/*
 * Passes template 1's divider position from the overlay to the render view's GL thread.
 */
package common.cartoon.app.page.editserve;

import android.graphics.PointF;
import android.os.Handler;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;
import common.cartoon.app.page.editserve.overlay.LineOverlayView;

import app.calvalor.task.PositionUpdateRunnable;

/**
 * Template 1: a moved divider goes to the renderer on its GL thread.
 */
public final class LineOverlayListener implements LineOverlayView.Listener {
    public final EditServerActivity activity;

    public LineOverlayListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(PointF point) {
        Handler handler = activity.binding.renderView.renderHandler;
        // The handler is null until the render thread exists, and any move before then is dropped.
        if (handler != null) {
            // Copies the point so that later changes to the caller's PointF do not alter the
            // queued position.
            handler.post(new PositionUpdateRunnable(this, new PointF(point.x, point.y)));
        }
    }
}
