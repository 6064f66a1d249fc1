/*
 * Plays the activity's video on its surface. A MediaPlayer is created and prepared only when the
 * activity holds none, then kept on the activity and reused when the surface comes back. Losing
 * the surface pauses the player instead of releasing it, so playback can resume.
 */
package lib.cartoon.base.feature.agemorph;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.feature.agemorph.AgeMorphResultActivity;

/**
 * Plays the result video on the screen's surface in a loop once the surface exists, and pauses
 * it when the surface goes.
 */
public class PlayerSurfaceCallback implements SurfaceHolder.Callback {
    public final AgeMorphResultActivity activity;

    public PlayerSurfaceCallback(AgeMorphResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (activity.mediaPlayer == null) {
            // prepare() runs synchronously, so start() below sees a ready player.
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(activity.videoPath);
                player.setLooping(true);
                player.prepare();
            } catch (Exception e) {
                // On failure the player is released and activity.mediaPlayer stays null, so the
                // next surfaceCreated tries again.
                player.release();
                return;
            }
            activity.mediaPlayer = player;
        }
        // Set on every call because a recreated surface comes with a new holder.
        activity.mediaPlayer.setDisplay(holder);
        activity.mediaPlayer.start();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Pauses only a playing player. Pausing rather than releasing keeps it and its position
        // for the next surfaceCreated.
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
        }
    }
}
