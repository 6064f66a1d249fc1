package app.privivia;

import android.graphics.PointF;
import android.os.Handler;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;

/**
 * A press or move on the preview sets where the dispersion flies to (the point as 0..1 of the
 * view), moves the marker there and refreshes the render.
 */
public final class DispersionTouchDownListener implements TouchEventTranView.TouchListener {
    public final PriviViaActivity activity;

    public DispersionTouchDownListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(float x, float y) {
        TouchEventTranView view = activity.binding.touchView;
        float u = Math.max(0f, Math.min(1f, x / view.getWidth()));
        float v = Math.max(0f, Math.min(1f, y / view.getHeight()));
        activity.dispersion.direction = new PointF(u, v);
        activity.tempDispersion.direction = new PointF(u, v);
        activity.binding.touchIndicator.setSelected(true);
        new TouchViewInitRunnable(activity).run();
        Handler handler = activity.binding.surfaceView.renderHandler;
        if (handler != null) {
            handler.post(new RefreshSaberSelectionTask(activity));
        }
    }
}
