/*
 * Runs one face-morph job on screen: it builds a server task from two image paths passed in the
 * intent, then steps through the task by its state. Each state either uploads a photo, asks the
 * server to process the task, downloads the result, or posts a UI action. Progress moves forward
 * in fixed ranges on a two-second timer. The booleans and the task are shared with the action and
 * callback objects that receive this activity. Only hasEnteredPurchase survives recreation, and
 * when it is set, onCreate skips the whole setup.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;

import ads.BannerAdLoader;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import app.analytics.Analytics;
import app.manager.ProUtils;

import app.util.TaskExecutor;
import app.util.download.DownloadManager;

/**
 * 人脸变换上传页
 */
public class FaceMorphUploadActivity extends TaskUploadActivity {
    /**
     * Read from the "originalPath" intent extra in onCreate and used as the real photo of the
     * task.
     */
    public String originalPath;
    /**
     * Read from the "resultPath" intent extra in onCreate and used as the model photo of the task.
     */
    public String resultPath;
    public boolean originalUploaded = false;
    public boolean resultUploaded = false;
    public boolean taskStarted = false;
    public boolean exitRequested = false;
    public boolean uploadActive = false;
    public boolean shouldRetry = false;
    public long startTime;
    public boolean finished = false;
    /**
     * Empty until onCreate sets it to a cache subfolder named by the current time, so each launch
     * downloads into its own folder.
     */
    public String outputDir = "";
    public static final int defaultCode = 0;
    public Timer pollTimer;
    /**
     * Saved and restored under "hasEnterPurchaseKey". When it is true after recreation, onCreate
     * returns early, leaving task and the paths null.
     */
    public boolean hasEnteredPurchase = false;
    public final ArrayList items = new ArrayList<>();

    //处理服务器错误
    @Override
    public final void handleTaskError(int code){
        // Errors that arrive after the screen is closing are dropped. Codes other than 9, 4, 5 and
        // 6 do nothing.
        if (isFinishing() || isDestroyed()) return;
        switch (code){
            case 9:
                //下载失败
                TaskExecutor.post(new DownloadErrorRunnable(this), 0);
                // Events are logged only when EvviToMainActivity is in the back stack. The UI
                // action runs either way.
                if(isActivityInStack(EvviToMainActivity.class)){
                    Analytics.logEvent("下载失败");
                }
                break;
            case 4:
                TaskExecutor.post(new UploadErrorRunnable(this), 0);
                if(isActivityInStack(EvviToMainActivity.class)){
                    Analytics.logEvent("上传失败");
                }
                break;
            case 5:
            case 6:
                //服务器处理错误
                TaskExecutor.post(new ServerErrorRunnable(this), 0);
                if(isActivityInStack(EvviToMainActivity.class)){
                    Analytics.logEvent("服务器处理错误");
                }
                break;
        }
    }
    //处理任务状态
    @Override
    public final void handleTaskState(){
        // States other than 0, 1, 2, 3 and 8 are ignored, so nothing moves forward until another
        // call.
        switch (task.taskState) {
            case 0:
                TaskExecutor.executor.execute(new StartTaskRunnable(this));
                break;
            case 1:
                // The upload flags are cleared before a new upload cycle, so results from an
                // earlier pass are not counted.
                originalUploaded = false;
                resultUploaded = false;
                taskStarted = false;
                UploadResultCallback startAction = new UploadResultCallback(this);
                if(!isFinishing() && !isDestroyed()) {
                    // Only the real photo is uploaded here. The handler receives the task and
                    // startAction to go on from there.
                    uploadPhoto(task.realPhoto, new UploadCompleteHandler(this, task, startAction));
                }
                break;
            case 2:
                ServerHandleCallback finishAction = new ServerHandleCallback(this);
                if(!isFinishing() && !isDestroyed()) {
                    EvviToServerManager.Holder.INSTANCE.processTask(task, new CommitTaskListener(this, finishAction));
                }
                break;
            case 3:
                // The result is downloaded from task.resultUrl into the per-launch folder built in
                // onCreate.
                String filePath = outputDir;
                String url=task.resultUrl;
                DownloadResultCallback downloadAction = new DownloadResultCallback(this);
                if(!isFinishing() && !isDestroyed()) {
                    DownloadManager.getInstance().download(url, filePath, null, new DownloadListener(this, downloadAction));
                }
                break;
            case 8:
                if(!isFinishing() && !isDestroyed()) {
                    runOnUiThread(new TaskFinishedRunnable(this));
                }
                break;
        }
    }
    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        hasEnteredPurchase = savedInstanceState.getBoolean("hasEnterPurchaseKey", false);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hasEnterPurchaseKey", hasEnteredPurchase);
    }
    @Override
    public final void onBackPressed() {
        onClickIvBack();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        adaptTopBar(binding.rlTopBar);
        if (savedInstanceState != null) {
            boolean alreadyEntered = savedInstanceState.getBoolean("hasEnterPurchaseKey");
            // After recreation with the purchase flag set, the rest of setup is skipped, so no new
            // task, upload or timer is started.
            if (alreadyEntered)
            return; // 阻止重复逻辑
        }
        // 获取传入的路径
        originalPath = getIntent().getStringExtra("originalPath");
        resultPath = getIntent().getStringExtra("resultPath");
        // 初始化 Task
        task = new ABServerTask();
        // Every new task starts with face 100, style 100 and age 50.
        task.face = 100;
        task.style = 100;
        task.age = 50;
        task.realPhoto = new EvviToPhoto();
        task.modelPhoto = new EvviToPhoto();
        // 主图（用户原图）
        task.realPhoto.setUserPhoto(originalPath, 0);
        // 模型图（处理结果图）
        task.modelPhoto.setUserPhoto(resultPath, 1);
        // The external cache is preferred when it exists, and the internal cache is used
        // otherwise. Both get a millisecond timestamp subfolder.
        outputDir = App.instance.getExternalCacheDir() != null
                ? App.instance.getExternalCacheDir() + File.separator + System.currentTimeMillis()
                : App.instance.getCacheDir() + File.separator + System.currentTimeMillis();
        // Task processing starts before the progress timer and the first progress range are set
        // up.
        handleTaskState();
        // 开始轮询
        startPolling();
        updateProgress(0,66,320);
        binding.rlNative.setVisibility(View.GONE);
        // The permission request through PermissionAction is made only when ads are not disabled.
        // The native ad container is hidden in either case.
        if (!ProUtils.isPro()) {
            Context context = App.context;
            BannerAdLoader.load(this, 1, new AdLoadCallback(binding.adLayout));
        }
        startTime = System.currentTimeMillis();
    }
   

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        if(isActivityInStack(EvviToMainActivity.class)){
            Analytics.logEvent("Evvito_上传页_取消点击");
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.you_still_have_tasks));
        dialog.setPositiveButton(getString(R.string.exit), new ExitClickListener(this));
        dialog.setNegativeButton(
                getString(R.string.cancel),
                new CancelClickListener(this)
        );
        dialog.show();
        // This is set as soon as the dialog is shown, whether the user then exits or cancels.
        exitRequested = true;
    }

    /** The morph of the two photos is in task.resultPath: the adjust screen takes the task on. */
    @Override
    public void showResult() {
        Intent intent = new Intent(this, EvviToAdjustActivity.class);
        intent.putExtra("task", task);
        intent.putExtra("rootPath", outputDir);
        startActivity(intent);
        finish();
    }

}
