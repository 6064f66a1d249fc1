/*
 * Shows a waiting screen while a photo is turned into a cartoon, then opens EditServerActivity
 * with the result. When isReadyToProcess holds, the local route starts ProcessImageTask, and
 * processLocalCartoon and HumanSegCallback carry out a Koloro pass and background composition.
 * Otherwise advanceTaskState drives a ServerTask through state 1 (upload), 2 (commit), 3
 * (download) and 8 (result load); each success callback stores its output on serverTask, sets the
 * next state and calls advanceTaskState again. Two timers run beside either route: one posts a
 * progress tick every 2 s, and the other calls handleError(5) once after 60 s. Failures funnel
 * into the codes of handleError, the stage flags feed refreshUi, and finishWithResult opens the
 * editor only when pathParam and sourcePath are both set.
 */
package com.calvinia.cartoon.feature.calvalor;

import com.calvinia.cartoon.App;
import app.analytics.Analytics;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.effect.manager.BackgroundComposer;
import app.effect.manager.BackgroundDownloadCallback;
import app.effect.manager.CartoonManager;
import app.effect.manager.ConnectivityUtils;
import app.effect.manager.KoloroFilter;
import app.imageproc.event.DoneEvent;
import app.imageproc.event.FailureEvent;
import app.imageproc.event.ProgressEvent;
import app.image.util.ImageMaskUtil;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import app.calvalor.task.BitmapSource;
import app.calvalor.task.BitmapUtils;
import app.calvalor.task.CompareResultCallback;
import app.calvalor.task.DelayedProgressTask;
import app.calvalor.task.DownloadDoneTask;
import app.calvalor.task.DownloadFailedDialogTask;
import app.calvalor.task.LoadImagePathRunnable;
import app.calvalor.task.LocalFallbackTask;
import app.calvalor.task.ProcessImageTask;
import app.calvalor.task.ProgressUpdateTask;
import app.calvalor.task.ResultLoadTask;
import app.calvalor.task.UploadCallback;
import app.calvalor.task.UploadCommitCallback;
import app.calvalor.task.UploadDoneTask;
import app.calvalor.task.UploadErrorTask;
import app.calvalor.task.UploadCloseListener;
import app.calvalor.task.UploadExitListener;
import app.calvalor.task.UploadFailureTask;
import app.calvalor.task.UploadResultCallback;
import app.calvalor.task.ViewCallback;
import app.manager.AppSession;
import app.manager.ProUtils;
import app.util.AppAssets;
import app.util.download.DownloadManager;
import app.util.TaskExecutor;
import app.prefs.PrefsManager;
import app.view.widget.base.core.task.TaskHandle;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.calvinia.cartoon.util.ResultContract;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import prilaren.com.pack.bean.CartoonCallback;
import prilaren.com.pack.bean.CartoonGroup;
import prilaren.com.pack.bean.FilterCallback;
import prilaren.com.pack.bean.koloro.KoloroParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditServerUploadActivity extends BaseActivity implements View.OnClickListener {
    public ActivityEditServerUploadBinding binding;

    public static final int DEFAULT_CODE = 0;
    /**
     * processing is set true when the local route starts and false when the server upload starts;
     * both starts clear hasError and hasTimeout.
     */
    public boolean processing = false;
    public boolean hasError = false;
    public boolean hasTimeout = false;
    /**
     * Set each time the back confirmation dialog is shown.
     */
    public boolean exitRequested = false;
    public boolean pendingRetry = false;
    public String cachedImagePath;
    public boolean pendingCheck = false;
    /**
     * True between onPause and onResume.
     */
    public boolean paused = false;
    // Stage flags read by refreshUi: upload, commit and download of the server job; the local
    // pipeline sets uploadDone, processDone and resultReady at once.
    public boolean uploadDone = false;
    public boolean taskCommitted = false;
    public boolean resultReceived = false;
    public boolean processDone = false;
    public boolean resultReady = false;
    // Work held back until the loading has finished; run by handleResult.
    public Runnable pendingResult;
    /**
     * The server job: taskState (1 upload, 2 commit, 3 download, 8 result load; the local route
     * also sets 2) plus the ids and paths each step leaves for the next.
     */
    public ServerTask serverTask;
    public String sourcePath;
    public TaskHandle loadingHelper;

    /**
     * Bundle key for savedHasEnterPurchase; on recreation a true value stops onCreate before the
     * job starts again.
     */
    public String hasEnterPurchaseKey = "hasEnterPurchaseKey";
    public boolean savedHasEnterPurchase = false;
    public boolean hasGetReward;
    public ActivityResultLauncher<Intent> resultLauncher;
    public long createTime = System.currentTimeMillis();

    /**
     * Carried across recreation in the Bundle and passed to EditServerActivity; finishWithResult
     * opens the editor only when it is set.
     */
    public BitmapSource pathParam;

    //region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before the early finish below, so the unconditional unregister in onDestroy
        // always has a matching register.
        EventBus.getDefault().register(this);
        // Without a selected item there is nothing to process, so the screen closes at once.
        if (AppSession.instance.currentItem == null) {
            finish();
            return;
        }
        adaptTopBar(binding.rlTopBar, false);
        sourcePath = getIntent().getStringExtra("sourcePath");
        // Pro users always go on to finishWithResult. Non-Pro users go on only if the returned
        // intent reports a reward or the item is not pro (pro != 1); otherwise the screen
        // finishes. With null data only the pro check applies, so pro == 1 with no data means
        // finish.
        resultLauncher = registerForActivityResult(new ResultContract(), new ActivityResultCallback<Intent>() {
            @Override
            public void onActivityResult(Intent data) {
                if (!ProUtils.isPro()) {
                    if (data != null) {
                        hasGetReward = data.getBooleanExtra("hasGetReward", false);
                        if (hasGetReward || AppSession.instance.currentItem.pro != 1) {
                            finishWithResult(EditServerUploadActivity.this);
                        } else {
                            finish();
                        }
                    } else {
                        if (AppSession.instance.currentItem.pro != 1) {
                            finishWithResult(EditServerUploadActivity.this);
                        } else {
                            finish();
                        }
                    }
                } else {
                    finishWithResult(EditServerUploadActivity.this);
                }
            }
        });

        // After recreation with the purchase flag set, onCreate stops here: no back listener, no
        // new ServerTask, no timers and no ad load.
        if (savedInstanceState != null) {
            boolean hasEnterPurchase = savedInstanceState.getBoolean(hasEnterPurchaseKey);
            if (hasEnterPurchase) {
                return;
            }
        }

        binding.ivBack.setOnClickListener(this);

        // Each visit starts a fresh job at state 1, typed by the cartoonType of the current item's
        // group.
        serverTask = new ServerTask();
        final CartoonGroup group = CartoonManager.instance.findGroupByItem(AppSession.instance.currentItem);
        serverTask.tt = group.cartoonType;
        serverTask.taskState = 1;
        if (isReadyToProcess()) {
            startLocalProcessing();
            startProgressTimer();
            // The local route paces progress with (0, 250, 500) and the server route with (0, 66,
            // 320); postProgress shows how the middle value is scaled.
            postProgress(0, 250, 500);
        } else {
            // The server route first loads the image path off the main thread.
            TaskExecutor.executor.execute(new LoadImagePathRunnable(this));

            startProgressTimer();
            postProgress(0, 66, 320);
        }

        binding.rlNative.setVisibility(View.GONE);
        setupSystemBars(false, true);
        // Ads load only for non-Pro users and only when shouldShowAd allows; rlNative was hidden
        // just above.
        if (!ProUtils.isPro()) {
            if (PrefsManager.getInstance().shouldShowAd()) {
                ImageMaskUtil.loadAdByType(this, 1, new ViewCallback(this));
            }
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Back shows a confirm dialog instead of leaving, marks exitRequested and logs an
        // analytics event for the current stage. States other than 1, 2 and 3, such as 8, log
        // nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                ConfirmDialog builder = new ConfirmDialog(this);
                builder.setMessage(getString(R.string.you_still_have_tasks));
                builder.setPositiveButton(getString(R.string.exit), new UploadCloseListener(this));
                builder.setNegativeButton(getString(R.string.cancel), new UploadExitListener(this));
                builder.show();
                exitRequested = true;
                if (serverTask != null) {
                    switch (serverTask.taskState) {
                        case 1:
                            Analytics.logEvent("服务器模板编辑页_上传返回", "1.0");
                            break;
                        case 2:
                            Analytics.logEvent("服务器模板编辑页_处理返回", "1.0");
                            break;
                        case 3:
                            Analytics.logEvent("服务器模板编辑页_下载返回", "1.0");
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the purchase flag and pathParam, so a recreated screen can skip restarting and
        // still hand the result on.
        outState.putBoolean(hasEnterPurchaseKey, savedHasEnterPurchase);
        outState.putSerializable("pathParam", pathParam);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedHasEnterPurchase = savedInstanceState.getBoolean(hasEnterPurchaseKey, false);
        pathParam = (BitmapSource) savedInstanceState.getSerializable("pathParam");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it goes through the same
        // confirm dialog as ivBack.
        onClick(binding.ivBack);
    }

    @Override
    public void onDestroy() {
        // Cancels the loading handle and both timers, so neither the tick nor the 60 s watchdog is
        // scheduled against a destroyed screen; then it unregisters from EventBus.
        if (loadingHelper != null) {
            loadingHelper.cancel();
            loadingHelper = null;
        }

        if (timer != null) {
            timer.cancel();
        }
        if (secondTimer != null) {
            secondTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }//endregion

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /** Shows the current stage in the loading text; callable from the server's callback threads. */
    public final void refreshUi() {
        // Upload, commit and download callbacks may arrive off the main thread, so the call is
        // re-posted to the UI thread before it touches the TextView.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUi();
                }
            });
            return;
        }
        int text;
        // Later stages are checked first, so the furthest stage wins: with uploadDone and
        // taskCommitted both true, the text is downloading.
        if (resultReady || resultReceived) {
            text = R.string.preparing_results;
        } else if (processDone || taskCommitted) {
            text = R.string.downloading;
        } else if (uploadDone) {
            text = R.string.results_are_being;
        } else {
            text = R.string.please_wait_for_a_moment;
        }
        binding.tvContent.setText(text);
    }

    /** Runs the work that waited for the loading to finish, once. */
    public static void handleResult(EditServerUploadActivity activity, Runnable pendingResult) {
        // The field is cleared before the work runs, so the work cannot run a second time through
        // pendingResult.
        activity.pendingResult = null;
        if (pendingResult != null) {
            pendingResult.run();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ProgressEvent event) {
        // These EventBus handlers only log; the guard skips events that arrive while the screen is
        // closing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d("ServerUploadActivity", "onMessage: 进度" + event.progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DoneEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d("ServerUploadActivity", "onMessage: 是否成功done");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FailureEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d("ServerUploadActivity", "onMessage: 是否成功failed");
    }

    public static void finishWithResult(EditServerUploadActivity activity) {
        // The deletePhotos preference is set to 1 on every call, even when the editor is not
        // opened.
        PrefsManager.getInstance().store.putInt("deletePhotos", 1);

        // Without both pathParam and sourcePath there is no result to show, so the screen just
        // finishes.
        if (activity.pathParam != null && activity.sourcePath != null) {
            // With pro state 1 in prefs, a pro item opened by a non-Pro user is passed on as
            // rewarded.
            if (PrefsManager.getInstance().getProState() == 1) {
                if (AppSession.instance.currentItem.pro == 1 && !ProUtils.isPro()) {
                    activity.hasGetReward = true;
                }
            }

            Intent intent = new Intent(activity, EditServerActivity.class);
            intent.putExtra("pathParam", activity.pathParam);
            intent.putExtra("hasGetReward", activity.hasGetReward);
            intent.putExtra("projectId", BitmapUtils.tempFolderId);

            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.finish();
        }
    }

    /**
     * Restarts both timers; cancelling the old ones first keeps repeated calls from stacking ticks
     * or watchdogs.
     */
    public final void startProgressTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // A one-element array lets the TimerTask keep a mutable count. ProgressUpdateTask receives
        // the array itself, and the count rises by one after each tick; the first tick runs at
        // once and the rest follow every 2 s.
        final int[] counter = {0};
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new ProgressUpdateTask(EditServerUploadActivity.this, counter));
                counter[0]++;
            }
        }, 0, 2 * 1000);
        // The timeout watchdog: a job still running after a minute counts as a failed commit.
        if (secondTimer != null) {
            secondTimer.cancel();
        }
        secondTimer = new Timer();
        // Fires once, 60 s after startProgressTimer, and switches to the UI thread before calling
        // handleError(5).
        secondTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleError(5);
                    }
                });
            }
        }, 60 * 1000);
    }

    public final void postProgress(int startProgress, int paceByProgress, int pace) {
        // The 100L makes the product a long, so the scaling cannot overflow. For example, 250
        // gives 250 * 100 / 1000 = 25, and 66 gives 6600 / 1000 = 6 after truncation. The last
        // argument is 1000 / 10 = 100.
        int fakeProgress = (int) (paceByProgress * 100L / 1000L);
        TaskExecutor.post(new DelayedProgressTask(this, startProgress, pace, fakeProgress, 1000 / 10), 0);
    }

    /**
     * Logs how long the step that just ended took, bucketed by taskState at call time. The
     * callbacks set the next state before calling this, so state 2 means the upload ended, 3 the
     * commit and 8 the download. A null serverTask or any other state logs nothing.
     */
    public static void reportWaitDuration(EditServerUploadActivity activity, long startTime) {
        if (activity.serverTask == null) {
            return;
        }
        // Seconds as a float, and each bucket excludes its upper bound: 3.0 s falls in the 3-6 s
        // bucket, and 7.4 s at state 2 falls in the 6-9 s upload bucket.
        float duration = (System.currentTimeMillis() - startTime) / 1000f;
        switch (activity.serverTask.taskState) {
            case 2:
                if (duration < 3) {
                    //上传耗时 0-3s
                    Analytics.logEvent("服务器模板编辑页_上传_0_3s", "1.0");
                } else if (duration < 6) {
                    //上传耗时 3-6s
                    Analytics.logEvent("服务器模板编辑页_上传_3_6s", "1.0");
                } else if (duration < 9) {
                    //上传耗时 6-9s
                    Analytics.logEvent("服务器模板编辑页_上传_6_9s", "1.0");
                } else if (duration < 12) {
                    //上传耗时 9-12s
                    Analytics.logEvent("服务器模板编辑页_上传_9_12s", "1.0");
                } else {
                    //上传耗时 12s以上
                    Analytics.logEvent("服务器模板编辑页_上传_12s以上", "1.0");
                }
                break;
            case 3:
                if (duration < 3) {
                    //处理耗时 0-3s
                    Analytics.logEvent("服务器模板编辑页_处理_0_3s", "1.0");
                } else if (duration < 6) {
                    //处理耗时 3-6s
                    Analytics.logEvent("服务器模板编辑页_处理_3_6s", "1.0");
                } else if (duration < 9) {
                    //处理耗时 6-9s
                    Analytics.logEvent("服务器模板编辑页_处理_6_9s", "1.0");
                } else if (duration < 12) {
                    //处理耗时 9-12s
                    Analytics.logEvent("服务器模板编辑页_处理_9_12s", "1.0");
                } else {
                    //处理耗时 12s以上
                    Analytics.logEvent("服务器模板编辑页_处理_12s以上", "1.0");
                }
                break;
            case 8:
                if (duration < 3) {
                    //下载耗时 0-3s
                    Analytics.logEvent("服务器模板编辑页_下载_0_3s", "1.0");
                } else if (duration < 6) {
                    //下载耗时 3-6s
                    Analytics.logEvent("服务器模板编辑页_下载_3_6s", "1.0");
                } else if (duration < 9) {
                    //下载耗时 6-9s
                    Analytics.logEvent("服务器模板编辑页_下载_6_9s", "1.0");
                } else if (duration < 12) {
                    //下载耗时 9-12s
                    Analytics.logEvent("服务器模板编辑页_下载_9_12s", "1.0");
                } else {
                    //下载耗时 12s以上
                    Analytics.logEvent("服务器模板编辑页_下载_12s以上", "1.0");
                }
                break;
            case 11:
                if (duration < 5) {
                    //等待总耗时 0-5s
                    Analytics.logEvent("服务器模板编辑页_loading_0_5s", "1.0");
                } else if (duration < 10) {
                    //等待总耗时 5-10s
                    Analytics.logEvent("服务器模板编辑页_loading_5_10s", "1.0");
                } else if (duration < 15) {
                    //等待总耗时 10-15s
                    Analytics.logEvent("服务器模板编辑页_loading_10_15s", "1.0");
                } else if (duration < 20) {
                    //等待总耗时 15-20s
                    Analytics.logEvent("服务器模板编辑页_loading_15_20s", "1.0");
                } else if (duration < 30) {
                    //等待总耗时 20-30s以上
                    Analytics.logEvent("服务器模板编辑页_loading_20_30s以上", "1.0");
                } else {
                    //等待总耗时 30s以上
                    Analytics.logEvent("服务器模板编辑页_loading_30s以上", "1.0");
                }
                break;
            default:
                break;
        }
    }

    public Timer timer;              //定时器(2s检测)
    public Timer secondTimer;

    /**
     * True only with a network connection for which isWifiConnected also holds; the result picks
     * the local route over the server chain.
     */
    public final boolean isReadyToProcess() {
        if (!BitmapUtils.isNetworkConnected(App.context)) {
            return false;
        }
        return ConnectivityUtils.isWifiConnected(App.context);
    }

    public final void startLocalProcessing() {
        // The local route also marks the job as state 2, and it reads its image from the imagePath
        // extra, not from sourcePath.
        try {
            serverTask.taskState = 2;
            processing = true;
            hasError = false;
            hasTimeout = false;
            String imagePath = getIntent().getStringExtra("imagePath");
            TaskExecutor.executor.execute(new ProcessImageTask(this, imagePath));
        } catch (Throwable e) {
            e.printStackTrace();
            onLocalProcessFailed();
        }
    }

    public final void onLocalProcessFailed() {
        // Posted to TaskExecutor with no delay rather than run inline.
        TaskExecutor.post(new LocalFallbackTask(this), 0);
    }

    public final void processLocalCartoon(final Bitmap pic, final CartoonManager cartoonManager,
                                          final CartoonGroup.CartoonItem item, final int param) {
        if (pic == null) {
            Analytics.logEvent("logError_" + 1);
        }
        // The filter parameters come from the current group in AppSession, not from the item
        // argument.
        KoloroParam koloroParam = KoloroFilter.createParam(AppSession.instance.currentGroup.koloroParam);
        String targetPath = BitmapUtils.createCacheFile("human") + "_1";
        // Saved before the filter runs, because HumanSegCallback may recycle pic once the filtered
        // bitmap differs from it.
        BitmapUtils.saveBitmapPng(pic, targetPath);
        KoloroFilter.applyFilter(koloroParam, pic, new HumanSegCallback(this, targetPath, pic, cartoonManager, item, param));
    }

    /**
     * Error codes: 4 is a failed upload, 5 a failed commit or the 60 s watchdog, 6 a failed local
     * filter and 9 a failed download. Each posts its own task, and any other code is only logged.
     * The failure event is logged for every code while the screen is alive.
     */
    public final void handleError(int type) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        Analytics.logEvent("服务器模板编辑页_loading_失败", "1.0");
        switch (type) {
            case 4:
                TaskExecutor.post(new UploadErrorTask(this), 0);
                break;
            case 5:
            case 6:
                TaskExecutor.post(new UploadFailureTask(this), 0);
                break;
            case 9:
                TaskExecutor.post(new DownloadFailedDialogTask(this), 0);
                break;
            default:
                break;
        }
    }

    /**
     * Re-checks connectivity, so a retry can take a different route than onCreate did.
     */
    public final void startProcessing() {
        if (isReadyToProcess()) {
            startLocalProcessing();
        } else {
            advanceTaskState();
        }
    }

    public final void advanceTaskState() {
        // Each case starts one async request. Its success callback (from == 1) stores the output,
        // sets the next state and calls back in here, so states run 1, 2, 3, 8 in order; a failure
        // stops the chain at handleError.
        int state = serverTask.taskState;
        switch (state) {
            case 1: {
                processing = false;
                hasError = false;
                hasTimeout = false;
                Analytics.logEvent("服务器模板编辑页_上传", "1.0");
                final long startTime = System.currentTimeMillis();
                String path = serverTask.resourcePath;
                CartoonCallback callback = new CartoonCallback() {
                    @Override
                    public void onCallback(Object result, int from) {
                        String newId = (String) result;
                        if (from == 1) {
                            serverTask.taskState = 2;
                            serverTask.zipUrl = newId;
                            // The commit request is started before UploadDoneTask is posted and
                            // before the upload time is logged.
                            advanceTaskState();
                            TaskExecutor.post(new UploadDoneTask(EditServerUploadActivity.this), 0);
                            reportWaitDuration(EditServerUploadActivity.this, startTime);
                        } else {
                            handleError(4);
                        }
                    }

                };
                // No request is sent for a screen that is already closing; the same check guards
                // each network step.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                ServerManager.getInstance().uploadImageFile(path, new UploadResultCallback(this, callback));
                break;
            }
            case 2: {
                Analytics.logEvent("服务器模板编辑页_处理", "1.0");
                final long startTime = System.currentTimeMillis();
                String zipId = serverTask.zipUrl;
                CartoonCallback callback = new CartoonCallback() {
                    @Override
                    public void onCallback(Object result, int from) {
                        String resultId = (String) result;
                        if (from == 1) {
                            serverTask.taskState = 3;
                            serverTask.resultUrl = resultId;
                            advanceTaskState();
                            reportWaitDuration(EditServerUploadActivity.this, startTime);
                        } else {
                            handleError(5);
                        }
                    }

                };
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Sends the uploaded id together with the cartoon type set in onCreate.
                ServerManager.getInstance().commitTask(zipId, serverTask.tt, new UploadCommitCallback(this, callback));
                break;
            }
            case 3: {
                Analytics.logEvent("服务器模板编辑页_下载", "1.0");
                final long startTime = System.currentTimeMillis();
                // The download lands in a picture folder under the app's external cache directory.
                String resultPath = getExternalCacheDir().getAbsolutePath() + "/picture";
                String url = serverTask.resultUrl;
                CartoonCallback callback = new CartoonCallback() {
                    @Override
                    public void onCallback(Object result, int from) {
                        String path = (String) result;
                        if (from == 1) {
                            serverTask.taskState = 8;
                            serverTask.resultPath = path;
                            advanceTaskState();
                            TaskExecutor.post(new DownloadDoneTask(EditServerUploadActivity.this), 0);
                            reportWaitDuration(EditServerUploadActivity.this, startTime);
                        } else {
                            handleError(9);
                        }
                    }
                };

                if (isFinishing() || isDestroyed()) {
                    return;
                }
                DownloadManager.getInstance().download(url, resultPath, null,
                        new UploadCallback(this, callback));
                break;
            }
            case 8: {
                // The last step checks only isFinishing, then loads the result on the executor.
                if (isFinishing()) {
                    return;
                }
                TaskExecutor.executor.execute(new ResultLoadTask(this));
                break;
            }
        }
    }

    /**
     * The Koloro pass's callback: keeps the untinted figure's path (humanSegPath, "_1"), saves the
     * tinted one ("_2") and lays it over its background for CompareResultCallback.
     */
    public static class HumanSegCallback implements FilterCallback {
        /**
         * Holds what the filter callback needs to finish the job: the screen, the saved path of
         * the unfiltered image, the input bitmap and the item's background settings.
         */
        public final EditServerUploadActivity activity;
        public final String humanSegPath;
        public final Bitmap pic;
        public final CartoonManager cartoonManager;
        public final CartoonGroup.CartoonItem item;
        public final int param;

        public HumanSegCallback(EditServerUploadActivity activity, String humanSegPath, Bitmap pic,
                                CartoonManager cartoonManager, CartoonGroup.CartoonItem item, int param) {
            this.activity = activity;
            this.humanSegPath = humanSegPath;
            this.pic = pic;
            this.cartoonManager = cartoonManager;
            this.item = item;
            this.param = param;
        }

        @Override
        public void onProgress(float progress) {
        }

        @Override
        public void onCallback(Object result, int from) {
            Bitmap humanBitmap = (Bitmap) result;
            // from == -1 and a null bitmap both report error 6; a null bitmap also logs
            // logError_2.
            if (from == -1) {
                activity.handleError(6);
            } else {
                if (humanBitmap == null) {
                    Analytics.logEvent("logError_" + 2);
                    activity.handleError(6);
                    return;
                }
                // The input is recycled only when the filter returned a new bitmap, so a pass that
                // hands back pic itself does not free its own output. The input's pixels are
                // already on disk under _1.
                if (humanBitmap != pic) {
                    if (pic != null) {
                        pic.recycle();
                    }
                }

                String pathHuman = BitmapUtils.createCacheFile("human") + "_2";
                BitmapUtils.saveBitmapPng(humanBitmap, pathHuman);
                CompareResultCallback resultCallback = new CompareResultCallback(this, humanBitmap, pathHuman);
                Bitmap resultBitmap;
                try {
                    // A full-size ARGB_8888 bitmap can exhaust memory; that case is passed to
                    // CompareResultCallback as (null, -1) instead of crashing.
                    resultBitmap = Bitmap.createBitmap(humanBitmap.getWidth(), humanBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    resultCallback.onCallback(null, -1);
                    e.printStackTrace();
                    return;
                }
                // White canvas that the background and the cartoon figure get drawn onto
                Canvas canvas = new Canvas(resultBitmap);
                canvas.drawColor(-1);
                // The composer holds the canvas and both bitmaps; each branch below hands it a
                // background bitmap, either through deliverBitmap or through the download
                // callback.
                BackgroundComposer composer = new BackgroundComposer(cartoonManager, item, param,
                        resultCallback, canvas, humanBitmap, resultBitmap);
                try {
                    // Background comes from the source photo, the bundled assets, the local cache or a download
                    if (TextUtils.isEmpty(item.background)) {
                        // The source photo is loaded through loadBitmapByMaxSize with a limit of
                        // 1024.
                        cartoonManager.deliverBitmap(BitmapUtils.loadBitmapByMaxSize(activity.sourcePath, 1024.0F), composer);
                    } else if (AppAssets.exists(App.context,
                            "cartoon_res/background/" + item.background)) {
                        // try-with-resources closes the asset stream once the bitmap is decoded.
                        try (InputStream in = App.context.getAssets()
                                .open("cartoon_res/background/" + item.background)) {
                            cartoonManager.deliverBitmap(BitmapFactory.decodeStream(in), composer);
                        }
                    } else if (new File(CartoonGroup.getResourcePath("background/" + item.background)).exists()) {
                        cartoonManager.deliverBitmap(BitmapFactory.decodeFile(
                                CartoonGroup.getResourcePath("background/" + item.background)), composer);
                    } else {
                        // The download target is the same resource path that the file branch above
                        // looks for; BackgroundDownloadCallback takes the composer and the item.
                        DownloadManager.getInstance().download(item.background,
                                item.getResourceUrl("background/" + item.background),
                                CartoonGroup.getResourcePath("background/" + item.background),
                                new BackgroundDownloadCallback(cartoonManager, composer, item));
                    }
                } catch (IOException | OutOfMemoryError e) {
                    // On a read failure or out-of-memory error, the composer still gets a call,
                    // with null.
                    cartoonManager.deliverBitmap(null, composer);
                    e.printStackTrace();
                }
            }
        }
    }
}
