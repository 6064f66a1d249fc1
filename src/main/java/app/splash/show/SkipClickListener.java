/*
 * Handles a tap on the skip label. It stops polling and closes the screen. For users who are not
 * pro, it first logs an analytics event and opens the purchase screen with the argument 9.
 */
package app.splash.show;

import app.analytics.Analytics;
import android.view.View;

import app.manager.ProUtils;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.splashshow.SplashShowActivity;

public final class SkipClickListener implements View.OnClickListener {
    public final SplashShowActivity activity;

    public SkipClickListener(SplashShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Clearing isPolling stops PollingTask from rescheduling itself.
        activity.isPolling = false;
        if (ProUtils.isPro()) {
            activity.finish();
        } else {
            Analytics.logEvent("\u95ea\u5c4f\u5c55\u793a\u9875_\u5f00\u59cb", "1.3");
            PurchaseActivity.launch(activity, 9, null);
            activity.finish();
        }
    }
}
