package com.calvinia.cartoon.feature.splash;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.databinding.ActivitySplashBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.MainActivity;

import java.util.concurrent.CountDownLatch;

import app.splash.startup.AwaitLatchTask;
import app.splash.startup.VideoSurfaceCallback;
import app.util.TaskExecutor;

/**
 * Launcher: plays the splash video (at most 3 s), then asks for the privacy consent on the first
 * run, loads every manager's config, shows the splash ad unless pro or first launch, and opens the
 * home screen.
 */
public class SplashActivity extends BaseActivity {
    public ActivitySplashBinding views;
    public CountDownLatch latch;
    public MediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        views = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(views.getRoot());
        latch = new CountDownLatch(1);
        surfaceHolder = views.sv.getHolder();
        surfaceHolder.addCallback(new VideoSurfaceCallback(this));
        TaskExecutor.executor.execute(new AwaitLatchTask(this));
    }

    public static void navigateToMain(SplashActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
