package app.billing;

import android.app.Activity;

/**
 * Stand-in for the store's billing service (not available here): every purchase request comes
 * back unpaid, so no pro state is ever granted.
 */
public final class BillingStandIn {
    private BillingStandIn() {
    }

    public static void purchase(Activity activity, int sourceFromType, PurchaseCallback callback) {
        activity.runOnUiThread(() -> callback.onPurchaseResult(false));
    }

    public interface PurchaseCallback {
        void onPurchaseResult(boolean paid);
    }
}
