/*
 * Resizes the surface view to the full screen width and scales its height to keep the video's
 * aspect ratio whenever the player reports a video size.
 */
package app.splash.show;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.calvinia.cartoon.feature.splashshow.SplashShowActivity;

public final class ShowVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final SplashShowActivity activity;


    public ShowVideoSizeListener(SplashShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Reports with zero width or height are ignored.
        if (width != 0 && height != 0) {
            int videoWidth = activity.mediaPlayer.getVideoWidth();
            int videoHeight = activity.mediaPlayer.getVideoHeight();
            int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.views.sv.getLayoutParams();
            layoutParams.width = widthPixels;
            // Float division keeps the ratio exact before truncation. For example, a 1000x500
            // video on a 1080-pixel-wide screen gives 500/1000*1080 = 540 pixels.
            layoutParams.height = (int) ((float) videoHeight / videoWidth * widthPixels);
            activity.views.sv.setLayoutParams(layoutParams);
        }
    }
}
