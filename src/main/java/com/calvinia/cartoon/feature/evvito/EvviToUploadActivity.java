/*
 * Runs one cartoon task through its stages while the user waits: take the task from the launching
 * screen, start it, upload the photo, let the server process it, download the result to rootPath,
 * then show it. onCreate loads the task from the intent, starts polling and calls handleTaskState,
 * which acts on task.taskState; the callbacks and runnables it creates get this activity and
 * presumably call back into it as the state moves on. Failures reach handleTaskError with a stage
 * code that picks an error runnable. showResult hands the task to the adjust screen, and back or
 * the close button opens an exit confirmation dialog.
 */
package com.calvinia.cartoon.feature.evvito;

import app.manager.ProUtils;
import app.analytics.Analytics;
import com.calvinia.cartoon.App;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ads.BannerAdLoader;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import app.cartoon.core.feature.agemorph.AdLoadCallback;
import app.cartoon.core.feature.agemorph.CancelClickListener;
import app.cartoon.core.feature.agemorph.CommitTaskListener;
import app.cartoon.core.feature.agemorph.DownloadErrorRunnable;
import app.cartoon.core.feature.agemorph.DownloadListener;
import app.cartoon.core.feature.agemorph.DownloadResultCallback;
import app.cartoon.core.feature.agemorph.ExitClickListener;
import app.cartoon.core.feature.agemorph.ServerErrorRunnable;
import app.cartoon.core.feature.agemorph.ServerHandleCallback;
import app.cartoon.core.feature.agemorph.StartTaskRunnable;
import app.cartoon.core.feature.agemorph.TaskFinishedRunnable;
import app.cartoon.core.feature.agemorph.TaskUploadActivity;
import app.cartoon.core.feature.agemorph.UploadCompleteHandler;
import app.cartoon.core.feature.agemorph.UploadErrorRunnable;
import app.cartoon.core.feature.agemorph.UploadResultCallback;
import app.cartoon.core.feature.server.EvviToServerManager;
import app.util.download.DownloadManager;
import app.util.TaskExecutor;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.evvito.bean.EvviToProject;


public class EvviToUploadActivity extends TaskUploadActivity {
    public static final int DEFAULT_INDEX = 0;

    public EvviToProject project;

    /**
     * These three flags are reset to false each time the upload stage (state 1) begins.
     */
    public boolean isStepOneDone = false;
    public boolean isStepTwoDone = false;
    public boolean isStepThreeDone = false;

    /**
     * Set once the exit confirmation dialog has been shown by onClickIvBack.
     */
    public boolean isExitDialogShown = false;

    public boolean isPaused = false;
    public boolean isCancelled = false;
    public boolean isFinished = false;

    /**
     * Folder the result is downloaded to; it is also passed on to the adjust screen in showResult.
     */
    public String rootPath = "";

    /**
     * Set at the end of onCreate and read by reportUploadDuration.
     */
    public long startTime;
    /**
     * Kept across recreation through onSaveInstanceState and onRestoreInstanceState under the key
     * hasEnterPurchaseKey.
     */
    public boolean hasEnteredPurchase = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        adaptTopBar(binding.rlBanner, false);

        // When the saved state has the purchase flag set, onCreate returns here and skips task
        // loading, polling, the banner ad and startTime.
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
            // The adjust screen is checked first: the main screen stays below it.
            if (isActivityInStack(EvviToAdjustActivity.class)) {
                // From the adjust screen the task and its folder come as separate extras; from the
                // main screen both come from the project.
                task = (ABServerTask) getIntent().getSerializableExtra("task");
                rootPath = getIntent().getStringExtra("rootPath");
            } else if (isActivityInStack(EvviToMainActivity.class)) {
                project = (EvviToProject) getIntent().getSerializableExtra("project");
                if (project == null) {
                    finish();
                    break loadTask;
                }

                task = project.task;
                rootPath = project.getRootPath();
            }

            if (task == null) {
                finish();
            } else {
                // Polling starts before the first state is handled.
                startPolling();
                handleTaskState();
            }
        }

        // Hidden on every path that reaches here, including when the activity is already
        // finishing.
        binding.progress.setVisibility(View.GONE);
        setupSystemBars(false, true);

        // The banner ad loads only for users who are not pro.
        if (!ProUtils.isPro()) {
            Context context = App.context;
            BannerAdLoader.load(this, 1, new AdLoadCallback(binding.adLayout));
        }

        startTime = System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whether purchase was entered so a recreated activity can see it in onCreate.
        outState.putBoolean("hasEnterPurchaseKey", hasEnteredPurchase);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        hasEnteredPurchase = savedInstanceState.getBoolean("hasEnterPurchaseKey", false);
    }

    public final void reportUploadDuration() {
        long endTime = System.currentTimeMillis();
        // Rounds milliseconds to the nearest whole second: 2400 ms gives 2.4 + 0.5 = 2.9, cast to
        // 2; 12600 ms gives 13.1, cast to 13.
        int duration = (int) ((endTime - startTime) / 1000f + 0.5f);
        Analytics.logEvent("sendUploadDuration_" + duration);
    }

    @Override
    public final void handleTaskState() {
        // Each state starts one step: 0 starts the task on a background executor, 1 uploads the
        // photo, 2 asks the server to process, 3 downloads the result and 8 shows it; any other
        // value does nothing.
        switch (task.taskState) {
            case 0:
                TaskExecutor.executor.execute(new StartTaskRunnable(this));
                break;
            case 1:
                isStepOneDone = false;
                isStepTwoDone = false;
                isStepThreeDone = false;

                UploadResultCallback stage1Callback = new UploadResultCallback(this);
                // The callback is created first, but no work starts once the activity is finishing
                // or destroyed.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                EvviToPhoto photo = task.realPhoto;
                // UploadCompleteHandler gets the task and the stage callback so the upload result
                // can update the task.
                uploadPhoto(photo, new UploadCompleteHandler(this, task, stage1Callback));
                break;
            case 2:
                ServerHandleCallback stage2Callback = new ServerHandleCallback(this);
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                EvviToServerManager.Holder.INSTANCE.processTask(task, new CommitTaskListener(this, stage2Callback));
                break;
            case 3:
                String resultUrl = task.resultUrl;
                DownloadResultCallback stage3Callback = new DownloadResultCallback(this);
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // The result file is downloaded into rootPath; the third argument is passed as
                // null.
                DownloadManager.getInstance().download(resultUrl, rootPath, null, new DownloadListener(this, stage3Callback));
                break;
            case 8:
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // The finish step is posted to the UI thread because this method may be reached
                // from a background callback.
                runOnUiThread(new TaskFinishedRunnable(this));
                break;
        }

    }

    @Override
    public final void handleTaskError(int stage) {
        // Errors after the activity starts closing are ignored, so no error dialog runs against a
        // dying activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Stage 4 is an upload failure, 5 and 6 a server failure and 9 a download failure; other
        // codes are ignored. The analytics event is logged only when the main screen is in the
        // stack.
        switch (stage) {
            case 4:
                // Posted with no delay so the error handling runs through TaskExecutor rather than
                // on the caller's thread.
                TaskExecutor.post(new UploadErrorRunnable(this), 0);
                if (isActivityInStack(EvviToMainActivity.class)) {
                    Analytics.logEvent("上传失败");
                }
                break;
            case 5:
            case 6:
                TaskExecutor.post(new ServerErrorRunnable(this), 0);
                if (isActivityInStack(EvviToMainActivity.class)) {
                    Analytics.logEvent("服务器处理错误");
                }
                break;
            case 9:
                TaskExecutor.post(new DownloadErrorRunnable(this), 0);
                if (isActivityInStack(EvviToMainActivity.class)) {
                    Analytics.logEvent("下载失败");
                }
                break;
        }
    }

    /**
     * The mix is in task.resultPath: the adjust screen that sent the task gets it back; from the
     * main screen the adjust screen opens with it.
     */
    @Override
    public void showResult() {
        reportUploadDuration();
        // The same intent serves both paths: as the result for an adjust screen already in the
        // stack, or to start a new one.
        Intent intent = new Intent(this, EvviToAdjustActivity.class);
        intent.putExtra("task", task);
        intent.putExtra("rootPath", rootPath);
        if (isActivityInStack(EvviToAdjustActivity.class)) {
            setResult(RESULT_OK, intent);
        } else {
            startActivity(intent);
        }
        // The activity finishes in both cases, so this screen never stays after the result is
        // shown.
        finish();
    }

    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        // The analytics event is logged only when the main screen started this flow.
        if (isActivityInStack(EvviToMainActivity.class)) {
            Analytics.logEvent("Evvito_上传页_取消点击", "1.7");
        }

        ConfirmDialog builder = new ConfirmDialog(this);
        builder.setMessage(getString(R.string.you_still_have_tasks));
        builder.setPositiveButton(getString(R.string.exit), new ExitClickListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new CancelClickListener(this));
        builder.show();
        // Set after show(), so it marks that the dialog was opened, not that it is still open.
        isExitDialogShown = true;

    }
}
