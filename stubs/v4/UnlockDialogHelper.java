package v4;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the reward-ad unlock dialog: the ad network has no fill here, so no ad is watched
 * and onUnlocked never runs.
 */
public class UnlockDialogHelper {
    public static void show(Activity activity, View root, Runnable onUnlocked) {
    }
}
