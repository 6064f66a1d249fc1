package app.manager;

import android.content.Context;

import app.prefs.PrefsManager;

/**
 * The one pro predicate. It answers from the purchase state stored under {@link #KEY_PRO}, which
 * only the purchase flow writes; with nothing stored the user is unpaid.
 */
public class ProUtils {
    public static final String KEY_PRO = "isPro";
    private static boolean pro;

    /** Loads the stored purchase state. */
    public static void init(Context context) {
        pro = PrefsManager.getInstance().store.getBoolean(KEY_PRO, false);
    }

    public static boolean isPro() {
        return pro;
    }

    /** The ad switch that gates permission requests; the ad SDK here is a stand-in that shows no ad. */
    public static boolean isAdEnabled() {
        return false;
    }
}
