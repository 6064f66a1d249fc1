package app.privivia;

import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

/**
 * Closes the adjust panel and goes back to the preset list of the dispersion panel.
 */
public final class ForwardClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    public ForwardClickListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.adjustPanel.setVisibility(View.GONE);
        activity.binding.adjustPanelBackground.setVisibility(View.GONE);
        activity.binding.paramsLayout.setVisibility(View.INVISIBLE);
        activity.binding.presetLayout.setVisibility(View.VISIBLE);
        activity.binding.rvDispersion.setVisibility(View.VISIBLE);
    }
}
