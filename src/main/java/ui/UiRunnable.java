/*
 * Main-thread end of the pixel loading screen (17): the picture is ready at path, so the bar fills,
 * the colouring screen opens with it (extra imagePath) and the loading screen closes.
 */
package ui;

import android.content.Intent;

import com.calvinia.cartoon.feature.pixel.ColoringActivity;
import com.calvinia.cartoon.feature.pixel.PixelLoadingActivity;

public final class UiRunnable implements Runnable {
    private final PixelLoadingActivity activity;
    private final String path;

    public UiRunnable(int index, PixelLoadingActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        activity.isLoading = false;
        if (activity.loadingTimer != null) {
            activity.loadingTimer.cancel();
        }
        activity.binding.progress.setProgress(activity.binding.progress.getMax());
        activity.startActivity(new Intent(activity, ColoringActivity.class).putExtra("imagePath", path));
        activity.finish();
    }
}
