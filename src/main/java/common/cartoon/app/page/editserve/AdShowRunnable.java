/*
 * Adds a banner to the editor's ad container once it has loaded, but only if the activity is still
 * open.
 */
package common.cartoon.app.page.editserve;

import android.view.View;
import android.view.ViewGroup;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * Puts a loaded banner into the editor's ad container.
 */
public final class AdShowRunnable implements Runnable {
    public final EditServerActivity activity;
    public final View adView;

    public AdShowRunnable(EditServerActivity activity, View adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || adView == null) {
            return;
        }
        // A view can have only one parent, and addView throws if the banner is still attached
        // somewhere else.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clearing the container first leaves exactly one banner in it.
        activity.binding.adLayout.removeAllViews();
        activity.binding.adLayout.addView(adView);
    }
}
