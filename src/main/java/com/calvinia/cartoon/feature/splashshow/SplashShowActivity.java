package com.calvinia.cartoon.feature.splashshow;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.databinding.ActivitySplashShowBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import java.util.concurrent.CountDownLatch;

import app.splash.show.ShowSurfaceCallback;
import app.splash.show.SkipClickListener;
import app.splash.show.SplashShowWaitTask;
import app.util.TaskExecutor;

/**
 * Intro screen: plays the looping show video, shows the start button once the video has played
 * (or after 3 s), and the start button leads to the purchase screen unless the user is pro.
 */
public class SplashShowActivity extends BaseActivity {
    public ActivitySplashShowBinding views;
    public CountDownLatch latch;
    public MediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;
    public volatile boolean isPolling;
    public HandlerThread pollingThread;
    public Handler pollingHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        views = ActivitySplashShowBinding.inflate(getLayoutInflater());
        setContentView(views.getRoot());
        latch = new CountDownLatch(1);
        surfaceHolder = views.sv.getHolder();
        surfaceHolder.addCallback(new ShowSurfaceCallback(this));
        views.tvSkip.setOnClickListener(new SkipClickListener(this));
        TaskExecutor.executor.execute(new SplashShowWaitTask(this));
    }

    /** Called by the polling task: polling goes on while it is asked to and the video plays. */
    public void refreshState(boolean polling) {
        isPolling = polling && !isFinishing() && mediaPlayer != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isPolling = false;
        if (pollingThread != null) {
            pollingThread.quitSafely();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
