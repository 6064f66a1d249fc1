package app.cartoon.core.feature.agemorph;

import android.view.View;

import common.app.core.ad.AdLoader;

/**
 * The upload screen's ad slot: a loaded ad view goes into it, a closed or unfilled slot is hidden.
 */
public final class AdLoadCallback implements AdLoader.AdCallback {
    public final TaskUploadActivity activity;

    public AdLoadCallback(TaskUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(View adView) {
        activity.binding.adLayout.removeAllViews();
        activity.binding.adLayout.addView(adView);
    }

    @Override
    public void onClose() {
        activity.binding.adLayout.setVisibility(View.GONE);
    }
}
