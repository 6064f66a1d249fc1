package videoplayer;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import app.media.metadata.MediaMetadata;
import playercore.BasePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the range [start, end) of a video file on a surface through MediaPlayer, in µs. Every
 * 30 ms of playback it reports the position; at the end of the range it pauses and reports
 * onPlayEnd.
 */
public class VideoPlayer {
    /** Plays waiting to start; this player starts each at once, so none wait. */
    public int pendingCount;
    /** Repeats of a play; this player plays each range once, its views restart it at the end. */
    public int loopCount;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<BasePlayer.Callback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private boolean prepared;
    private long endUs;

    public VideoPlayer(MediaMetadata media) {
        try {
            mediaPlayer.setDataSource(media.filePath);
            mediaPlayer.prepare();
            prepared = true;
        } catch (Exception e) {
            Log.e("VideoPlayer", "prepare: " + media.filePath, e);
        }
        mediaPlayer.setOnCompletionListener(mp -> end());
    }

    public void setSurface(Surface surface, int width, int height) {
        mediaPlayer.setSurface(surface);
    }

    public void addCallback(BasePlayer.Callback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(BasePlayer.Callback callback) {
        callbacks.remove(callback);
    }

    /** The flags of the first player (surface scaling, repeat) have no part here. */
    public void play(long startUs, long endUs, int flag1, int flag2, boolean flag3) {
        if (!prepared) return;
        this.endUs = endUs;
        mediaPlayer.seekTo((int) (startUs / 1000));
        mediaPlayer.start();
        for (BasePlayer.Callback callback : new ArrayList<>(callbacks)) {
            callback.getHandler().post(callback::onPlayStart);
        }
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void pause() {
        handler.removeCallbacks(tick);
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
        for (BasePlayer.Callback callback : new ArrayList<>(callbacks)) {
            callback.getHandler().post(callback::onPlayPause);
        }
    }

    public void seekTo(long us) {
        if (!prepared) return;
        mediaPlayer.seekTo((int) (us / 1000));
        report(us);
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void setMuted(boolean muted) {
        float volume = muted ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
    }

    public void release() {
        handler.removeCallbacks(tick);
        callbacks.clear();
        mediaPlayer.release();
        prepared = false;
    }

    private void tick() {
        if (!isPlaying()) return;
        long us = mediaPlayer.getCurrentPosition() * 1000L;
        if (us >= endUs) {
            end();
            return;
        }
        report(us);
        handler.postDelayed(tick, 30);
    }

    private void end() {
        handler.removeCallbacks(tick);
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
        for (BasePlayer.Callback callback : new ArrayList<>(callbacks)) {
            callback.getHandler().post(callback::onPlayEnd);
        }
    }

    private void report(long us) {
        for (BasePlayer.Callback callback : new ArrayList<>(callbacks)) {
            callback.getHandler().post(() -> callback.onProgress(us));
        }
    }
}
