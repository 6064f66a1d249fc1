package common.cartoon.app.callback;

import android.app.Activity;
import android.view.View;

import app.callback.ResultCallback;

/**
 * Stand-in for the interstitial ad shown before a save. The ad service never fills here, so the
 * callback runs at once and the save goes on.
 */
public class AdInterstitial {
    public static void show(View anchor, ResultCallback callback, Activity activity) {
        callback.onCallback(null);
    }
}
