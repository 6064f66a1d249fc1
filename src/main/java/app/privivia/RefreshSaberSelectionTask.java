/*
 * Pushes the live, still editable dispersion into the renderer's dispersion filter.
 * RefreshDispersionTask, by contrast, uses the saved copy.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class RefreshSaberSelectionTask implements Runnable {
    public final com.calvinia.cartoon.feature.privivia.PriviViaActivity activity;

    public RefreshSaberSelectionTask(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.renderer.dispersionFilter.setDispersion(activity.dispersion);
    }
}
