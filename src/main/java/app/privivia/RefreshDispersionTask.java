/*
 * Pushes the saved dispersion, not the one being edited, into the renderer's dispersion filter, so
 * the preview shows the last applied values.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class RefreshDispersionTask implements Runnable {
    public final com.calvinia.cartoon.feature.privivia.PriviViaActivity activity;

    public RefreshDispersionTask(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.renderer.dispersionFilter.setDispersion(activity.savedDispersion);
    }
}
