/*
 * Reset button for the dispersion direction. It copies the template's direction into both the
 * working and the temporary dispersion, moves the touch marker there and asks the render thread to
 * refresh.
 */
package app.privivia;

import android.graphics.PointF;
import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

/**
 * Puts the dispersion's direction back to the template's, with the marker, and refreshes.
 */
public final class TouchResetClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    public TouchResetClickListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PointF direction = activity.template.dispersionBean.direction;
        // Fresh PointF copies keep later edits from changing the template's point or each other.
        activity.dispersion.direction = new PointF(direction.x, direction.y);
        activity.tempDispersion.direction = new PointF(direction.x, direction.y);
        new TouchViewInitRunnable(activity).run();
        Handler handler = activity.binding.surfaceView.renderHandler;
        if (handler != null) {
            handler.post(new RefreshSaberSelectionTask(activity));
        }
    }
}
