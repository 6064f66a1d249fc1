/*
 * Main-thread step that puts a loaded ad view into the activity's ad container. It is skipped when
 * the activity is finishing or no view arrived.
 */
package app.calvalor.task;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a loaded ad view into the upload screen's ad container.
 */
public final class ShowAdViewRunnable implements Runnable {
    public final ViewCallback callback;
    public final View adView;

    public ShowAdViewRunnable(ViewCallback callback, View adView) {
        this.callback = callback;
        this.adView = adView;
    }

    @Override
    public final void run() {
        if (callback.activity.isFinishing() || adView == null) {
            return;
        }
        // A view can have only one parent, so it is detached from any earlier container first, or
        // addView would throw.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clearing the container first keeps exactly one ad in it.
        callback.activity.binding.adLayout.removeAllViews();
        callback.activity.binding.adLayout.addView(adView);
    }
}
