/*
 * Creates the intro video player once the splash surface exists. It chooses a video resource by
 * screen width, plays it once, attaches the size, completion and prepared listeners, and starts
 * asynchronous preparation, with playback beginning in VideoPreparedListener. The video's end or
 * any setup failure counts down the activity's latch, letting AwaitLatchTask go on. The change and
 * destroy callbacks are empty.
 */
package app.splash.startup;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.splash.SplashActivity;

import java.util.concurrent.CountDownLatch;

public class VideoSurfaceCallback implements SurfaceHolder.Callback {
    public final SplashActivity activity;


    public VideoSurfaceCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SplashActivity activity = this.activity;
        int largeVideo = R.raw.splash1242x2208;
        try {
            // Smaller screens get the lower resolution video
            int videoRes = activity.getResources().getDisplayMetrics().widthPixels <= 1242 ? R.raw.splash720x1280 : largeVideo;
            activity.mediaPlayer = new MediaPlayer();
            String uri = "android.resource://" + activity.getPackageName() + "/" + videoRes;
            activity.mediaPlayer.setDataSource(activity, Uri.parse(uri));
            activity.mediaPlayer.setAudioStreamType(3);
            // Looping is off so playback can complete and release the latch.
            activity.mediaPlayer.setLooping(false);
            activity.mediaPlayer.setDisplay(activity.surfaceHolder);
            activity.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeAdjuster(activity));
            activity.mediaPlayer.setOnCompletionListener(new VideoCompletionListener(activity));
            activity.mediaPlayer.setOnPreparedListener(new VideoPreparedListener(activity));
            activity.mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            Log.e("SplashActivity", "readyToPlay: on catch");
            e.printStackTrace();
            CountDownLatch latch = activity.latch;
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

}
