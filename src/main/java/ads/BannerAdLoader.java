/*
 * Loads a banner ad for a screen's bottom slot through the ad SDK (Pangle) and hands the answer to
 * the slot's callback: its view on a fill, its close on an error (the stand-in SDK never fills).
 */
package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import common.app.core.ad.AdLoader;
import common.app.core.ad.NativeAdListener;
import common.sdk.ads.AdSdkHolder;

import app.util.DensityUtils;

public final class BannerAdLoader {
    public static void load(Activity activity, int type, AdLoader.AdCallback callback) {
        AdLoader adLoader = AdLoader.instance;
        adLoader.activity = activity;
        AdSdkHolder.init(activity, "YOUR_APP_ID");
        adLoader.adNative = TTAdSdk.getAdManager().createAdNative(activity);
        int width = DensityUtils.px2dp(DensityUtils.getScreenWidth());
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID")
                .setExpressViewAcceptedSize(width, width * 0.15f).setAdCount(1).build();
        adLoader.adNative.loadNativeExpressAd(adSlot, new NativeAdListener(adLoader, callback));
    }
}
