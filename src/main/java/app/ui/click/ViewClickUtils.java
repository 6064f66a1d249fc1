package app.ui.click;

import android.os.SystemClock;
import android.view.View;

/**
 * Tells a repeated tap on the same view within {@link #INTERVAL_MS} apart from a new click.
 */
public class ViewClickUtils {
    private static final long INTERVAL_MS = 500;
    private static View lastView;
    private static long lastTime;

    public static boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = view == lastView && now - lastTime < INTERVAL_MS;
        lastView = view;
        lastTime = now;
        return fast;
    }
}
