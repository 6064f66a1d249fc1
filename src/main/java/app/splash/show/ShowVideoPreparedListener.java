/*
 * Starts the prepared video. If the activity is still alive, it marks polling active, starts a
 * HandlerThread named "polling", and schedules the first PollingTask 100 ms later on that thread's
 * looper. The static image is hidden 200 ms after playback starts. The lifecycle checks keep the
 * callback from acting once the screen is closing.
 */
package app.splash.show;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;


import com.calvinia.cartoon.feature.splashshow.SplashShowActivity;

public final class ShowVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SplashShowActivity activity;

    public ShowVideoPreparedListener(SplashShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        SplashShowActivity activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            MediaPlayer player = activity.mediaPlayer;
            if (player != null) {
                player.start();
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // isPolling must be true before the first PollingTask is posted, because each
                    // tick reschedules itself only while the flag stays true.
                    activity.isPolling = true;
                    (activity.pollingThread = new HandlerThread("polling")).start();
                    Handler handler = activity.pollingHandler = new Handler(activity.pollingThread.getLooper());
                    if (activity.isPolling) {
                        handler.postDelayed(new PollingTask(activity), 100L);
                    }
                }
                activity.views.ivStaticImg.postDelayed(new HideBannerTask(activity), 200L);
            }
        }
    }
}
