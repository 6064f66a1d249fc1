package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;

/**
 * The touch on the preview ended: the marker shows as released.
 */
public final class DispersionTouchUpListener implements TouchEventTranView.TouchListener {
    public final PriviViaActivity activity;

    public DispersionTouchUpListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(float x, float y) {
        activity.binding.touchIndicator.setSelected(false);
    }
}
