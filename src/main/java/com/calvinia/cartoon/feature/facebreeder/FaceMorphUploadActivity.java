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
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.evvito.EvviToServer;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.base.BaseActivity;

import callback.ImageSourceCallback;

import facemorph.DownloadResultCallback;
import facemorph.FinishAction;
import facemorph.ActionCallback;
import facemorph.TaskAction;
import facemorph.UploadAction;
import facemorph.UploadStartAction;
import facemorph.PermissionAction;
import facemorph.TaskResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import ui.BackgroundTask;
import ui.UiAction;

import app.analytics.Analytics;
import app.manager.ProUtils;

import action.TaskStateAction;

import progress.ProgressAction;

import permission.PermissionHelper;

import app.util.TaskExecutor;
import app.util.download.DownloadManager;

/**
 * 人脸变换上传页
 */
public class FaceMorphUploadActivity extends BaseActivity {
    /**
     * Read from the "originalPath" intent extra in onCreate and used as the real photo of the
     * task.
     */
    public String originalPath;
    /**
     * Read from the "resultPath" intent extra in onCreate and used as the model photo of the task.
     */
    public String resultPath;
    public Project project;
    public boolean originalUploaded = false;
    public boolean resultUploaded = false;
    public boolean taskStarted = false;
    public boolean exitRequested = false;
    public ABServerTask task;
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
    public Timer progressTimer;
    public Timer pollTimer;
    /**
     * Saved and restored under "hasEnterPurchaseKey". When it is true after recreation, onCreate
     * returns early, leaving task and the paths null.
     */
    public boolean hasEnteredPurchase = false;
    public final ArrayList items = new ArrayList<>();

    public ActivityEditServerUploadBinding binding;

    /**
     * The values are passed to ProgressAction in a different order, as (start, end, percent). For
     * example, updateProgress(330,100,490) builds ProgressAction(this,330,490,100,2), and it
     * always runs on the UI thread.
     */
    public final void updateProgress(int start,int percent,int end){
        TaskExecutor.post(new ProgressAction(this, start, end, percent, 2), 0);
    }
    //轮询
    public final void startPolling() {
        // Cancelling first keeps only one progress timer running, because uploadSuccess calls this
        // again after onCreate already did.
        if(progressTimer != null){
            progressTimer.cancel();
        }
        // A one-element array lets the anonymous TimerTask change the counter. It starts again at
        // 0 on every restart.
        final int[] count = {0};
        progressTimer = new Timer();
        // The first tick runs at once, then every 2000 ms. Each tick posts to the UI thread and
        // then increments the counter, so the posted callback may run after the increment.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new ImageSourceCallback(12, this, count));
                count[0]++;
            }
        }, 0, 2000);
    }

    //处理服务器错误
    public final void handleError(int code){
        // Errors that arrive after the screen is closing are dropped. Codes other than 9, 4, 5 and
        // 6 do nothing.
        if (isFinishing() || isDestroyed()) return;
        switch (code){
            case 9:
                //下载失败
                TaskExecutor.post(new UiAction(this, 12), 0);
                // Events are logged only when EvviToMainActivity is in the back stack. The UI
                // action runs either way.
                if(isActivityInStack(EvviToMainActivity.class)){
                    Analytics.logEvent("下载失败");
                }
                break;
            case 4:
                TaskExecutor.post(new TaskAction(this, 1), 0);
                if(isActivityInStack(EvviToMainActivity.class)){
                    Analytics.logEvent("上传失败");
                }
                break;
            case 5:
            case 6:
                //服务器处理错误
                TaskExecutor.post(new BackgroundTask(this, 21), 0);
                if(isActivityInStack(EvviToMainActivity.class)){
                    Analytics.logEvent("服务器处理错误");
                }
                break;
        }
    }
    //处理任务状态
    public final void handleTaskState(){
        // States other than 0, 1, 2, 3 and 8 are ignored, so nothing moves forward until another
        // call.
        switch (task.taskState) {
            case 0:
                TaskExecutor.executor.execute(new TaskAction(this, 0));
                break;
            case 1:
                // The upload flags are cleared before a new upload cycle, so results from an
                // earlier pass are not counted.
                originalUploaded = false;
                resultUploaded = false;
                taskStarted = false;
                UploadStartAction startAction = new UploadStartAction(this);
                if(!isFinishing() && !isDestroyed()) {
                    // Only the real photo is uploaded here. The UploadAction receives the task and
                    // startAction to go on from there.
                    uploadPhoto(task.realPhoto, new UploadAction(this, task, startAction));
                }
                break;
            case 2:
                FinishAction finishAction = new FinishAction(this);
                if(!isFinishing() && !isDestroyed()) {
                    EvviToServer.TaskRequester.instance.requestTask(task, new TaskResultCallback(this, finishAction));
                }
                break;
            case 3:
                // The result is downloaded from task.resultUrl into the per-launch folder built in
                // onCreate.
                String filePath = outputDir;
                String url=task.resultUrl;
                ActionCallback downloadAction = new ActionCallback(this, 1);
                if(!isFinishing() && !isDestroyed()) {
                    DownloadManager.getInstance().download(url, filePath, null, new DownloadResultCallback(this, downloadAction));
                }
                break;
            case 8:
                if(!isFinishing() && !isDestroyed()) {
                    runOnUiThread(new TaskStateAction(this, 19));
                }
                break;
        }
    }
    // 上传图片
    public final void uploadPhoto(EvviToPhoto photo,UploadCallback callback) {
        // The faceType decides which slot of the callback gets the URL: 0 means real, anything
        // else means model.
        boolean isReal= photo.faceType == 0;
        if (photo.photoType == 1) {
            // Only photoType 1 is uploaded from its local uploadPath. Other types reuse
            // getRawUrl() with no upload and no progress change.
            EvviToServer.uploadFile(photo.uploadPath, new EvviToServer.UploadListener() {
                @Override
                public void uploadSuccess(String url) {
                    // A successful upload restarts the timer and moves the progress bar forward.
                    // The real photo covers 330 to 490 and the model photo covers 490 to 650,
                    // following the 0 to 320 range set in onCreate.
                    startPolling();
                    if(isReal){
                        updateProgress(330,100,490);
                    }else{
                        updateProgress(490,100,650);
                    }
                    callback.onUploaded(isReal ? url : null, isReal ? null : url);
                }

                @Override
                public void onError() {
                    // An upload failure is reported as code 4, the same path handleError uses for
                    // upload errors.
                    handleError(4);
                }
            });
        } else {

          callback.onUploaded(isReal ? photo.getRawUrl() : null,  isReal ? null : photo.getRawUrl());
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
            PermissionHelper.request(this, 1, new PermissionAction(this));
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
        dialog.setPositiveButton(getString(R.string.exit), new FinishAction(this));
        dialog.setNegativeButton(
                getString(R.string.cancel),
                new ActionCallback(this, 0)
        );
        dialog.show();
        // This is set as soon as the dialog is shown, whether the user then exits or cancels.
        exitRequested = true;
    }

    /**
     * The upload step reports its result through this interface. Exactly one of the two arguments
     * is non-null, matching the photo's faceType.
     */
    public interface UploadCallback {
        void onUploaded(String realUrl, String modelUrl);
    }

}
