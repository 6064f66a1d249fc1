/*
 * Shows a processing screen while AR effect resources load, and hands results or failures back to
 * the UI thread. onCreate reads the inputs from the launching intent, starts InitTask on a
 * background thread and may request a permission. The static loadFailed and onLoadFinished log an
 * analytics event, then post LoadFailedRunnable or LoadFinishedTask to the UI thread, so they may
 * be called from any thread. The back key and the back icon both open an exit confirmation, and
 * onDestroy stops the processor and releases the tracker if either was set.
 */
package com.calvinia.cartoon.feature.ar;

import com.calvinia.cartoon.App;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.click.ViewClickUtils;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityHairLoadingBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.manager.ProUtils;
import manager.DeviceLevelManager;
import app.analytics.Analytics;

import facedetect.VnnEffectProcessor;

import java.util.Timer;

import arresult.ArStatistics;

import loading.LoadFailedRunnable;

import permission.PermissionHelper;

import tasks.InitTask;
import tasks.LoadFinishedTask;

import tracker.ArTracker;

import app.util.TaskExecutor;

public class ArLoadingActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Picks the event by ArStatistics.fromAlbum and adds a second event when the device was classed as
     * low-end. UI work is deferred through runOnUiThread, which runs at once if already on the UI
     * thread.
     */
    public static void loadFailed(final ArLoadingActivity activity, final int loadState) {
        if (ArStatistics.fromAlbum) {
            Analytics.logEvent("vnn滤镜相册加载页_加载失败");
        } else {
            Analytics.logEvent("vnn滤镜录制加载页_加载失败");
        }
        if (activity.isLowEnd) {
            if (ArStatistics.fromAlbum) {
                Analytics.logEvent("低端机_vnn滤镜相册加载页_加载失败");
            } else {
                Analytics.logEvent("低端机_vnn滤镜拍摄加载页_加载失败");
            }
        }
        activity.runOnUiThread(new LoadFailedRunnable(activity, loadState));
    }

    public static void onLoadFinished(final ArLoadingActivity activity) {
        if (ArStatistics.fromAlbum) {
            Analytics.logEvent("vnn滤镜相册加载页_加载完成");
        } else {
            Analytics.logEvent("vnn滤镜录制加载页_加载完成");
        }
        activity.runOnUiThread(new LoadFinishedTask(activity));
    }

    public ArTracker arTracker;
    public ActivityHairLoadingBinding binding;
    public String captureVideoPath;
    public String tempPath;

    public String toolbar;
    public int exportWidth;
    public int exportHeight;
    public String exportPath;
    public String imagePath;

    public boolean isLoaded;
    public long startTime;

    public FileItem videoFile;
    public int effectMode;
    /**
     * Decided once in the constructor from DeviceInfo and never changed, so every event this
     * screen logs agrees on the device class.
     */
    public final boolean isLowEnd;
    public boolean noInput;

    public int screenOrientation;

    public int loadState;
    public VnnEffectProcessor processor;
    public Timer progressTimer;
    public Timer loadingTimer;

    public ArLoadingActivity() {
        isLowEnd = DeviceLevelManager.instance.isLowEnd();
    }

    @Override
    public final void onBackPressed() {
        onClickIvBack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with view binding, and ButterKnife.bind then wires iv_back to
        // onClickIvBack through ArLoadingActivity_ViewBinding. bind must come after
        // setContentView, or its lookup cannot find the view.
        this.binding = ActivityHairLoadingBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        ButterKnife.bind(this);
        adaptTopBar(binding.rlTopBar);
        this.startTime = System.currentTimeMillis();

        this.imagePath = this.getIntent().getStringExtra("imagePath");
        this.videoFile = (FileItem) this.getIntent().getSerializableExtra("videoFile");
        // Absent integer extras fall back to DEFAULT_VALUE, so a missing export size reads as 0 by
        // 0; missing string and serializable extras read as null.
        this.effectMode = this.getIntent().getIntExtra("effectMode", DEFAULT_VALUE);
        this.captureVideoPath = this.getIntent().getStringExtra("captureVideoPath");
        this.exportHeight = this.getIntent().getIntExtra("exportHeight", DEFAULT_VALUE);
        this.exportWidth = this.getIntent().getIntExtra("exportWidth", DEFAULT_VALUE);
        this.screenOrientation = this.getIntent().getIntExtra("mScreenOrientation", DEFAULT_VALUE);

        // Neither a picked nor a captured video: only the image is processed
        this.noInput = this.videoFile == null && this.captureVideoPath == null;

        TaskExecutor.executor.execute(new InitTask(this));

        binding.tvTitle.setText(R.string.processing_);
        binding.progress.setVisibility(View.GONE);
        binding.lavLoading.setVisibility(View.GONE);

        // The permission request is skipped entirely when ProUtils.isAdEnabled() is true.
        if (!ProUtils.isAdEnabled()) {
            Context context = App.context;
            PermissionHelper.request(this, 1, () -> { });
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Neither field is set in onCreate, so both can be null when the screen closes; each is
        // stopped or released only if present.
        if (this.processor != null) {
            this.processor.release(this.effectMode);
        }
        if (this.arTracker != null) {
            this.arTracker.release();
        }
    }

    @OnClick({2131296725})
    public void onClickIvBack() {
        // This check runs after the ButterKnife debounce and returns without showing a dialog when
        // ViewClickUtils treats the tap as a double click.
        if (ViewClickUtils.isFastClick(binding.ivBack)) {
            return;
        }
        if (this.isLowEnd) {
            if (ArStatistics.fromAlbum) {
                Analytics.logEvent("低端机_vnn滤镜相册加载页_返回");
            } else {
                Analytics.logEvent("低端机_vnn滤镜拍摄加载页_返回");
            }
        }
        if (ArStatistics.fromAlbum) {
            Analytics.logEvent("vnn滤镜相册加载页_返回");
        } else {
            Analytics.logEvent("vnn滤镜录制加载页_返回");
        }

        // The activity does not finish here. Leaving happens only through the positive button's
        // listener, and the negative button gets a CancelListener.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(this.getString(R.string.you_still_have_tasks));
        dialog.setPositiveButton(this.getString(R.string.exit), (d, which) -> finish());
        dialog.setNegativeButton(this.getString(R.string.cancel), (d, which) -> d.dismiss());
        dialog.show();
    }
}
