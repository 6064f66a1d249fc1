/*
 * Main-thread error step of the pixel loading screen (21): stops the loading, says it failed and
 * closes the screen.
 */
package runnables;

import android.widget.Toast;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.pixel.PixelLoadingActivity;

public final class RefreshRunnable implements Runnable {
    private final PixelLoadingActivity activity;

    public RefreshRunnable(PixelLoadingActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isLoading = false;
        if (activity.loadingTimer != null) {
            activity.loadingTimer.cancel();
        }
        Toast.makeText(activity, R.string.failed_to_apply, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
