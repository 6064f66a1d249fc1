package app.cartoon.core.feature.agemorph;

import android.view.View;
import android.view.ViewGroup;

import common.app.core.ad.AdLoader;

/**
 * A screen's banner slot (upload screens, result pages): a loaded ad view goes into it, a closed
 * or unfilled slot collapses.
 */
public final class AdLoadCallback implements AdLoader.AdCallback {
    public final ViewGroup slot;

    public AdLoadCallback(ViewGroup slot) {
        this.slot = slot;
    }

    @Override
    public void onLoadDone(View adView) {
        slot.removeAllViews();
        slot.addView(adView);
    }

    @Override
    public void onClose() {
        ViewGroup.LayoutParams params = slot.getLayoutParams();
        params.height = 0;
        slot.setLayoutParams(params);
    }
}
