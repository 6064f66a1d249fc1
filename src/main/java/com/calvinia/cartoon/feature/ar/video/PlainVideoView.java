/*
 * Plays a trimmed video like ArSaveVideoView, but has no built-in controls: the caller supplies
 * the seek bar and play button through setSeekBar and setBtnPlay. Tap, zoom and surface handling
 * are handed to separate listener objects. setVideoPath works out the trimmed duration, sets the
 * seek bar max if a seek bar is present, and attaches the surface callback after a post. play and
 * pause only drive the player and report the change through onPlayChangedCallback.
 * PlainPlaybackListener restarts playback at the end and mirrors progress into the seek bar.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvinia.cartoon.cn.R;

import app.callback.ResultCallback;
import clicks.SimpleClickListener;
import app.media.metadata.MediaMetadata;
import app.media.metadata.MediaType;
import playercore.BasePlayer;
import app.util.TaskExecutor;
import videoplayer.VideoPlayer;
import videoviews.PlayButtonClickListener;

public class PlainVideoView extends FrameLayout {

    public static final int DEFAULT_FLAG = 0;

    /**
     * These two are not bound from the layout. They stay null until setSeekBar and setBtnPlay
     * assign them.
     */
    public SeekBar seekBar;
    public ImageView btnPlay;
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.sv)
    SurfaceView mSurface;
    @BindView(R.id.rl_video_root)
    public RelativeLayout rootView;
    @BindView(R.id.content_view)
    public RelativeLayout contentView;
    @BindView(R.id.touchPointView)
    TouchPointView touchPointView;

    public MediaMetadata media;
    public VideoPlayer player;
    public PlainPlaybackListener playbackListener;

    public long startTime;
    public long endTime;

    /**
     * Absolute media time. Seek bar progress equals position minus startTime.
     */
    public long position;
    public long duration;

    public PlainVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.plain_video_view, this);
        ButterKnife.bind(this);

        playbackListener = new PlainPlaybackListener();
        touchPointView.setOnClickListener(new SimpleClickListener(1));

        touchPointView.touchListener = new PlainTouchPointListener(this);

        touchPointView.zoomListener = new PlainZoomListener(this);
    }

    public void setInfoCallBack(PlainInfoCallback callBack) {

    }

    public void setVideoPath(String videoPath) {
        media = new MediaMetadata(MediaType.VIDEO, videoPath, null, 0);
        if (media.exception != null) {
            return;
        }
        duration = media.durationS;
        // An endTime of zero means the full media length. Example: duration 6000, startTime 1000,
        // endTime 0 gives endTime 6000 and a trimmed duration of 5000.
        if (endTime == 0) {
            endTime = duration;
        }
        if (startTime != 0 || endTime != duration) {
            duration = endTime - startTime;
        }
        // The max is set here only if setSeekBar was called first, and a later setSeekBar does not
        // set it.
        if (seekBar != null) {
            seekBar.setMax((int) duration);
        }
        // The surface callback is attached after a post, not at once, so it sees the view after
        // layout.
        mSurface.post(() -> bindSurfaceCallback(this));
    }

    public static void bindSurfaceCallback(PlainVideoView view) {
        view.mSurface.getHolder().addCallback(new PlainSurfaceCallback(view));
    }

    /**
     * Unlike ArSaveVideoView, play and pause leave all visibility unchanged and only drive the
     * player and the callback.
     */
    public final void play() {
        if (player != null) {
            player.play(position, endTime, DEFAULT_FLAG, DEFAULT_FLAG, false);
        }

        if (onPlayChangedCallback != null) {
            onPlayChangedCallback.onCallback(true);
        }
    }

    public final void pause() {
        if (player != null) {
            player.pause();
            // The resume point comes from the caller's seek bar, when one is present, which holds
            // progress relative to startTime.
            if (seekBar != null) {
                position = seekBar.getProgress() + startTime;
            }
        }

        if (onPlayChangedCallback != null) {
            onPlayChangedCallback.onCallback(false);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the player when the view is detached and sets it to null.
        if (player != null) {
            player.removeCallback(playbackListener);
            player.setSurface(null, DEFAULT_FLAG, DEFAULT_FLAG);
            player.release();
            player = null;
        }
    }

    public void setOnMuteChangedCallback(ResultCallback<Boolean> onMuteChangedCallback) {

    }

    public ResultCallback<Boolean> onPlayChangedCallback;

    public void setOnPlayChangedCallback(ResultCallback<Boolean> onPlayChangedCallback) {
        this.onPlayChangedCallback = onPlayChangedCallback;
    }

    public void setBgVisibility(boolean visible) {
        if (visible) {
            bgView.setVisibility(View.VISIBLE);
        } else {
            bgView.setVisibility(View.INVISIBLE);
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        this.position = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Replaces any listener already on the given seek bar. A drag pauses playback, seeks while the
     * user moves, and resumes on release only if playback was running before.
     */
    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public boolean wasPlaying;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (player != null) {
                        // Example: startTime 1000 and progress 250 seek the player to 1250.
                        player.seekTo(progress + startTime);
                    }
                    position = progress + startTime;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Here a missing player counts as not playing.
                wasPlaying = player != null && player.isPlaying();
                PlainVideoView.this.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (wasPlaying) {
                    PlainVideoView.this.play();
                }
            }
        });
    }

    public void setBtnPlay(ImageView btnPlay) {
        this.btnPlay = btnPlay;
        btnPlay.setOnClickListener(new PlayButtonClickListener(this, btnPlay, 0));
    }

    public interface PlainInfoCallback {
    }

    public final class PlainPlaybackListener implements BasePlayer.Callback {
        public long lastUpdateTime = 0;

        @Override
        public void onPlayStart() {
            Log.d("PlainVideoView", "onPlayStart: ");
            if (player != null) {
                player.setMuted(false);
            }
        }

        @Override
        public void onPlayEnd() {
            position = startTime;
            // At the end, the listener rewinds to startTime and plays again, but only while
            // pendingCount is not positive.
            if (player != null && !(player.pendingCount > 0)) {
                play();
            }
        }

        @Override
        public void onProgress(long position) {
            long currentTimeMillis = System.currentTimeMillis();
            // While playing, progress reaches the seek bar at most once every 40 ms or more. When
            // the player is not playing, every update goes through.
            if ((player != null && !player.isPlaying()) || currentTimeMillis - lastUpdateTime > 40L) {
                lastUpdateTime = currentTimeMillis;
                if (seekBar != null) {
                    seekBar.setProgress((int) (position - startTime));
                }
            }
        }

        @Override
        public void onPlayPause() {

        }

        @NonNull
        @Override
        public Handler getHandler() {
            return TaskExecutor.mainHandler;
        }
    }
}
