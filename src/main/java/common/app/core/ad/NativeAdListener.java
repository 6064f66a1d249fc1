package common.app.core.ad;

import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Hands a native express ad load's answer to the slot's callback: a failed load (no fill) closes
 * the slot.
 */
public class NativeAdListener implements TTAdNative.NativeExpressAdListener {
    public final AdLoader loader;
    public final AdLoader.AdCallback callback;

    public NativeAdListener(AdLoader loader, AdLoader.AdCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        callback.onClose();
    }
}
