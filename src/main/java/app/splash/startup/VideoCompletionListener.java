/*
 * When the intro video ends, counts down the splash activity's latch if one exists. This lets
 * AwaitLatchTask continue before its 3-second timeout.
 */
package app.splash.startup;

import android.media.MediaPlayer;

import com.calvinia.cartoon.feature.splash.SplashActivity;

import java.util.concurrent.CountDownLatch;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;


    public VideoCompletionListener(SplashActivity activity) {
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
