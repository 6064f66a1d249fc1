/*
 * Wraps a SurfacePlayer in a small video player view with a play button, mute button, seek bar,
 * elapsed and total time labels and a touch layer that toggles playback on a tap. setStartTime and
 * setEndTime define a playable window, and setVideoPath reads the media and sizes the seek bar to
 * that window. It then posts a layout pass that fits the SurfaceView to the video and registers a
 * surface callback, which creates the player. Seek bar progress is always measured from startTime,
 * so player positions are that progress plus startTime. Player progress callbacks move the seek
 * bar and labels back the other way. Detaching from the window releases the player.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.content.Context;
import android.graphics.PointF;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvinia.cartoon.cn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.callback.ResultCallback;
import app.util.TaskExecutor;
import app.media.metadata.MediaMetadata;
import app.media.metadata.MediaType;
import app.util.DensityUtils;
import playercore.BasePlayer;
import videoplayer.VideoPlayer;

public class SimpleVideoView extends FrameLayout {

    public final static int ZERO_VALUE = 0;

    /**
     * Set only by setVideoPath. adjustSurfaceLayout and checkPlayer read it, so it must be valid
     * before the surface exists.
     */
    public MediaMetadata videoInfo;

    public VideoPlayer player; //播放器

    /**
     * Neither written nor read by the code shown here.
     */
    public boolean isInitialized = false;

    public long startTime; //开始时间
    public long endTime; //可播放的结束时间
    public long duration; //可播放视频的时长
    /**
     * Player position, not seek bar progress: user seeks set it to startTime + progress, onPlayEnd
     * resets it to startTime, and pause() starts the player from it.
     */
    public long playPosition; //播放时的起始位置

    /**
     * Kept so onPlayStart can apply the mute state again once the player really starts, even if it
     * was chosen before the player existed.
     */
    public boolean muted = false;

    public PlayerListener playerListener;

    public ResultCallback<Boolean> playCallback;

    public ResultCallback<Boolean> muteCallback;

    @BindView(R.id.content_view)
    public RelativeLayout contentView;

    @BindView(R.id.bg_view)
    View bgView;

    @BindView(R.id.sv)
    SurfaceView mSurface;

    @BindView(R.id.seek_bar_progress)
    SeekBar seekBar;

    @BindView(R.id.iv_play)
    ImageView btnPlay;

    @BindView(R.id.iv_pause)
    ImageView ivPause;

    @BindView(R.id.iv_mute)
    ImageView btnMute;

    @BindView(R.id.tv_time_play)
    TextView tvTimePlay;

    @BindView(R.id.tv_time_whole)
    TextView tvTimeWhole;

    @BindView(R.id.iv_full_screen)
    public ImageView btnFullScreen;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.touchPointView)
    TouchPointView touchPointView;

    public SimpleVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before ButterKnife.bind, because binding looks the views up by id in
        // the hierarchy just inflated and fails on any that are missing.
        LayoutInflater.from(context).inflate(R.layout.simple_videoview, this);
        ButterKnife.bind(this);
        playerListener = new PlayerListener();
        btnPlay.setOnClickListener(v -> togglePlay());
        touchPointView.setOnClickListener(v -> togglePlayFromTouch());
        btnMute.setOnClickListener(v-> toggleMute());

        touchPointView.touchListener = new TouchPointView.TouchListener() {
            @Override
            public void onTouchDown(PointF point) {
            }

            @Override
            public void onTouchMove(PointF point) {
            }

            @Override
            public void onTouchUp(PointF point) {
            }
        };

        touchPointView.zoomListener = new TouchPointView.ZoomListener() {
            @Override
            public void onTwoFingerStart() {

            }

            @Override
            public void onScale(float scale) {

            }

            @Override
            public void onScaleDone() {

            }

            @Override
            public void onPan(float x, float y) {

            }

            @Override
            public void onTwoFingerEnd() {

            }
        };

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. Progress set by onProgress arrives with
                // fromUser false, so it never seeks back into the player.
                if (fromUser && player != null && progress < duration) {
                    // Times are divided by 1000 before going to Date, which takes milliseconds.
                    // For example, progress 1,500,000 becomes 1500 ms and shows as 00:01.
                    tvTimePlay.setText("" + new SimpleDateFormat("mm:ss").format(new Date(progress / 1000)));
                    // Progress counts from the start of the window. With startTime 2,000,000 and
                    // progress 500,000, the player seeks to 2,500,000.
                    long playProgress = startTime + progress;
                    playPosition = playProgress;
                    player.seekTo(playProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the player does not loop (loopCount of zero or less), ending a drag calls
                // pause().
                if (player != null && player.loopCount <= ZERO_VALUE) {
                    pause();
                }
            }
        });
    }

    private void toggleMute() {
        // The button's selected state is the source of truth. The new state is reported to
        // muteCallback only after the player and the muted field are updated.
        if (btnMute.isSelected()) {
            btnMute.setSelected(false);
            if (player != null)
                player.setMuted(false);
            muted = false;
        } else {
            btnMute.setSelected(true);
            if (player != null)
                player.setMuted(true);
            muted = true;
        }
        if (muteCallback != null)
            muteCallback.onCallback(btnMute.isSelected());
    }

    /**
     * Reads measured sizes, so it must run after layout; setVideoPath posts it for that reason.
     * viewRatio is the view's height over width, compared against the video's height over width.
     * For example, a 1000×500 view gives 0.5, and a 720×1280 video gives 1.78, which is greater.
     * That takes the first branch: width = 500 / 1280 × 720 = 281, and leftMargin = (1000 − 281) /
     * 2 = 359.
     */
    protected void adjustSurfaceLayout() {
        RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) mSurface.getLayoutParams();
        final float viewRatio = 1f * this.getMeasuredHeight() / this.getMeasuredWidth();
        final int videoWidth = videoInfo.width;
        final int videoHeight = videoInfo.height;
        if (1f * videoHeight / videoWidth > viewRatio) {  //如果视频比例 > view的比例，则进行缩放处理
            vlp.width = (int) (1f * this.getMeasuredHeight() / videoHeight * videoWidth);
            vlp.leftMargin = (this.getMeasuredWidth() - vlp.width) / 2;
        } else {
            vlp.height = (int) (1f * this.getMeasuredWidth() / videoWidth * videoHeight);
            // The bottom bar's height is taken out before centring vertically.
            vlp.topMargin = (this.getMeasuredHeight() - vlp.height - rlBottom.getMeasuredHeight()) / 2;
        }
        mSurface.setLayoutParams(vlp);
        // The player is created only once the surface exists, through checkPlayer.
        mSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                checkPlayer(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });
    }

    public void setInfoCallBack(InfoCallback callBack) {
    }

    /**
     * startTime and endTime are read here, so setStartTime and setEndTime must be called first. An
     * invalid file returns early, leaving the labels, seek bar and player untouched.
     */
    public void setVideoPath(String path) {
        videoInfo = new MediaMetadata(MediaType.VIDEO, path, null, 0);
        if (videoInfo.exception != null) {
            if (videoInfo.exception != null) {
                String msg = videoInfo.exception.getMessage();
            }
            return;
        }
        duration = videoInfo.durationS;
        // For example, a video of 10,000,000 with startTime 2,000,000 and endTime still 0 gives
        // endTime 10,000,000 and duration 8,000,000.
        if (endTime == ZERO_VALUE)  //结束时间默认去视频的播放时长
            endTime = duration;
        if (startTime != ZERO_VALUE || endTime != duration)  //如果当前可播放范围和视频的播放时长不一致，则全部视频的播放时长是可播放范围
            duration = endTime - startTime;

        tvTimeWhole.setText("" + new SimpleDateFormat("mm:ss").format(new Date(duration / 1000)));
        // The seek bar spans only the playable window, so its progress is an offset from
        // startTime.
        seekBar.setMax((int) duration);

        if (!videoInfo.hasAudio)
            btnMute.setVisibility(INVISIBLE); //该视频没有音频轨道

        mSurface.post(this::adjustSurfaceLayout);
    }

    private void togglePlay() {
        // The choice follows btnPlay's selected state, which play() sets and pause() clears.
        if (btnPlay.isSelected()) {
            pause();
        } else {
            play();
        }
    }

    private void togglePlayFromTouch() {
        if (btnPlay.isSelected()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * Selects btnPlay and shows ivPause. With a player present, it calls player.pause() and stores
     * startTime plus the current progress in playPosition, which pause() later uses. It then
     * reports false to playCallback.
     */
    private void play() {
        btnPlay.setSelected(true);
        ivPause.setVisibility(VISIBLE);
        if (player != null) {
            player.pause();
            playPosition = startTime + seekBar.getProgress();
        }
        if (playCallback != null)
            playCallback.onCallback(false);
    }

    /**
     * Clears btnPlay, hides ivPause and, with a player present, calls player.play from an offset
     * of playPosition up to endTime. It then reports true to playCallback. Both seek-bar release
     * and the end of a non-looping play lead here.
     */
    private void pause() {
        btnPlay.setSelected(false);
        ivPause.setVisibility(INVISIBLE);
        if (player != null)
            player.play(playPosition, endTime, 0, 0, false);
        if (playCallback != null)
            playCallback.onCallback(true);
    }

    public boolean getMuteState() {
        // Reads the button rather than the muted field. toggleMute and setMuteState keep the two
        // in step.
        return btnMute.isSelected();
    }

    /**
     * Safe to call before the player exists: the state is stored in muted and applied again in
     * onPlayStart.
     */
    public void setMuteState(boolean muted) {
        this.muted = muted;
        if (player != null)
            player.setMuted(muted);
        btnMute.setSelected(muted);
    }

    public void setNeedFullScreen(boolean needFullScreen) {
        if (needFullScreen) {
            btnFullScreen.setVisibility(VISIBLE);
        } else {
            btnFullScreen.setVisibility(GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTimeWhole.getLayoutParams();
            // With the full-screen button gone, the total-time label gets a 10 dp right margin
            // instead.
            params.rightMargin = DensityUtils.dp2px(10.0F);
            tvTimeWhole.setLayoutParams(params);
        }
    }

    public void setBgVisibility(boolean isPlyer) {
        if (isPlyer) {
            bgView.setVisibility(VISIBLE);
        } else {
            bgView.setVisibility(INVISIBLE);
        }
    }

    public void setOnPlayChangedCallback(ResultCallback<Boolean> playCallback) {
        this.playCallback = playCallback;
    }

    public void setOnMuteChangedCallback(ResultCallback<Boolean> muteCallback) {
        this.muteCallback = muteCallback;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // Also rewinds playPosition so the next pause() starts at the window's beginning.
        this.playPosition = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final class PlayerListener implements BasePlayer.Callback {
        /**
         * Time of the last UI refresh, used to limit updates to about one every 40 ms.
         */
        public long lastUpdateTime;

        @NonNull
        @Override
        public final Handler getHandler() {
            return TaskExecutor.mainHandler;
        }

        @Override
        public final void onPlayStart() {
            Log.d("SimpleVideoView", "onPlayStart: ");
            if (player != null)
                player.setMuted(muted);
        }

        @Override
        public final void onPlayPause() {

        }

        @Override
        public final void onProgress(final long position) {
            long currentTime = System.currentTimeMillis();
            // Because && binds tighter than ||, this updates when a player exists and is not
            // playing, or when more than 40 ms have passed since the last update.
            if (player != null && !player.isPlaying() || currentTime - lastUpdateTime > 40) {
                tvTimePlay.setText("" + new SimpleDateFormat("mm:ss").format(new Date((position - startTime) / 1000)));
                lastUpdateTime = currentTime;
                // Converted back to an offset within the window, the inverse of the seek in
                // onProgressChanged.
                seekBar.setProgress((int) (position - startTime)); //seekBar设置进度会再回调onProgressChanged方法
            }
        }

        @Override
        public final void onPlayEnd() {
            // Rewinds so the next start begins at the window's start.
            playPosition = startTime;
            if (player != null && player.loopCount <= ZERO_VALUE) {
                pause();
            }
        }
    }

    private void checkPlayer(SurfaceHolder surfaceHolder) {
        // The player is created once per attachment. Each new surface re-registers the listener
        // and hands over its Surface and current size.
        if (player == null) {
            player = new VideoPlayer(videoInfo);
        }
        player.addCallback(playerListener);
        player.setSurface(surfaceHolder.getSurface(), mSurface.getWidth(), mSurface.getHeight());
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            player.removeCallback(playerListener);
            // The player is nulled after release, so a later surfaceCreated builds a fresh one
            // through checkPlayer.
            player.setSurface(null, ZERO_VALUE, ZERO_VALUE);
            player.release();
            player = null;
        }
    }

    public interface InfoCallback {

    }
}
