package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK entry point (the SDK is not available here). Its ad loaders
 * never have an ad: every request reports no fill, so the app's flows carry on without one.
 */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Stand-in for Pangle's ad manager: hands out ad loaders. */
    public static final class TTAdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative();
        }
    }
}
