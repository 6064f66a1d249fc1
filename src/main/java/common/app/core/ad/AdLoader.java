package common.app.core.ad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * The shared native-ad loader of the home grid: the activity and SDK handle of the latest load,
 * and the callback a slot gets its ad view (or its close) through.
 */
public class AdLoader {
    public static final AdLoader instance = new AdLoader();

    public Activity activity;
    public TTAdNative adNative;

    public interface AdCallback {
        void onLoadDone(View adView);

        void onClose();
    }
}
