/*
 * Switches the editor to preview mode. It selects the preview icon, clears the motion icon, sets
 * the dispersion mode to 0 and queues a RefreshSaberSelectionTask on the surface's render handler.
 */
package app.privivia;

import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

public final  class PreviewModeClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    public PreviewModeClickListener(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override
    public final void onClick(View view) {
        PriviViaActivity activity = this.activity;
        activity.binding.ivPreviewMode.setSelected(true);
        activity.binding.ivMotionMode.setSelected(false);
        activity.dispersion.mode = 0;
        RenderSurfaceView surfaceView = activity.binding.surfaceView;
        RefreshSaberSelectionTask task = new RefreshSaberSelectionTask(activity);
        // The task runs on the render handler's thread; if there is no handler yet, the task is
        // dropped, but the mode field and icons have already changed.
        Handler handler = surfaceView.renderHandler;
        if (handler != null) {
            handler.post(task);
        }
    }
}
