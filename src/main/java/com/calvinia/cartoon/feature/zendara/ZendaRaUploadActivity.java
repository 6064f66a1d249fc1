/*
 * Drives a combined-template photo job from upload through download, then hands off to the local
 * editor. onCreate picks one of two paths. A logged-in pro user whose item needs cartooning gets
 * local processing through startProcessing. Everyone else starts with PrepareTask, and the server
 * stages run in advanceTaskState. serverTask.taskState is the shared stage marker (1 upload, 2
 * process, 3 download, 8 result ready): each successful network callback stores its output, moves
 * the stage forward and calls advanceTaskState again, so stages run strictly in order.
 * reportFailure maps failures to retry, upload-failed or download-failed tasks, a 2-second timer
 * feeds progress ticks to the UI, and the result contract decides whether the user continues to
 * EditLocalActivity or the screen closes.
 */
package com.calvinia.cartoon.feature.zendara;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.dialog.ConfirmDialog;
import app.base.common.feature.zendara.CancelListener;
import app.base.common.feature.zendara.CommitCallback;
import app.base.common.feature.zendara.DownloadFailedTask;
import app.base.common.feature.zendara.DownloadListener;
import app.base.common.feature.zendara.FallbackTask;
import app.base.common.feature.zendara.FinishTask;
import app.base.common.feature.zendara.PostProgressTask;
import app.base.common.feature.zendara.PrepareTask;
import app.base.common.feature.zendara.ProcessBitmapTask;
import app.base.common.feature.zendara.ProgressTick;
import app.base.common.feature.zendara.PurchaseChecker;
import app.base.common.feature.zendara.ResultDoneTask;
import app.base.common.feature.zendara.RetryTask;
import app.base.common.feature.zendara.StartProcessingTask;
import app.base.common.feature.zendara.UploadCallback;
import app.base.common.feature.zendara.UploadDoneTask;
import app.base.common.feature.zendara.UploadFailedTask;
import app.calvalor.task.BitmapUtils;
import app.analytics.Analytics;
import app.manager.ProUtils;
import app.manager.AppSession;
import app.calvalor.task.UploadCloseListener;
import app.util.download.DownloadManager;
import app.util.TaskExecutor;
import app.prefs.PrefsManager;
import app.effect.manager.AccountUtils;
import app.effect.manager.CartoonManager;
import app.effect.manager.ContourUtils;
import app.effect.manager.KoloroFilter;
import app.imageproc.event.DoneEvent;
import app.imageproc.event.FailureEvent;
import app.imageproc.event.ProgressEvent;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.calvinia.cartoon.util.ResultContract;

import java.util.Timer;
import java.util.TimerTask;

import prilaren.com.pack.bean.CartoonCallback;
import prilaren.com.pack.bean.CartoonGroup;
import prilaren.com.pack.bean.FilterCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Helper tasks such as PrepareTask, ProcessBitmapTask and FinishTask are constructed with this
 * activity, and its fields are public, so those tasks can reach all of the state below.
 */
public class ZendaRaUploadActivity extends BaseActivity implements View.OnClickListener {
    public static final int noErrorCode = 0;
    public ActivityEditServerUploadBinding binding;
    public MixItem mixItem;
    public CartoonGroup cartoonGroup;
    /**
     * Holds the current stage in taskState plus the values passed between stages: resourcePath is
     * uploaded, zipUrl is committed together with tt, resultUrl is downloaded and resultPath
     * receives the final file.
     */
    public ServerTask serverTask;
    public Timer progressTimer;
    public Timer pollTimer;
    /**
     * Cleared together when a server upload starts, and all set true at once when the item needs
     * no cartooning; startProcessing sets processStarted and clears the other two.
     */
    public boolean processStarted = false;
    public boolean processDone = false;
    public boolean resultReady = false;
    public String userSrcPath;
    public boolean exitDialogShown = false;
    public boolean unusedFlagK = false;
    public boolean isCancelled = false;
    public boolean isLoading = false;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Bundle key for hasEnteredPurchase; onCreate also reads this key directly because
     * onRestoreInstanceState runs only after onCreate.
     */
    public String purchaseKey = "hasEnterPurchaseKey";
    public boolean hasEnteredPurchase = false;
    public boolean hasGetReward;
    public Project project;
    public String savedName;
    public String savedPath;
    /**
     * Captured when the activity object is constructed, before onCreate runs.
     */
    public long startTime = System.currentTimeMillis();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registering before the session check keeps onDestroy's unregister matched even on the
        // early finish() path.
        EventBus.getDefault().register(this);

        // With no session data the screen closes at once and none of the task setup below runs.
        if (AppSession.instance.sessionData == null) {
            finish();
            return;
        }
        adaptTopBar(binding.rlTopBar, false);
        // Registered on every creation and before the recreated-state return below, because the
        // Activity Result API needs the callback registered again to deliver a result that arrives
        // after recreation.
        resultLauncher = registerForActivityResult(new ResultContract(), new ActivityResultCallback<Intent>() {
            @Override
            public void onActivityResult(Intent result) {
                // Pro users always continue to the editor. For others, a null result continues
                // only for items whose pro is not 1. Otherwise the returned hasGetReward decides,
                // e.g. pro == 1 with no reward closes the screen.
                if (ProUtils.isPro()) {
                    openEditLocal(ZendaRaUploadActivity.this);
                } else {
                    if (result == null) {
                        if (AppSession.instance.mixItem.pro != 1) {
                            openEditLocal(ZendaRaUploadActivity.this);
                        } else {
                            finish();
                        }
                    } else {
                        // A missing extra reads as false, which counts as no reward.
                        hasGetReward = result.getBooleanExtra("hasGetReward", false);
                        if (!hasGetReward && AppSession.instance.mixItem.pro == 1) {
                            finish();
                        } else {
                            openEditLocal(ZendaRaUploadActivity.this);
                        }
                    }
                }
            }
        });
        //进入过购买页后重建时不再重复处理任务
        if (savedInstanceState != null) {
            // Reads the bundle directly since hasEnteredPurchase is filled in only later; when the
            // key is true, no task is started and no progress timer runs.
            if (savedInstanceState.getBoolean(purchaseKey)) {
                return;
            }
        }
        String sourcePath = getIntent().getStringExtra("sourcePath");
        userSrcPath = getIntent().getStringExtra("userSrcPath");

        binding.ivBack.setOnClickListener(this);
        //处理任务
        mixItem = AppSession.instance.mixItem;
        // The group is dereferenced on the next line, so mixItem.cartoonGroupId must match a group
        // known to CartoonManager.
        cartoonGroup = CartoonManager.instance.findGroupById(mixItem.cartoonGroupId);
        serverTask = new ServerTask();
        // tt is the type value sent with commitTask in stage 2.
        serverTask.tt = cartoonGroup.cartoonType;//赋个默认值
        // Stage 1 is where advanceTaskState begins unless a later stage has been stored.
        serverTask.taskState = 1;
        // 如果登录并且变成会员了，直接处理图片然后下载
        if (!mixItem.noNeedCartoon && checkLoginState()) {
            startProcessing();
            startProgressTimer();
            postProgress(0, 100, 900);
        } else {
            PrepareTask prepareTask = new PrepareTask(this);
            TaskExecutor.executor.execute(prepareTask);
            startProgressTimer();
            postProgress(0, 66, 320);
        }

        binding.rlNative.setVisibility(View.GONE);
        setupSystemBars(false, true);
        //用户没购买并且app可以弹购买广告的时候才能检测购买
        if (!ProUtils.isPro() && PrefsManager.getInstance().shouldShowPurchase()) {
            new PurchaseChecker(this).check(null);
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the flag written by onSaveInstanceState, so it survives further recreations.
        hasEnteredPurchase = savedInstanceState.getBoolean(purchaseKey, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(purchaseKey, hasEnteredPurchase);
    }

    /**
     * Stores deletePhotos = 1, opens EditLocalActivity with the project, isMix = true and the
     * reward flag, then finishes this screen. A non-pro user with pro state 1 on a pro item (pro
     * == 1) is granted hasGetReward before the flag is sent.
     */
    public static void openEditLocal(ZendaRaUploadActivity activity) {
        PrefsManager.getInstance().store.putInt("deletePhotos", 1);
        Intent intent = new Intent(activity, EditLocalActivity.class);
        if (PrefsManager.getInstance().getProState() == 1 && AppSession.instance.mixItem.pro == 1 && !ProUtils.isPro()) {
            activity.hasGetReward = true;
        }
        intent.putExtra("project", activity.project);
        intent.putExtra("isMix", true);
        intent.putExtra("hasGetReward", activity.hasGetReward);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Filters the bitmap with the current group's koloro parameters and hands the result to
     * ProcessBitmapTask on the executor. A null filter result is reported as failure 6, which
     * posts RetryTask.
     */
    public final void productBitmap(Bitmap entryBitmap) {
        Log.d("ServerUploadActivity", "onResultPreparing: 444");
        KoloroFilter.applyFilter(KoloroFilter.createParam(AppSession.instance.currentGroup.koloroParam), entryBitmap, new FilterCallback() {
            @Override
            public void onCallback(Object bitmap, int i) {
                Bitmap b = (Bitmap) bitmap;
                // The input is recycled only when the filter returned a different object; if the
                // same instance came back, recycling it would destroy the result.
                if (b != entryBitmap) {
                    entryBitmap.recycle();
                }
                if (b == null) {
                    reportFailure(6);
                } else {
                    //限制长度
                    b = BitmapUtils.limitMaxSize(b, 200);
                    // Stroke items go through BitmapUtils.compress with 80 and are outlined with a
                    // width computed from the image. They are then scaled to a w by w square,
                    // where w is the compressed bitmap's width, with filtering off. The
                    // intermediate outline bitmap is recycled once the scaled copy exists.
                    if (mixItem.stroke) {
                        b = BitmapUtils.compress(b, 80);
                        int w = b.getWidth();
                        int strokeWidth = ContourUtils.strokeWidth(b);
                        float value = 15f;
                        int strokeColor = 0xfff5f1e6;
                        Bitmap tempBitmap = ContourUtils.drawOutline(b, strokeWidth, value, strokeColor);
                        b = Bitmap.createScaledBitmap(tempBitmap, w, w, false);
                        tempBitmap.recycle();
                    }
                    Runnable runnable = new ProcessBitmapTask(ZendaRaUploadActivity.this, b);
                    TaskExecutor.executor.execute(runnable);
                }
            }

            @Override
            public void onProgress(float v) {

            }
        });
    }

    /**
     * Posts FallbackTask with zero delay; startProcessing uses it when starting local processing
     * throws.
     */
    public final void fallbackToOriginal() {
        TaskExecutor.post(new FallbackTask(ZendaRaUploadActivity.this), 0);
    }

    /**
     * Cancels any earlier timer so only one tick stream from this method runs; the first tick
     * fires at once, then every 2000 ms.
     */
    public final void startProgressTimer() {
        if (progressTimer != null) progressTimer.cancel();
        // A one-element array serves as a mutable counter, since the anonymous TimerTask may
        // capture only effectively final locals; the same array is handed to every ProgressTick.
        final int[] count = {0};
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer callbacks run on a background thread, so the UI work goes through
                // runOnUiThread; the counter advances by one per tick: 0, 1, 2 and so on.
                ZendaRaUploadActivity.this.runOnUiThread(new ProgressTick(ZendaRaUploadActivity.this, count));
                count[0]++;
            }
        }, 0, 2000);
    }

    /**
     * Posts PostProgressTask with the three values. Callers pass (0, 100, 900) for local
     * processing, (0, 66, 320) for the prepare path and (100, 100, 990) when no cartooning is
     * needed.
     */
    public final void postProgress(int start, int step, int target) {
        Runnable runnable = new PostProgressTask(this, start, step, target);
        TaskExecutor.post(runnable, 0);
    }

    /**
     * Marks stage 2 and resets the done and ready flags before handing imagePath to
     * StartProcessingTask, so a repeated call starts from a fresh state.
     */
    public final void startProcessing() {
        try {
            serverTask.taskState = 2;
            processStarted = true;
            processDone = false;
            resultReady = false;

            String imgPath = getIntent().getStringExtra("imagePath");
            Runnable runnable = new StartProcessingTask(ZendaRaUploadActivity.this, imgPath);
            TaskExecutor.executor.execute(runnable);
        } catch (Throwable e) {
            e.printStackTrace();
            fallbackToOriginal();
        }
    }

    /**
     * True only when the user is both logged in and pro; if either condition fails, the result is
     * false.
     */
    public final boolean checkLoginState() {
        if (AccountUtils.isLoggedIn(AppSession.instance.getUser())) {
            if (ProUtils.isPro()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignored once the activity is finishing or destroyed. Codes: 4 upload failed, 5 commit failed
     * and 6 null filter result (both 5 and 6 retry), 9 download failed. Any other code only logs
     * the failure event.
     */
    public final void reportFailure(int taskState) {
        if (isFinishing() || isDestroyed()) return;
        Analytics.logEvent("组合型模板编辑页_loading_失败", "1.2");
        switch (taskState) {
            case 4:
                TaskExecutor.post(new UploadFailedTask(ZendaRaUploadActivity.this), 0);
                break;
            case 5:
            case 6:
                TaskExecutor.post(new RetryTask(ZendaRaUploadActivity.this), 0);
                break;
            case 9:
                TaskExecutor.post(new DownloadFailedTask(ZendaRaUploadActivity.this), 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        onClick(binding.ivBack);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            ConfirmDialog builder = new ConfirmDialog(this);
            String tips = getString(R.string.you_still_have_tasks);
            builder.setMessage(tips);
            builder.setPositiveButton(getString(R.string.exit), new UploadCloseListener(ZendaRaUploadActivity.this));
            String neg = getString(R.string.cancel);
            builder.setNegativeButton(neg, new CancelListener(ZendaRaUploadActivity.this));
            builder.show();
            exitDialogShown = true;
            // Logs which stage the user backed out of; stage 8 and any other value log nothing.
            switch (serverTask.taskState) {
                case 1:
                    Analytics.logEvent("组合型模板编辑页_上传返回", "1.2");
                    break;
                case 2:
                    Analytics.logEvent("组合型模板编辑页_处理返回", "1.2");
                    break;
                case 3:
                    Analytics.logEvent("组合型模板编辑页_下载返回", "1.2");
                    break;
            }
        }
    }

    /**
     * Logged-in pro users redo local processing from the start. Others re-enter the server stage
     * machine at the stored taskState, so the current stage runs again without repeating earlier
     * ones.
     */
    public final void resumeTask() {
        if (checkLoginState()) {
            startProcessing();
        } else {
            advanceTaskState();
        }
    }

    //taskState: 1上传 2处理 3下载 8结果已下载
    public final void advanceTaskState() {
        // Each case starts one asynchronous step, and its success callback advances taskState and
        // re-enters here to start the next step. Each network step checks isFinishing/isDestroyed
        // just before its call, so nothing new starts for a closing screen.
        switch (serverTask.taskState) {
            case 1: {
                // No cartooning needed: the user's source file becomes the result, all flags are
                // set, and the recursive call goes straight to case 8 to run FinishTask.
                if (mixItem.noNeedCartoon) {
                    serverTask.taskState = 8;
                    serverTask.resultPath = userSrcPath;
                    processStarted = true;
                    processDone = true;
                    resultReady = true;
                    advanceTaskState();
                    postProgress(100, 100, 990);
                } else {
                    processStarted = false;
                    processDone = false;
                    resultReady = false;
                    Analytics.logEvent("组合型模板编辑页_上传", "1.2");
                    // Start time for the upload bucket in reportLoadingTime.
                    long st = System.currentTimeMillis();
                    String path = serverTask.resourcePath;
                    CartoonCallback callback = new CartoonCallback() {
                        @Override
                        public void onCallback(Object o, int code) {
                            String url = (String) o;
                            // On success the commit is started before the timing is logged;
                            // reportLoadingTime still sees state 2 while the commit is in flight,
                            // so the time is filed under upload.
                            if (code == 1) {
                                serverTask.taskState = 2;
                                serverTask.zipUrl = url;
                                advanceTaskState();
                                Runnable task = new UploadDoneTask(ZendaRaUploadActivity.this);
                                TaskExecutor.post(task, 0);
                                reportLoadingTime(ZendaRaUploadActivity.this, st);
                            } else {
                                reportFailure(4);
                            }
                        }
                    };
                    if (isFinishing() || isDestroyed())
                        return;
                    ServerManager.getInstance().uploadImageFile(path, new UploadCallback(this, callback));
                }
            }
            break;
            case 2: {
                Analytics.logEvent("组合型模板编辑页_处理", "1.2");
                final long start = System.currentTimeMillis();
                String sourceUrl = serverTask.zipUrl;

                CartoonCallback callback = new CartoonCallback() {
                    @Override
                    public void onCallback(Object downloadUrl, int code) {
                        String url = (String) downloadUrl;
                        // Moving to state 3 starts the download, and the timing that follows is
                        // filed under processing.
                        if (code == 1) {
                            serverTask.taskState = 3;
                            serverTask.resultUrl = url;
                            advanceTaskState();
                            reportLoadingTime(ZendaRaUploadActivity.this, start);
                        } else {
                            reportFailure(5);
                        }
                    }
                };
                if (isFinishing() || isDestroyed())
                    return;
                ServerManager.getInstance().commitTask(sourceUrl, serverTask.tt, new CommitCallback(this, callback));
            }
            break;
            case 3: {
                Analytics.logEvent("组合型模板编辑页_下载", "1.2");
                // Results are saved under a picture folder inside the app's external cache
                // directory.
                String savePath = getExternalCacheDir().getAbsolutePath() + "/picture";
                final long start = System.currentTimeMillis();
                String downloadUrl = serverTask.resultUrl;
                CartoonCallback callback = new CartoonCallback() {
                    @Override
                    public void onCallback(Object path, int code) {
                        String pathStr = (String) path;
                        // State 8 is set before recursing, so case 8 runs FinishTask and
                        // reportLoadingTime files the time under download.
                        if (code == 1) {
                            serverTask.taskState = 8;
                            serverTask.resultPath = pathStr;
                            advanceTaskState();
                            Runnable task = new ResultDoneTask(ZendaRaUploadActivity.this);
                            TaskExecutor.post(task, 0);
                            reportLoadingTime(ZendaRaUploadActivity.this, start);
                        } else {
                            reportFailure(9);
                        }
                    }
                };
                if (isFinishing() || isDestroyed())
                    return;
                DownloadManager.getInstance().download(downloadUrl, savePath, null, new DownloadListener(this, callback));
            }
            break;
            case 8: {
                // FinishTask runs on the background executor, not the main thread, and is skipped
                // once the activity is finishing.
                if (!isFinishing()) {
                    FinishTask task = new FinishTask(ZendaRaUploadActivity.this);
                    TaskExecutor.executor.execute(task);
                }
            }
            break;
        }
    }

    //调用时taskState已进入下一阶段，按刚完成的阶段统计耗时
    public static void reportLoadingTime(ZendaRaUploadActivity activity, final long st) {
        // Buckets elapsed seconds by the stage that just finished. Example: an upload callback
        // 7400 ms after st gives t = 7.4, which is not below 6 but is below 9, so the upload 6_9s
        // event is sent. State 11 uses 5-second steps up to 20 s, then 20–30 s and 30 s and over.
        // Any other state, or a null serverTask, logs nothing.
        if (activity.serverTask != null) {
            long ed = System.currentTimeMillis();
            // Dividing by 1000f keeps fractions, so 2999 ms becomes 2.999 and lands in the 0_3s
            // bucket.
            float t = (ed - st) / 1000f;
            switch (activity.serverTask.taskState) {
                case 2: {
                    if (t < 3) {
                        Analytics.logEvent("组合型模板编辑页_上传_0_3s", "1.2");
                    } else if (t < 6) {
                        Analytics.logEvent("组合型模板编辑页_上传_3_6s", "1.2");
                    } else if (t < 9) {
                        Analytics.logEvent("组合型模板编辑页_上传_6_9s", "1.2");
                    } else if (t < 12) {
                        Analytics.logEvent("组合型模板编辑页_上传_9_12s", "1.2");
                    } else {
                        Analytics.logEvent("组合型模板编辑页_上传_12s以上", "1.2");
                    }
                    break;
                }
                case 3: {
                    if (t < 3) {
                        Analytics.logEvent("组合型模板编辑页_处理_0_3s", "1.2");
                    } else if (t < 6) {
                        Analytics.logEvent("组合型模板编辑页_处理_3_6s", "1.2");
                    } else if (t < 9) {
                        Analytics.logEvent("组合型模板编辑页_处理_6_9s", "1.2");
                    } else if (t < 12) {
                        Analytics.logEvent("组合型模板编辑页_处理_9_12s", "1.2");
                    } else {
                        Analytics.logEvent("组合型模板编辑页_处理_12s以上", "1.2");
                    }
                    break;
                }
                case 8: {
                    if (t < 3) {
                        Analytics.logEvent("组合型模板编辑页_下载_0_3s", "1.2");
                    } else if (t < 6) {
                        Analytics.logEvent("组合型模板编辑页_下载_3_6s", "1.2");
                    } else if (t < 9) {
                        Analytics.logEvent("组合型模板编辑页_下载_6_9s", "1.2");
                    } else if (t < 12) {
                        Analytics.logEvent("组合型模板编辑页_下载_9_12s", "1.2");
                    } else {
                        Analytics.logEvent("组合型模板编辑页_下载_12s以上", "1.2");
                    }
                    break;
                }
                case 11: {
                    if (t < 5) {
                        Analytics.logEvent("组合型模板编辑页_loading_0_5s", "1.2");
                    } else if (t < 10) {
                        Analytics.logEvent("组合型模板编辑页_loading_5_10s", "1.2");
                    } else if (t < 15) {
                        Analytics.logEvent("组合型模板编辑页_loading_10_15s", "1.2");
                    } else if (t < 20) {
                        Analytics.logEvent("组合型模板编辑页_loading_15_20s", "1.2");
                    } else if (t < 30) {
                        Analytics.logEvent("组合型模板编辑页_loading_20_30s以上", "1.2");
                    } else {
                        Analytics.logEvent("组合型模板编辑页_loading_30s以上", "1.2");
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The timer thread would keep posting ticks to a destroyed activity unless it is cancelled
        // here.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // Unregistered before super so that no event reaches the activity after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * These subscribers run on the main thread, only log, and ignore events once the activity is
     * closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ProgressEvent event) {
        if (isFinishing() || isDestroyed()) return;
        Log.d("ServerUploadActivity", "onMessage: 进度" + event.progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DoneEvent event) {
        if (isFinishing() || isDestroyed()) return;
        Log.d("ServerUploadActivity", "onMessage: 是否成功done");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FailureEvent event) {
        if (isFinishing() || isDestroyed()) return;
        Log.d("ServerUploadActivity", "onMessage: 是否成功failed");
    }
}
