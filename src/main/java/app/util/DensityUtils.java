package app.util;

import android.content.res.Resources;

import com.calvinia.cartoon.App;

/**
 * Converts between dp and pixels and reads the screen size, from the application's display metrics.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return Math.round(dp * App.context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(float px) {
        return Math.round(px / App.context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
