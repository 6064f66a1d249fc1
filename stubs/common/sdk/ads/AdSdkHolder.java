package common.sdk.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's start-up (Pangle is not available here): it only records the app id;
 * the stand-in loaders that TTAdSdk hands out need nothing more and never have an ad.
 */
public final class AdSdkHolder {
    public static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
