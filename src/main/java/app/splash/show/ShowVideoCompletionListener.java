/*
 * When the splash show video finishes, counts down the activity's latch if one is set. This lets
 * SplashShowWaitTask stop waiting before its 3-second timeout and reveal the skip label.
 */
package app.splash.show;

import android.media.MediaPlayer;

import com.calvinia.cartoon.feature.splashshow.SplashShowActivity;

import java.util.concurrent.CountDownLatch;

public final class ShowVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashShowActivity activity;


    public ShowVideoCompletionListener(SplashShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        CountDownLatch latch = activity.latch;
        if (latch != null) {
            latch.countDown();
        }
    }
}
