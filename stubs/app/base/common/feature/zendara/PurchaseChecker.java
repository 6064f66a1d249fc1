package app.base.common.feature.zendara;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's purchase-ad check on the mix upload screen: there is no ad network
 * here, so the check finds nothing to show and the screen carries on.
 */
public final class PurchaseChecker {
    public final Activity activity;

    public PurchaseChecker(Activity activity) {
        this.activity = activity;
    }

    public void check(Runnable onShown) {
    }
}
