/*
 * Runs a photo through a server task while showing a progress screen, then opens the aged result
 * in AgeMorphEditActivity. onCreate binds the layout views and, unless a restored state carries
 * hasEnterPurchaseKey, calls initData. initData builds a new task, queues image preparation on the
 * background executor, reserves a cache file path and starts polling. handleTaskState maps
 * task.taskState to the next step: start, upload, commit, download or finish. handleTaskError maps
 * error codes to runnables posted through TaskExecutor. The steps share the task, taskName (the
 * download destination) and isFromAlbum, which picks the commit call and is passed on to the
 * editor.
 */
package com.calvinia.cartoon.feature.agemorph;

import app.analytics.Analytics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import app.cartoon.core.feature.agemorph.PrepareImageRunnable;
import app.cartoon.core.feature.agemorph.ServerErrorRunnable;
import app.cartoon.core.feature.agemorph.ServerHandleCallback;
import app.cartoon.core.feature.agemorph.TaskUploadActivity;
import app.cartoon.core.feature.agemorph.StartTaskRunnable;
import app.cartoon.core.feature.agemorph.TaskFinishedRunnable;
import app.cartoon.core.feature.agemorph.UploadCompleteHandler;
import app.cartoon.core.feature.agemorph.UploadErrorRunnable;
import app.cartoon.core.feature.agemorph.UploadListener;
import app.cartoon.core.feature.agemorph.UploadResultCallback;
import app.cartoon.core.feature.server.EvviToServerManager;
import com.calvinia.cartoon.server.ServerManager;
import app.manager.ProUtils;
import app.util.TaskExecutor;
import app.util.download.DownloadManager;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AgeMorphUploadActivity extends TaskUploadActivity {

    public static final int INITIAL_MODE = 0;

    public String resultPath;
    public Timer retryTimer;
    public boolean isUploading = false;
    public boolean isDownloading = false;
    public boolean isProcessing = false;

    public String imagePath;
    public String sourcePath;
    public String outputPath;
    public String outputName;

    public boolean isPolling = false;
    public boolean isCancelled = false;
    public boolean isFinished = false;
    /**
     * Replaced in initData by a timestamped cache file path from buildCachePath; state 3 downloads
     * the result to this path.
     */
    public String taskName = "";
    /**
     * Read from the intent in onCreate, defaulting to false. Together with a non-pro user it
     * selects commitInferTask over commitTask, and showResult forwards it to the editor.
     */
    public boolean isFromAlbum;
    public long startTime;

    /**
     * Saved in onSaveInstanceState and restored in onRestoreInstanceState. When a saved bundle
     * holds true, onCreate returns before initData, so no new task is built or polled.
     */
    public boolean hasEnterPurchaseKey = false;
    public List<String> fileList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_edit_server_upload, null, false);
        // bind every view of the layout; a missing one ends in the exception below
        int missingId = R.id.ad_layout;
        RelativeLayout adLayout = (RelativeLayout) root.findViewById(R.id.ad_layout);
        if (adLayout != null) {
            missingId = R.id.cl_center;
            ConstraintLayout clCenter = (ConstraintLayout) root.findViewById(R.id.cl_center);
            if (clCenter != null) {
                missingId = R.id.iv_back;
                ImageView ivBack = (ImageView) root.findViewById(R.id.iv_back);
                if (ivBack != null) {
                    missingId = R.id.progress;
                    ProgressBar progress = (ProgressBar) root.findViewById(R.id.progress);
                    if (progress != null) {
                        missingId = R.id.rl_banner;
                        RelativeLayout rlBanner = (RelativeLayout) root.findViewById(R.id.rl_banner);
                        if (rlBanner != null) {
                            missingId = R.id.rl_native;
                            RelativeLayout rlNative = (RelativeLayout) root.findViewById(R.id.rl_native);
                            if (rlNative != null) {
                                missingId = R.id.rl_top_bar;
                                RelativeLayout rlTopBar = (RelativeLayout) root.findViewById(R.id.rl_top_bar);
                                if (rlTopBar != null) {
                                    missingId = R.id.template_view;
                                    NativeAdTemplateView templateView = (NativeAdTemplateView) root.findViewById(R.id.template_view);
                                    if (templateView != null) {
                                        missingId = R.id.tv_content;
                                        TextView tvContent = (TextView) root.findViewById(R.id.tv_content);
                                        if (tvContent != null) {
                                            missingId = R.id.tv_title;
                                            TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
                                            if (tvTitle != null) {
                                                // The inflated root must itself be a RelativeLayout,
                                                // or this cast throws ClassCastException.
                                                RelativeLayout rootLayout = (RelativeLayout) root;
                                                binding = new ActivityEditServerUploadBinding(rootLayout, adLayout, clCenter, ivBack,
                                                        progress, rlBanner, rlNative, rlTopBar, templateView, tvContent, tvTitle);
                                                setContentView(rootLayout);
                                                ButterKnife.bind(this);
                                                // Runs only after setContentView, because
                                                // ButterKnife.bind and adaptTopBar work on the views
                                                // now attached to the activity.
                                                adaptTopBar(binding.rlBanner, false);

                                                // A restored state with hasEnterPurchaseKey true
                                                // skips the intent read, the analytics event and
                                                // initData; otherwise a recreated activity starts a
                                                // fresh task.
                                                if (savedInstanceState != null) {
                                                    if (savedInstanceState.getBoolean("hasEnterPurchaseKey")) {
                                                        return;
                                                    }
                                                }
                                                isFromAlbum = getIntent().getBooleanExtra("isFromAlbum", false);
                                                if (isFromAlbum) {
                                                    Analytics.logEvent("年龄渐变_上传页进入", "2.1");
                                                }
                                                initData();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one findViewById returned null; getResourceName gives the full
        // resource name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.hasEnterPurchaseKey = savedInstanceState.getBoolean("hasEnterPurchaseKey", false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hasEnterPurchaseKey", this.hasEnterPurchaseKey);
    }

    private void initData() {
        // Either extra is null when the caller did not supply it.
        imagePath = getIntent().getStringExtra("imagePath");
        sourcePath = getIntent().getStringExtra("sourcePath");

        // task is the inherited field that handleTaskState and showResult read; each entry into
        // initData replaces it with a new task holding an empty EvviToPhoto.
        task = new ABServerTask();
        EvviToPhoto realPhoto = new EvviToPhoto();
        task.realPhoto = realPhoto;

        // Runs on the executor's thread while the rest of initData continues on the main thread,
        // so the lines below do not wait for it.
        TaskExecutor.executor.execute(new PrepareImageRunnable(this));
        taskName = buildCachePath();
        // Polling starts after taskName is set, so the path is already in place when state 3 uses
        // it.
        startPolling();
        updateProgress(0, 66, 320);
        // The ProgressBar stays hidden regardless of the progress values set on the line before.
        binding.progress.setVisibility(View.GONE);

        setupSystemBars(false, true);
        // The banner is requested only for non-pro users and is attached to adLayout through
        // AdLoadCallback.
        if(!ProUtils.isPro()) {
            Context appContext = App.context;
            BannerAdLoader.load(this, 1, new AdLoadCallback(binding.adLayout));
        }

        startTime = System.currentTimeMillis();
    }

    /**
     * Prefers the external cache directory and falls back to internal cache when
     * getExternalCacheDir returns null. The file name is the current time in milliseconds, giving
     * <cacheDir>/<millis>. Two calls in the same millisecond return the same path.
     */
    public String buildCachePath() {
        if (App.instance.getExternalCacheDir() != null) {
            return App.instance.getExternalCacheDir() + File.separator + System.currentTimeMillis();
        } else {
            return App.instance.getCacheDir() + File.separator + System.currentTimeMillis();
        }
    }

    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        if (isActivityInStack(EvviToMainActivity.class)) {
            Analytics.logEvent("Evvito_上传页_取消点击", "1.7");
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.you_still_have_tasks));
        dialog.setPositiveButton(getString(R.string.exit), new ExitClickListener(this));
        dialog.setNegativeButton(getString(R.string.cancel), new CancelClickListener(this));

        dialog.show();
        // Set only after show, so the flag records a dialog that is actually on screen.
        exitDialogShown = true;
    }

    /**
     * Ignored once the activity is finishing or destroyed. Code 4 means upload failure, 5 and 6
     * mean server failure, 9 means download failure, and any other code does nothing. Analytics
     * are sent only when EvviToMainActivity is in the stack.
     */
    @Override
    public final void handleTaskError(int errorCode) {
        // Error work is not started for an activity that is closing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        switch (errorCode) {
            case 4:
                // Posting with a 0 delay queues the runnable instead of running it inside this
                // call.
                TaskExecutor.post(new UploadErrorRunnable(this), 0L);
                if (isActivityInStack(EvviToMainActivity.class)) {
                    Analytics.logEvent("上传失败");
                }
                break;
            case 5:
            case 6:
                TaskExecutor.post(new ServerErrorRunnable(this), 0L);
                if (isActivityInStack(EvviToMainActivity.class)) {
                    Analytics.logEvent("服务器处理错误");
                }
                break;

            case 9: // "下载失败"
                TaskExecutor.post(new DownloadErrorRunnable(this), 0L);
                if (isActivityInStack(EvviToMainActivity.class)) {
                    Analytics.logEvent("下载失败");
                }
                break;
        }
    }

    /**
     * Dispatches on task.taskState: 0 starts the task in the background, 1 uploads, 2
     * commits, 3 downloads, and 8 finishes. Other states do nothing.
     */
    @Override
    public final void handleTaskState() {
        ABServerTask task = this.task;
        switch (task.taskState) {
            case 0:
                TaskExecutor.executor.execute(new StartTaskRunnable(this));
                break;
            case 1:

                // All three busy flags are cleared before the upload starts in this state.
                isUploading = false;
                isProcessing = false;
                isDownloading = false;
                // The callback is created before the finishing check, so it is built even when the
                // method returns early.
                UploadResultCallback successCallback = new UploadResultCallback(this);

                // States 1, 2, 3 and 8 each stop here when the activity is finishing or destroyed,
                // so no network call or UI update starts for a closing screen.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                EvviToPhoto realPhoto = task.realPhoto;
                UploadCompleteHandler callback = new UploadCompleteHandler(this, task, successCallback);
                // Uploads the file at realPhoto.uploadPath. The result comes back through
                // UploadListener, which wraps the UploadCompleteHandler built on the task and
                // successCallback.
                ServerManager.getInstance().uploadImageFile(realPhoto.uploadPath, new UploadListener(this, callback));
                break;
            case 2:
                ServerHandleCallback successCallback1 = new ServerHandleCallback(this);
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Album entries from non-pro users go through commitInferTask; pro users, or
                // entries not from the album, use commitTask. Both paths report through the same
                // CommitTaskListener.
                if (isFromAlbum && !ProUtils.isPro()) {
                    EvviToServerManager.Holder.INSTANCE.commitInferTask(task, new CommitTaskListener(this, successCallback1));
                } else {
                    EvviToServerManager.Holder.INSTANCE.commitTask(task, new CommitTaskListener(this, successCallback1));
                }
                break;
            case 3:
                String taskName1 = this.taskName;
                String resultUrl = task.resultUrl;
                DownloadResultCallback successCallback2 = new DownloadResultCallback(this);
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Downloads task.resultUrl to the taskName path reserved in initData, with null
                // for the third argument.
                DownloadManager.getInstance().download(resultUrl, taskName1, null, new DownloadListener(this, successCallback2));
                break;
            case 8:
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Finish handling is moved to the UI thread because the state switch may run
                // elsewhere.
                runOnUiThread(new TaskFinishedRunnable(this));

                break;
        }
    }

    /** The aged face is in task.resultPath: the editor opens with it and the photo it came from. */
    @Override
    public void showResult() {
        Intent intent = new Intent(this, AgeMorphEditActivity.class);
        intent.putExtra("imagePath", task.resultPath);
        intent.putExtra("sourcePath", task.realPhoto.localPath);
        intent.putExtra("isFromAlbum", isFromAlbum);
        startActivity(intent);
        // finish() removes this screen, so going back from the editor does not return to the
        // upload progress.
        finish();
    }

    public interface StatusListener {
        void onResult(String path, int status);
    }

}
