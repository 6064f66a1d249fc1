/*
 * Commits the dispersion panel. It logs an analytics event when parameters changed and stores a
 * new saved Dispersion built from the current one. It swaps the panel's top bar back to the main
 * one and saves the project with that dispersion.
 */
package app.privivia;

import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DispersionInfo;

import app.analytics.Analytics;
import app.manager.EffectManager;

public final class DispersionApplyClickListener implements View.OnClickListener {
    public final com.calvinia.cartoon.feature.privivia.PriviViaActivity activity;

    public DispersionApplyClickListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Dispersion beforeMarker = activity.savedDispersion;
        Dispersion afterMarker = activity.dispersion;
        // Counts as changed only when both values are non-null and density, pointFactor, speed or
        // mode differ. A first apply with no saved value logs nothing.
        boolean changed = beforeMarker != null && afterMarker != null
                && (beforeMarker.density != afterMarker.density
                || beforeMarker.pointFactor != afterMarker.pointFactor
                || beforeMarker.speed != afterMarker.speed
                || beforeMarker.mode != afterMarker.mode);
        if (changed) {
            Analytics.logEvent("动态模板_分散_调参面板完成", "2.1");
        }
        activity.savedDispersion = new Dispersion(activity.dispersion);
        activity.binding.dispersionPanel.setVisibility(View.GONE);
        activity.binding.dispersionTopBar.setVisibility(View.INVISIBLE);
        activity.binding.mainTopBar.setVisibility(View.VISIBLE);
        // Built from savedDispersion after it has been replaced, so the project stores the values
        // just applied.
        activity.projectAnimate.dispersionInfo = new DispersionInfo(activity.savedDispersion);
        EffectManager.getInstance().saveProject(activity.projectAnimate, true);
    }
}
