package com.calvinia.cartoon.feature.evvito;

import app.manager.ProUtils;
import app.analytics.Analytics;
import com.calvinia.cartoon.App;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import c.i.a.b.a.r.i_2;
import app.image.util.a_2;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import c.l.a.n.c.EvviToServerManager;
import c.l.a.n.c.a3;
import c.l.a.n.c.b3;
import c.l.a.n.c.b4;
import c.l.a.n.c.c3;
import c.l.a.n.c.c4;
import c.l.a.n.c.d3;
import c.l.a.n.c.d4;
import c.l.a.n.c.e3;
import c.l.a.n.c.f3;
import c.l.a.n.c.m2;
import c.l.a.n.c.p2;
import c.l.a.n.c.q2;
import c.l.a.n.c.t2;
import c.l.a.n.c.v2;
import c.l.a.n.c.y2;
import c.l.a.n.c.z2;
import app.util.download.DownloadManager;
import app.util.TaskExecutor;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.evvito.bean.EvviToProject;
import com.calvinia.cartoon.feature.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class EvviToUploadActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public ActivityEditServerUploadBinding binding;
    public EvviToProject project;
    public ABServerTask task;

    public Timer progressTimer;

    public boolean isStepOneDone = false;
    public boolean isStepTwoDone = false;
    public boolean isStepThreeDone = false;

    public i_2 taskHandle;
    public Timer countdownTimer;
    public boolean isExitDialogShown = false;

    public boolean isPaused = false;
    public boolean isCancelled = false;
    public boolean isFinished = false;

    public String rootPath = "";

    public long startTime;
    public boolean hasEnteredPurchase = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        adaptTopBar(binding.rlBanner, false);

        // onCreate reads the flag from the bundle because onRestoreInstanceState only runs after
        // onStart. When set, setup stops here: no task, timers, ads or startTime.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("hasEnterPurchaseKey")) {
                return;
            }
        }

        // a missing project finishes without the task check below, setup goes on afterwards
        loadTask:
        {
            // Only these two launchers supply a task. Any other launcher leaves task null, so the
            // activity finishes below.
            if (isActivityInStack(EvviToMainActivity.class)) {
                project = (EvviToProject) getIntent().getSerializableExtra("project");
                if (project == null) {
                    finish();
                    break loadTask;
                }

                task = project.task;
                rootPath = project.getRootPath();
            } else if (isActivityInStack(EvviToAdjustActivity.class)) {
                task = (ABServerTask) getIntent().getSerializableExtra("task");
                rootPath = getIntent().getStringExtra("rootPath");
            }

            // finish() does not end onCreate, so the ad and pro setup below still runs for a
            // finishing activity.
            if (task == null) {
                finish();
            } else {
                startProgressTimer();
                processTaskState();
            }
        }

        binding.progress.setVisibility(View.GONE);
        setupSystemBars(false, true);

        if (!ProUtils.isPro()) {
            Context context = App.context;
            a_2.x(this, 1, new b4(this));
        }

        startTime = System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This keeps the purchase flag across recreation. onCreate checks it to skip reloading the
        // task.
        outState.putBoolean("hasEnterPurchaseKey", hasEnteredPurchase);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        hasEnteredPurchase = savedInstanceState.getBoolean("hasEnterPurchaseKey", false);
    }

    /**
     * The parameter order is start, duration, end, but m2 receives start, end, duration.
     */
    public final void animateProgress(int start, int duration, int end) {
        TaskExecutor.post(new m2(this, start, end, duration), 0);
    }

    public final void startProgressTimer() {
        // Cancelling first keeps a single timer ticking. Every call restarts the count at 0.
        if (progressTimer != null) {
            progressTimer.cancel();
        }

        // counts the ticks of the timer, one every two seconds
        final int[] progress = {0};
        // A one-element array is used because the anonymous TimerTask can only capture effectively
        // final locals.
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new p2(this, progress));
                progress[0]++;
            }
        }, 0, 2000);
    }

    public final void reportUploadDuration() {
        long endTime = System.currentTimeMillis();
        // This rounds to the nearest whole second: 2499 ms gives 2.999 and becomes 2, while 2500
        // ms gives 3.0 and becomes 3.
        int duration = (int) ((endTime - startTime) / 1000f + 0.5f);
        Analytics.logEvent("sendUploadDuration_" + duration);
    }

    public final void processTaskState() {
        // taskState values other than 0, 1, 2, 3 and 8 do nothing. In each stage the callback is
        // built first, then work starts only if the activity is still alive.
        switch (task.taskState) {
            case 0:
                TaskExecutor.executor.execute(new a3(this));
                break;
            case 1:
                // The step flags are reset because state 1 starts the pipeline again from the
                // upload.
                isStepOneDone = false;
                isStepTwoDone = false;
                isStepThreeDone = false;

                z2 stage1Callback = new z2(this);
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                EvviToPhoto photo = task.realPhoto;
                uploadPhoto(photo, new q2(this, task, stage1Callback));
                break;
            case 2:
                t2 stage2Callback = new t2(this);
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                EvviToServerManager.Holder.INSTANCE.processTask(task, new c4(this, stage2Callback));
                break;
            case 3:
                String resultUrl = task.resultUrl;
                y2 stage3Callback = new y2(this);
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                DownloadManager.getInstance().download(resultUrl, rootPath, null, new d4(this, stage3Callback));
                break;
            case 8:
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                runOnUiThread(new b3(this));
                break;
        }

    }

    public final void uploadPhoto(EvviToPhoto photo, UploadCallback callback) {
        // faceType 0 fills the left slot and any other value fills the right slot. Exactly one
        // slot is non-null.
        final boolean isFace = photo.faceType == 0;
        // Only photoType 1 is uploaded. Other photos pass their raw URL straight to the callback,
        // with the same code 1 as a successful upload.
        if (photo.photoType == 1) {
            EvviToServerManager.Holder.INSTANCE.uploadImage(photo.uploadPath, new EvviToServerManager.UploadListener() {
                @Override
                public void onError() {
                    handleTaskFailure(4);
                }

                @Override
                public void uploadSuccess(String result) {
                    // The timer restarts after upload. Progress then animates from 330 to 490 for
                    // a face, or from 490 to 650 otherwise, over a duration of 100.
                    startProgressTimer();
                    if (isFace) {
                        animateProgress(330, 100, 490);
                    } else {
                        animateProgress(490, 100, 650);
                    }

                    String left = isFace ? result : null;
                    String right = isFace ? null : result;
                    callback.onUploadResult(left, right, 1);
                }
            });
        } else {
            String raw = photo.getRawUrl();
            String left = isFace ? raw : null;
            String right = isFace ? null : raw;
            callback.onUploadResult(left, right, 1);
        }
    }

    /**
     * Stage 4 is the upload error raised by uploadPhoto, 5 and 6 share one handler, and 9 has its
     * own. Other stages are ignored. Events are sent only for the main-activity launch.
     */
    public final void handleTaskFailure(int stage) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        switch (stage) {
            case 4:
                TaskExecutor.post(new d3(this), 0);
                if (isActivityInStack(EvviToMainActivity.class)) {
                    Analytics.logEvent("上传失败");
                }
                break;
            case 5:
            case 6:
                TaskExecutor.post(new e3(this), 0);
                if (isActivityInStack(EvviToMainActivity.class)) {
                    Analytics.logEvent("服务器处理错误");
                }
                break;
            case 9:
                TaskExecutor.post(new c3(this), 0);
                if (isActivityInStack(EvviToMainActivity.class)) {
                    Analytics.logEvent("下载失败");
                }
                break;
        }
    }

    public interface UploadCallback {
        void onUploadResult(String photoL, String photoR, int errorCode);
    }

    @Override
    public void onDestroy() {
        // The pending handle is cancelled and dropped before the activity is torn down.
        if (taskHandle != null) {
            taskHandle.a();
            taskHandle = null;
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirm dialog as the back icon instead of closing directly.
        onClickIvBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        if (isActivityInStack(EvviToMainActivity.class)) {
            Analytics.logEvent("Evvito_上传页_取消点击", "1.7");
        }

        ConfirmDialog builder = new ConfirmDialog(this);
        builder.setMessage(getString(R.string.you_still_have_tasks));
        builder.setPositiveButton(getString(R.string.exit), new v2(this));
        builder.setNegativeButton(getString(R.string.cancel), new f3(this));
        builder.show();
        isExitDialogShown = true;

    }
}
