/*
 * Plays one video file on a SurfaceView, optionally trimmed to the range startTime to endTime, and
 * shows a pause icon and seek bar only while playback is paused. Call setStartTime and setEndTime
 * before setVideoPath, because setVideoPath works out the trimmed duration and the seek bar range
 * from them. The player is created when the surface appears and released when the surface is
 * destroyed or the view is detached. PlaybackListener restarts playback at the end and copies
 * progress into the seek bar. The field position holds the absolute media time: seek drags, pause
 * and loop end set it, and play starts from it.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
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
import app.media.metadata.MediaMetadata;
import app.media.metadata.MediaType;
import playercore.BasePlayer;
import app.util.TaskExecutor;
import videoplayer.VideoPlayer;

public class ArSaveVideoView extends FrameLayout {

    /**
     * Zero, passed for the player's flag arguments and as the surface size when the surface is
     * cleared.
     */
    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.seekbar_ar_result)
    SeekBar seekBar;
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.touchPointView)
    TouchPointView touchPointView;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.sv)
    SurfaceView mSurface;

    public MediaMetadata media;
    public VideoPlayer player;
    public PlaybackListener playbackListener;

    /**
     * startTime and endTime use the same units as media.duration, and an endTime of zero means the
     * full length, which setVideoPath resolves.
     */
    public long startTime;
    public long endTime;

    /**
     * Absolute media time, while the seek bar progress is relative to startTime, so progress
     * equals position minus startTime.
     */
    public long position;
    public long duration;

    public boolean paused = false;

    public ArSaveVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ar_save_video_view, this);
        ButterKnife.bind(this);

        playbackListener = new PlaybackListener();
        touchPointView.setOnClickListener(view -> togglePlayback(this));

        touchPointView.touchListener = new ArSaveTouchPointListener(this);
        touchPointView.zoomListener = new ArSaveZoomListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Remembers whether playback was running when a drag began, so releasing the seek bar
            // resumes it only in that case.
            private boolean wasPlaying;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, because the setProgress calls from onProgress arrive with
                // fromUser false and would otherwise seek the player back to itself.
                if (fromUser) {
                    if (player != null) {
                        // Progress is relative to the trim start: with startTime 2000 and progress
                        // 500, the player seeks to 2500.
                        player.seekTo(progress + startTime);
                    }
                    position = progress + startTime;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                wasPlaying = player != null && player.isPlaying();
                ArSaveVideoView.this.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (wasPlaying) {
                    ArSaveVideoView.this.play();
                }
            }
        });
    }

    public void setInfoCallBack(InfoCallback callBack) {

    }

    public void setVideoPath(String videoPath) {
        media = new MediaMetadata(MediaType.VIDEO, videoPath, null, 0);
        // For invalid media, no surface callback is added, so no player is ever created.
        if (media.exception != null) {
            return;
        }
        duration = media.durationS;
        // Example: media duration 10000, startTime 2000, endTime 0 gives endTime 10000, duration
        // 8000 and a seek bar max of 8000. Without trimming, duration stays the media length.
        if (endTime == 0) {
            endTime = duration;
        }
        if (startTime != 0 || endTime != duration) {
            duration = endTime - startTime;
        }
        seekBar.setMax((int) duration);

        final SurfaceHolder holder = mSurface.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                // Either callback may run first, so both create the player on demand and both
                // reuse it when it already exists.
                if (player == null) {
                    player = new VideoPlayer(media);
                }
                player.setSurface(surfaceHolder.getSurface(), mSurface.getWidth(), mSurface.getHeight());
                player.addCallback(playbackListener);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                if (player == null) {
                    player = new VideoPlayer(media);
                }
                player.setSurface(surfaceHolder.getSurface(), width, height);
                player.addCallback(playbackListener);
                // Starts playback on its own unless the pause icon shows that the user paused.
                if (ivPause.getVisibility() != View.VISIBLE) {
                    play();
                }
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
                if (player != null) {
                    player.removeCallback(playbackListener);
                    player.setSurface(null, DEFAULT_FLAG, DEFAULT_FLAG);
                    // The player is released and set to null, so a recreated surface builds a
                    // fresh one.
                    player.release();
                    player = null;
                }
            }
        });
        // Posted so that the view has been measured before the surface is sized.
        mSurface.post(() -> adjustSurfaceAspect(this));
    }

    /**
     * Fits the video inside the view while keeping its aspect ratio, centred with margins. The
     * surface must sit in a RelativeLayout, or the cast fails. Example: a view 1000 wide and 2000
     * tall has ratio 2.0. A 1080x1920 video has ratio about 1.78, so the else branch sets height
     * 1000/1080*1920 = 1777 and topMargin (2000-1777)/2 = 111.
     */
    public static void adjustSurfaceAspect(ArSaveVideoView view) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.mSurface.getLayoutParams();

        float viewRatio = view.getMeasuredHeight() * 1f / view.getMeasuredWidth();
        int height = view.media.height;
        int width = view.media.width;
        if (height * 1f / width > viewRatio) {
            lp.width = (int) (view.getMeasuredHeight() * 1f / height * width);
            lp.leftMargin = (view.getMeasuredWidth() - lp.width) / 2;
        } else {
            lp.height = (int) (view.getMeasuredWidth() * 1f / width * height);
            lp.topMargin = (view.getMeasuredHeight() - lp.height) / 2;
        }
        view.mSurface.setLayoutParams(lp);
    }

    public static void togglePlayback(ArSaveVideoView view) {
        // The pause icon's visibility acts as the paused state, and the paused field is not read
        // here.
        if (view.ivPause.getVisibility() == View.VISIBLE) {
            view.play();
        } else {
            view.pause();
        }
    }

    /**
     * Hides the controls and asks the player to run up to endTime, starting from position. The
     * callback fires even when no player exists yet.
     */
    public final void play() {
        ivPause.setVisibility(View.INVISIBLE);
        seekBar.setVisibility(View.GONE);
        if (player != null) {
            player.play(position, endTime, DEFAULT_FLAG, DEFAULT_FLAG, false);
        }

        if (onPlayChangedCallback != null) {
            onPlayChangedCallback.onCallback(true);
        }
    }

    public final void pause() {
        ivPause.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        if (player != null) {
            player.pause();
            // Stores the resume point from the seek bar, which holds the last throttled progress
            // relative to startTime.
            position = seekBar.getProgress() + startTime;
        }

        if (onPlayChangedCallback != null) {
            onPlayChangedCallback.onCallback(false);
        }
    }

    /**
     * Applies the same teardown as surfaceDestroyed, so the player does not outlive the view.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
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
        // Also resets position, so the next play starts at the new trim start.
        this.position = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Its methods run on the handler returned by getHandler.
     */
    public final class PlaybackListener implements BasePlayer.Callback {
        public long lastUpdateTime = 0;

        @Override
        public void onPlayStart() {
            Log.d("ArSaveVideoView", "onPlayStart: ");
            if (player != null) {
                player.setMuted(false);
            }
        }

        @Override
        public void onPlayEnd() {
            // Loops playback: it rewinds to the trim start and plays again, but only when
            // pendingCount is not positive.
            position = startTime;
            if (player != null && !(player.pendingCount > 0)) {
                play();
            }
        }

        @Override
        public void onProgress(long position) {
            long currentTimeMillis = System.currentTimeMillis();
            // While playing, updates are limited to one every 40 ms or more: after an update at
            // 100, a tick at 130 is skipped and a tick at 141 is applied. When the player is not
            // playing, every update is applied.
            if ((player != null && !player.isPlaying()) || currentTimeMillis - lastUpdateTime > 40L) {
                lastUpdateTime = currentTimeMillis;
                // The parameter shadows the field, and subtracting startTime turns absolute time
                // into seek bar progress.
                seekBar.setProgress((int) (position - startTime));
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

    public interface InfoCallback {
    }
}
