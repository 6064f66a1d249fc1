/*
 * Sets up looping video playback on the splash show screen once its surface exists. surfaceCreated
 * creates a MediaPlayer, stores it on the activity, attaches this package's size, completion and
 * prepared listeners, and starts asynchronous preparation; playback begins in
 * ShowVideoPreparedListener. If any setup step throws, the activity's latch is counted down so the
 * thread waiting on it moves on early. The change and destroy callbacks are empty.
 */
package app.splash.show;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.splashshow.SplashShowActivity;

import java.util.concurrent.CountDownLatch;

public class ShowSurfaceCallback implements SurfaceHolder.Callback {

    public final SplashShowActivity activity;


    public ShowSurfaceCallback(SplashShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SplashShowActivity activity = this.activity;
        try {
            // Screens narrower than 1080 pixels get a 32 dp bottom margin on the skip label,
            // posted through TaskExecutor.
            if (activity.getResources().getDisplayMetrics().widthPixels < 1080) {
                TaskExecutor.post(new MarginAdjustTask(activity), 0L);
            }
            activity.mediaPlayer = new MediaPlayer();
            String uri = "android.resource://" + activity.getPackageName() + "/2131624138";
            activity.mediaPlayer.setDataSource(activity, Uri.parse(uri));
            activity.mediaPlayer.setAudioStreamType(3);
            activity.mediaPlayer.setLooping(true);
            activity.mediaPlayer.setDisplay(activity.surfaceHolder);
            activity.mediaPlayer.setOnVideoSizeChangedListener(new ShowVideoSizeListener(activity));
            activity.mediaPlayer.setOnCompletionListener(new ShowVideoCompletionListener(activity));
            activity.mediaPlayer.setOnPreparedListener(new ShowVideoPreparedListener(activity));
            // The listeners are attached before preparation starts so the prepared and size
            // callbacks are not missed.
            activity.mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            Log.e("SplashShowActivity", "readyToPlay: on catch");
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
