package app.privivia;

import android.graphics.PointF;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

/**
 * Puts the touch marker on the dispersion's direction point (0..1 of the touch view's size); run
 * once the touch view is laid out, and again whenever the direction changes.
 */
public final class TouchViewInitRunnable implements Runnable {
    public final PriviViaActivity activity;

    public TouchViewInitRunnable(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View touchView = activity.binding.touchView;
        View marker = activity.binding.touchIndicator;
        PointF direction = activity.dispersion.direction;
        marker.setX(touchView.getX() + direction.x * touchView.getWidth() - marker.getWidth() / 2f);
        marker.setY(touchView.getY() + direction.y * touchView.getHeight() - marker.getHeight() / 2f);
    }
}
