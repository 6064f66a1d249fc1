/*
 * Starts the intro video once it is prepared, but only if the activity is alive and its player is
 * still set. It then schedules HideLogoTask 200 ms later. Unlike the splash show screen, it starts
 * no polling.
 */
package app.splash.startup;

import android.media.MediaPlayer;

import com.calvinia.cartoon.feature.splash.SplashActivity;

/**
 * 视频准备完成后的回调
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SplashActivity activity;

    public VideoPreparedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            MediaPlayer player = activity.mediaPlayer;
            if (player != null) {
                player.start();
                activity.views.ivStatic.postDelayed(new HideLogoTask(activity), 200L);
            }
        }
    }
}
