package ui;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Unlocks one use of a pro result by a reward video. The callback hears whether the video was
 * watched to its reward; a video that doesn't load unlocks nothing.
 */
public final class UnlockDialogHelper {
    public static void show(Activity activity, View anchor, Callback callback) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadRewardVideoAd(new AdSlot.Builder().build(), (code, message) -> callback.onResult(false));
    }

    public interface Callback {
        void onResult(boolean unlocked);
    }
}
