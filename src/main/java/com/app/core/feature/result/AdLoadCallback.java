package com.app.core.feature.result;

import android.view.View;
import android.view.ViewGroup;

import com.calvinia.cartoon.feature.result.ResultActivity;

import common.app.core.ad.AdLoader;

/**
 * The result page's banner slot: a loaded ad view goes into the ad layout, a closed or unfilled
 * slot collapses it.
 */
public final class AdLoadCallback implements AdLoader.AdCallback {
    public final ResultActivity activity;

    public AdLoadCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(View adView) {
        activity.binding.adLayout.removeAllViews();
        activity.binding.adLayout.addView(adView);
    }

    @Override
    public void onClose() {
        ViewGroup.LayoutParams params = activity.binding.adLayout.getLayoutParams();
        params.height = 0;
        activity.binding.adLayout.setLayoutParams(params);
    }
}
