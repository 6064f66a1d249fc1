package app.ad;

import com.bytedance.sdk.openadsdk.TTAdNative;

/** Turns the ad SDK's splash answer into an AdCallback: a failed load is an ad with no view. */
public class AdListenerAdapter implements TTAdNative.SplashAdListener {
    public final AdCallback callback;

    public AdListenerAdapter(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        callback.onAdLoaded(null);
    }
}
