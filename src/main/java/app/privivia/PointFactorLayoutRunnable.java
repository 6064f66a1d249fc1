package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

/**
 * Sets the point factor bar again once it is laid out, so its thumb is drawn at the value.
 */
public final class PointFactorLayoutRunnable implements Runnable {
    public final PriviViaActivity activity;

    public PointFactorLayoutRunnable(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.sbPointFactor.setProgress((int) (activity.dispersion.pointFactor * 100.0f));
    }
}
