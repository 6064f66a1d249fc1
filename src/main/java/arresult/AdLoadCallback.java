/*
 * The AR result's banner slot: a loaded ad view goes into the bottom frame, a closed or unfilled
 * slot collapses it.
 */
package arresult;

import android.view.View;
import android.view.ViewGroup;

import com.calvinia.cartoon.feature.ar.ArResultActivity;

import common.app.core.ad.AdLoader;

public final class AdLoadCallback implements AdLoader.AdCallback {
    public final ArResultActivity activity;

    public AdLoadCallback(ArResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(View adView) {
        activity.binding.flBottom.removeAllViews();
        activity.binding.flBottom.addView(adView);
    }

    @Override
    public void onClose() {
        ViewGroup.LayoutParams params = activity.binding.flBottom.getLayoutParams();
        params.height = 0;
        activity.binding.flBottom.setLayoutParams(params);
    }
}
