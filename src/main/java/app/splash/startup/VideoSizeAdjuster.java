/*
 * Fits the intro video surface to the screen width and derives its height from the video's aspect
 * ratio.
 */
package app.splash.startup;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.calvinia.cartoon.feature.splash.SplashActivity;

public final class VideoSizeAdjuster implements MediaPlayer.OnVideoSizeChangedListener {
    public final SplashActivity activity;

    public VideoSizeAdjuster(SplashActivity activity) {this.activity = activity;}

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Reports with zero width or height are ignored.
        if (width != 0 && height != 0) {
            int videoWidth = activity.mediaPlayer.getVideoWidth();
            int videoHeight = activity.mediaPlayer.getVideoHeight();
            int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.views.sv.getLayoutParams();
            layoutParams.width = widthPixels;
            // For example, an 800x600 video on a 1080-pixel-wide screen gives 600/800*1080 = 810
            // pixels.
            layoutParams.height = (int) ((float) videoHeight / videoWidth * widthPixels);
            activity.views.sv.setLayoutParams(layoutParams);
        }
    }
}
