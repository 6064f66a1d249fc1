/*
 * Handles a tap on the motion-mode icon. It moves the selection from the preview icon to the
 * motion icon, sets the shared dispersion's mode to 1 and asks the render thread to redraw.
 */
package app.privivia;

import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

/**
 * Switches the dispersion editor to motion mode (mode 1) and refreshes the render.
 */
public final class MotionModeClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    public MotionModeClickListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.ivPreviewMode.setSelected(false);
        activity.binding.ivMotionMode.setSelected(true);
        activity.dispersion.mode = 1;
        // With a null handler the refresh is skipped, but the new mode stays set in the
        // dispersion.
        Handler handler = activity.binding.surfaceView.renderHandler;
        if (handler != null) {
            handler.post(new RefreshSaberSelectionTask(activity));
        }
    }
}
