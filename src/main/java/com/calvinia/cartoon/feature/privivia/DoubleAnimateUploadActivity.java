/*
 * Sends two local photos to a server for two-person template processing, then opens the animation
 * editor. onCreate reads the session and the intent's two face models and builds a ServerTask in
 * state 1. If the network check passes, it hands work to a background runnable. processTaskState
 * drives each stage by taskState: 1 uploads both images in order, 2 commits both uploaded zips, 3
 * downloads both results, and 8 hands off to background work. Each stage writes its outputs onto
 * serverTask fields that the next stage reads, and failures go to handleError with a stage code.
 */
package com.calvinia.cartoon.feature.privivia;

import com.calvinia.cartoon.App;
import app.calvalor.task.BitmapUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import face.FaceModel;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.template.TemplateLayer;
import com.calvinia.cartoon.bean.AnimateItem;
import prilaren.com.pack.bean.CartoonGroup;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.calvinia.cartoon.util.ResultContract;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.prefs.PrefsManager;

import smiletask.DownloadCallback;
import smiletask.UploadCallback;

import prilaren.com.pack.bean.CartoonCallback;
import prilaren.com.pack.bean.FilterCallback;
import prilaren.com.pack.bean.koloro.KoloroParam;

import app.manager.ProUtils;
import app.resource.manager.AnimateManager;
import app.manager.AppSession;
import app.effect.manager.CartoonManager;
import app.zendara.ZendaRaHelper;
import app.analytics.Analytics;

import org.greenrobot.eventbus.ThreadMode;

import app.effect.manager.KoloroFilter;

import permission.PermissionHelper;

import app.util.download.DownloadManager;
import app.util.TaskExecutor;

import app.imageproc.event.DoneEvent;
import app.imageproc.event.FailureEvent;
import app.imageproc.event.ProgressEvent;

/**
 * 双人模板上传及在线处理页面
 */
public class DoubleAnimateUploadActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultCode = 0;
    public ActivityEditServerUploadBinding binding;
    /**
     * startTask sets isUploading to true and clears the other two flags; state 1 of
     * processTaskState clears all three.
     */
    public boolean isUploading = false;
    public boolean isProcessing = false;
    public boolean isDownloading = false;
    public boolean isExiting = false;
    public boolean isCancelled = false;
    public boolean isRetrying = false;
    public boolean isPaused = false;
    /**
     * Saved in onSaveInstanceState; when it comes back true, onCreate returns early and skips
     * building the task.
     */
    public boolean hasEnterPurchase = false; //是否进入过内购页
    /**
     * Captured once when the instance is constructed, so it measures from object creation rather
     * than from any single stage.
     */
    public final long startTime = System.currentTimeMillis();

    public DoubleMixItem doubleMixItem; //双人模板项
    public AnimateItem animateItem;
    public CartoonGroup cartoonGroup;
    //在线处理task
    public ServerTask serverTask;
    /**
     * Forwarded unchanged to PriviViaActivity as the "project" extra in openPriviVia.
     */
    public Project project;
    public Timer uploadTimer;
    /**
     * Replaced on every startPollTimer call, after the previous timer is cancelled.
     */
    public Timer pollTimer; //轮询计时器
    /**
     * Filled from the "faceModel1" and "faceModel2" intent extras in onCreate; null before that.
     */
    public FaceModel faceModel1 = null;
    public FaceModel faceModel2 = null;
    // 结果图
    public Bitmap resultBitmap;
    public List<TemplateLayer> templateLayers;
    public Project templateProject;


    /**
     * Registered in onCreate before the early return at the saved-state check, because Android
     * only accepts registerForActivityResult before the activity is started, including after
     * recreation.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Comes either from the launcher result's "hasGetReward" extra or from the override in
     * openPriviVia, and is passed on to the editor.
     */
    public boolean hasGetReward;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The on-screen back button and onBackPressed both land here, so both show the same
        // confirm dialog.
        switch (view.getId()) {
            case R.id.iv_back:  //页面中的返回键
                ConfirmDialog mConfirmDialog = new ConfirmDialog(this);
                mConfirmDialog.setMessage(getString(R.string.you_still_have_tasks));
                mConfirmDialog.setNegativeButton(getString(R.string.exit), (d, which) -> {
                    d.dismiss();
                    finish();
                });
                mConfirmDialog.setPositiveButton(getString(R.string.cancel), (d, which) -> {
                    d.dismiss();
                    isExiting = false;
                });
                mConfirmDialog.show();
                // Set as soon as the dialog is shown, before the user picks exit or cancel.
                isExiting = true;
                int taskState = serverTask.taskState;
                break;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered before any early finish, so the unregister in onDestroy always has a matching
        // registration.
        EventBus.getDefault().register(this);

        AppSession session = AppSession.instance;
        //会话数据缺失时直接结束页面
        if (session.sessionData == null) {
            finish();
            return;
        }
        //获取两张图片的FaceModel
        faceModel1 = (FaceModel) getIntent().getSerializableExtra("faceModel1");
        faceModel2 = (FaceModel) getIntent().getSerializableExtra("faceModel2");
        adaptTopBar(binding.rlTopBar);

        //返回结果：未获得奖励且为付费模板时结束，否则进入编辑页
        resultLauncher = registerForActivityResult(new ResultContract(), result -> {
            // Example with ads enabled: a result with hasGetReward false and pro 1 finishes the
            // page; the same result with pro 0 opens the editor. With no result, pro 1 finishes
            // and any other pro value opens the editor.
            if (!ProUtils.isPro()) {
                if (result != null) {
                    hasGetReward = result.getBooleanExtra("hasGetReward", false);
                    if (!hasGetReward && doubleMixItem.pro == 1) {
                        finish();
                    } else {
                        // 继续编辑。
                        openPriviVia();
                    }

                } else {
                    if (doubleMixItem.pro != 1) {
                        openPriviVia();
                    } else {
                        finish();
                    }
                }
            } else {
                openPriviVia();
            }
        });

        // A restored instance whose purchase flag was saved as true stops here, so the click
        // listener, item lookups, server task and network check are not set up again.
        if (savedInstanceState != null && savedInstanceState.getBoolean("hasEnterPurchaseKey")) {
            return;
        }


        binding.ivBack.setOnClickListener(this); //返回键的点击监听
        animateItem = session.animateItem;
        // The lookups chain animateItem.doubleMixId to doubleMixItem, then cartoonGroupId to
        // cartoonGroup, whose cartoonType becomes serverTask.tt and is sent with every commit.
        doubleMixItem = AnimateManager.instance.getDoubleMixItem(animateItem.doubleMixId);
        cartoonGroup = CartoonManager.instance.findGroupById(doubleMixItem.cartoonGroupId);
        //创建服务器任务类
        serverTask = new ServerTask();
        serverTask.tt = cartoonGroup.cartoonType;
        // The two uploads are the chosen faces' crops.
        serverTask.resourcePath = faceModel1.cropPath;
        serverTask.resourcePath2 = faceModel2.cropPath;
        // State 1 selects the upload branch of processTaskState.
        serverTask.taskState = 1;
        //检测网络连接
        checkNetworkAndStart();
        binding.rlNative.setVisibility(View.GONE);

        if (!ProUtils.isPro()) {
            Context context = App.context;
            PermissionHelper.request(this, 1, () -> {
            });
        }
    }

    /**
     * The runnable receives totalProgress before futureLoadProgress, which is the reverse of this
     * method's parameter order.
     */
    public final void postProgress(final int taskState, final int futureLoadProgress, final int totalProgress) {
        TaskExecutor.post(() -> {
        }, 0);
    }

    public final void startPollTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        // A one-element array lets the anonymous TimerTask change a counter captured from this
        // method. The first tick fires immediately and later ticks follow every 2000 ms.
        final int[] pollCount = new int[]{0};
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Inside run, `this` is the TimerTask, not the activity. The counter is
                // incremented on the timer thread after the post, so the UI runnable may see the
                // value already advanced.
                runOnUiThread(() -> postProgress(serverTask.taskState, pollCount[0], 0));
                pollCount[0]++;
            }
        }, 0, 2000);
    }

    /**
     * Nothing is sent once the activity is finishing or destroyed. On success the task id reaches
     * the callback with retCode 1. On error handleError(5) runs instead of the callback, so
     * callers' failure branches never see a commit error from here.
     */
    public final void commitServerTask(String zipUrl, final CartoonCallback<String> callback) {
        if(!isFinishing() && !isDestroyed()) {
            ServerManager.getInstance().commitTask(zipUrl, serverTask.tt, new ServerManager.CommitTaskCallback() {
                @Override
                public void commitSuccess(String taskId) {
                    callback.onCallback(taskId, 1);
                }

                @Override
                public void onError() {
                    handleError(5);
                }
            });
        }
    }

    public final void processBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
        // Both bitmaps are filtered with the same KoloroParam, built once from the group's
        // settings.
        KoloroParam koloroParam = KoloroFilter.createParam(cartoonGroup.koloroParam);
        KoloroFilter.applyFilter(koloroParam, bitmap1, new FilterCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onCallback(Object o, int retCode) {
                Bitmap filterBitmap1 = (Bitmap) o;
                resultBitmap = filterBitmap1;
                // The original is recycled only when the filter returned a different object, since
                // recycling a returned-as-is bitmap would destroy the result. A null result also
                // differs from bitmap1, so the source is recycled before the error is raised.
                if (filterBitmap1 != bitmap1) {
                    bitmap1.recycle();
                }
                if (filterBitmap1 == null) {
                    handleError(6);
                } else {
                    // The second filter starts only after the first succeeds, so the two filters
                    // never run at the same time.
                    KoloroFilter.applyFilter(koloroParam, bitmap2, new FilterCallback() {
                        @Override
                        public void onProgress(float progress) {
                        }

                        @Override
                        public void onCallback(Object o2, int retCode2) {
                            Bitmap filterBitmap2 = (Bitmap) o2;
                            if (filterBitmap2 != bitmap2) {
                                bitmap2.recycle();
                            }
                            if (filterBitmap2 == null) {
                                handleError(6);
                            } else {
                                ZendaRaHelper.getInstance().startDoubleMix(doubleMixItem, filterBitmap1, filterBitmap2, (mixed, code) -> {
                                    if (mixed == null) {
                                        handleError(6);
                                        return;
                                    }
                                    project = mixed;
                                    serverTask.taskState = 8;
                                    processTaskState();
                                });
                            }
                        }
                    });
                }
            }

        });

    }

    public final void checkNetworkAndStart() {
        // When offline, a retry/exit dialog is shown and nothing runs. When online, work continues
        // on a background thread.
        if (!BitmapUtils.isNetworkConnected(this)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(getString(R.string.please_check_your_network));
            dialog.setTitle(getString(R.string.failed_to_upload));
            dialog.setNegativeButton(getString(R.string.exit), (d, which) -> {
                d.dismiss();
                finish();
            });
            dialog.setPositiveButton(getString(R.string.try_again), (d, which) -> {
                d.dismiss();
                checkNetworkAndStart();
            });
            dialog.show();
        } else {
            TaskExecutor.executor.execute(this::processTaskState);
        }
    }

    @Override
    public final void onBackPressed() {
        // Routing to onClick without calling super means a back press never closes the page
        // directly; only the dialog's buttons can.
        onClick(binding.ivBack);
    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration at the top of onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ProgressEvent event) {
        // All three subscribers only log, and they drop events that arrive while the page is
        // finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d("DoubleUploadActivity", "onMessage: 进度" + event.progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DoneEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d("DoubleUploadActivity", "onMessage: 是否成功done");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FailureEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d("DoubleUploadActivity", "onMessage: 是否成功failed");
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate checks this key itself, because Android calls onRestoreInstanceState only after
        // onCreate has returned.
        outState.putBoolean("hasEnterPurchaseKey", hasEnterPurchase);
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        hasEnterPurchase = savedInstanceState.getBoolean("hasEnterPurchaseKey", false);
    }

    /**
     * Codes come from the stages: 4 from the first upload failing, 5 from a commit failing, 6 from
     * a null filter result, 9 from the first download failing. Codes 5 and 6 share one handler.
     * Any other code only logs the failure event.
     */
    public final void handleError(int retryCode) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Analytics.logEvent("双人模板编辑页_loading_失败");
        if (retryCode == 4) {
            TaskExecutor.post(() -> showFailure(R.string.failed_to_upload), 0);
        } else if (retryCode == 5 || retryCode == 6) {
            TaskExecutor.post(() -> showFailure(R.string.failed_to_apply), 0);
        } else if (retryCode == 9) {
            TaskExecutor.post(() -> showFailure(R.string.failed_to_download), 0);
        }
    }

    /** The failure dialog of handleError: exit closes the page, try again resumes the stage. */
    public final void showFailure(int titleId) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.please_check_your_network));
        dialog.setTitle(getString(titleId));
        dialog.setNegativeButton(getString(R.string.exit), (d, which) -> {
            d.dismiss();
            finish();
        });
        dialog.setPositiveButton(getString(R.string.try_again), (d, which) -> {
            d.dismiss();
            checkNetworkAndStart();
        });
        dialog.show();
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    public final void startTask() {
        try {
            // State 2 is set before the background work starts, so that work sees the commit
            // stage. A Throwable thrown while scheduling is reported on the main thread.
            serverTask.taskState = 2;
            isUploading = true;
            isProcessing = false;
            isDownloading = false;

            TaskExecutor.executor.execute(this::processTaskState);
        } catch (Throwable e) {
            e.printStackTrace();
            TaskExecutor.post(this::finish, 0);
        }
    }

    public final void processTaskState() {
        // Each branch chains its two requests: the second starts only inside the first one's
        // success callback, so a failure on the first item stops the pair.
        if (serverTask.taskState == 1) {
            isUploading = false;
            isProcessing = false;
            isDownloading = false;
            Analytics.logEvent("双人模板编辑页_上传");
            long payloadStartTime = System.currentTimeMillis();
            String resourcePath = serverTask.resourcePath;
            CartoonCallback uploadCallback = new CartoonCallback() {
                @Override
                public void onCallback(final Object zipUrl, int retCode) {
                    // A callback arriving after the page started closing calls finish() and drops
                    // the result.
                    if(isFinishing() || isDestroyed()) {
                        finish();
                        return;
                    }
                    if (retCode == 1) {
                        // The first upload's URL is kept for commit; the second image is uploaded
                        // only after this one succeeds.
                        serverTask.zipUrl = (String) zipUrl;
                        String resourcePath2 = serverTask.resourcePath2;
                        CartoonCallback secondUploadCallback = new CartoonCallback() {
                            @Override
                            public void onCallback(Object zipUrl2, int retCode2) {
                                if (isFinishing() || isDestroyed()) {
                                    finish();
                                    return;
                                }
                                if (retCode2 == 1) {
                                    serverTask.zipUrl2 = (String) zipUrl2;
                                    startTask();
                                } else {
                                    handleError(4);
                                }
                            }
                        };
                        if (!isFinishing() && !isDestroyed()) {
                            ServerManager.getInstance().uploadImageFile(resourcePath2, new UploadCallback(DoubleAnimateUploadActivity.this, secondUploadCallback));
                        }
                    } else {
                        handleError(4);
                    }
                }
            };
            if (!isFinishing() && !isDestroyed()) {
                ServerManager.getInstance().uploadImageFile(resourcePath, new UploadCallback(this, uploadCallback));
            }

        } else if (serverTask.taskState == 2) {
            Analytics.logEvent("双人模板编辑页_处理");
            long payloadStartTime = System.currentTimeMillis();
            commitServerTask(serverTask.zipUrl, new CartoonCallback() {
                @Override
                public void onCallback(final Object resultUrl, int retCode) {
                    if(isFinishing() || isDestroyed()) {
                        finish();
                        return;
                    }
                    if (retCode == 1) {
                        // The first commit's returned id is stored as resultUrl, which state 3
                        // downloads; zipUrl2 is committed only after this.
                        serverTask.resultUrl = (String) resultUrl;
                        commitServerTask(serverTask.zipUrl2, new CartoonCallback() {
                            @Override
                            public void onCallback(Object resultUrl2, int retCode2) {
                                if (isFinishing() || isDestroyed()) {
                                    finish();
                                    return;
                                }
                                serverTask.resultUrl2 = (String) resultUrl2;
                                serverTask.taskState = 3;
                                processTaskState();
                            }
                        });
                    } else {
                        handleError(5);
                    }
                }
            });
        } else if (serverTask.taskState == 3) {
            Analytics.logEvent("双人模板编辑页_下载");
            // Both downloads write into the same "/picture" folder under the external cache
            // directory.
            String outputDir = getExternalCacheDir().getAbsolutePath() + "/picture";
            long payloadStartTime = System.currentTimeMillis();
            String resultUrl = serverTask.resultUrl;
            CartoonCallback downloadCallback = new CartoonCallback() {
                @Override
                public void onCallback(final Object path, int retCode1) {
                    if (isFinishing() || isDestroyed()) {
                        finish();
                        return;
                    }
                    if (retCode1 == 1) {
                        // The first download's local path is stored before the second download of
                        // resultUrl2 begins.
                        serverTask.resultPath = (String) path;
                        String resultUrl2 = serverTask.resultUrl2;
                        CartoonCallback secondDownloadCallback = new CartoonCallback() {
                            @Override
                            public void onCallback(Object path2, int retCode2) {
                                if (isFinishing() || isDestroyed()) {
                                    finish();
                                    return;
                                }
                                if (retCode2 == 1) {
                                    processBitmaps(BitmapFactory.decodeFile(serverTask.resultPath),
                                            BitmapFactory.decodeFile((String) path2));
                                } else {
                                    handleError(9);
                                }
                            }
                        };
                        if (!isFinishing() && !isDestroyed()) {
                            DownloadManager.getInstance().download(resultUrl2, outputDir, null, new DownloadCallback(DoubleAnimateUploadActivity.this, secondDownloadCallback));
                        }
                    } else {
                        handleError(9);
                    }
                }
            };
            if (!isFinishing() && !isDestroyed()) {
                DownloadManager.getInstance().download(resultUrl, outputDir, null, new DownloadCallback(this, downloadCallback));
            }
        } else if (serverTask.taskState == 8) {
            // Unlike the other branches, only isFinishing is checked here, not isDestroyed.
            if(isFinishing())
                return;
            TaskExecutor.executor.execute(() -> runOnUiThread(this::openPriviVia));
        }
    }
    /**
     * Elapsed seconds are put into buckets by stage: state 2 logs upload buckets, 3 processing, 8
     * download and 11 loading. Any other state, or a null serverTask, logs nothing. Example:
     * started 7.5 s ago in state 3, 7.5 < 9 but not < 6, so "处理_6_9s" is logged.
     */
    public static void logElapsedTime(DoubleAnimateUploadActivity activity, long startTime) {
        if (activity.serverTask != null) {
            long errorTime = System.currentTimeMillis();
            long elapsedTime = errorTime - startTime;
            float elapsedTimeInSeconds = elapsedTime / 1000.0f;
            int taskState = activity.serverTask.taskState;
            if (taskState != 2) {
                if (taskState != 3) {
                    if (taskState != 8) {
                        if (taskState == 11) {

                            // Loading uses 5-second steps up to 20, then 20–30 s and 30 s or more.
                            // Example: 25 s falls into the 20_30s bucket.
                            if (elapsedTimeInSeconds < 5) {
                                Analytics.logEvent("双人模板编辑页_loading_0_5s");


                            } else if (elapsedTimeInSeconds < 10) {
                                Analytics.logEvent("双人模板编辑页_loading_5_10s");

                            } else if (elapsedTimeInSeconds < 15) {
                                Analytics.logEvent("双人模板编辑页_loading_10_15s");


                            } else if (elapsedTimeInSeconds < 20) {
                                Analytics.logEvent("双人模板编辑页_loading_15_20s");


                            } else if (elapsedTimeInSeconds < 30) {
                                Analytics.logEvent("双人模板编辑页_loading_20_30s以上");


                            } else {
                                Analytics.logEvent("双人模板编辑页_loading_30s以上");

                            }
                        }
                    } else {
                        //下载状态
                        if (elapsedTimeInSeconds < 3) {
                            // Bounds are strict, so exactly 12.0 s goes to the 12s以上 bucket.
                            Analytics.logEvent("双人模板编辑页_下载_0_3s");

                        } else if (elapsedTimeInSeconds < 6) {
                            Analytics.logEvent("双人模板编辑页_下载_3_6s");

                        } else if (elapsedTimeInSeconds < 9) {
                            Analytics.logEvent("双人模板编辑页_下载_6_9s");

                        } else if (elapsedTimeInSeconds < 12) {
                            Analytics.logEvent("双人模板编辑页_下载_9_12s");

                        } else {
                            Analytics.logEvent("双人模板编辑页_下载_12s以上");

                        }
                    }
                } else {
                    if (elapsedTimeInSeconds < 3) {
                        Analytics.logEvent("双人模板编辑页_处理_0_3s");

                    } else if (elapsedTimeInSeconds < 6) {
                        Analytics.logEvent("双人模板编辑页_处理_3_6s");

                    } else if (elapsedTimeInSeconds < 9) {
                        Analytics.logEvent("双人模板编辑页_处理_6_9s");

                    } else if (elapsedTimeInSeconds < 12) {
                        Analytics.logEvent("双人模板编辑页_处理_9_12s");

                    } else {
                        Analytics.logEvent("双人模板编辑页_处理_12s以上");

                    }
                }
            } else {
                // Upload buckets use the same 3-second steps as processing and download.
                if (elapsedTimeInSeconds < 3) {
                    Analytics.logEvent("双人模板编辑页_上传_0_3s");

                } else if (elapsedTimeInSeconds < 6) {
                    Analytics.logEvent("双人模板编辑页_上传_3_6s");

                } else if (elapsedTimeInSeconds < 9) {
                    Analytics.logEvent("双人模板编辑页_上传_6_9s");

                } else if (elapsedTimeInSeconds < 12) {
                    Analytics.logEvent("双人模板编辑页_上传_9_12s");

                } else {
                    Analytics.logEvent("双人模板编辑页_上传_12s以上");

                }
            }
        }
    }

    public final void openPriviVia() {
        // Written before the editor starts, so the preference is already set when
        // PriviViaActivity opens.
        PrefsManager.getInstance().store.putInt("deletePhotos", 1);
        Intent intent = new Intent(this, PriviViaActivity.class);
        // The flag is forced to true only when that call returns 1, the animate item is pro and
        // ads are enabled; otherwise the earlier value is kept.
        if (PrefsManager.getInstance().getProState() == 1 &&
                animateItem.pro == 1 && !ProUtils.isPro()) {
            hasGetReward = true;
        }
        intent.putExtra("project", project);
        intent.putExtra("hasGetReward", hasGetReward);
        startActivity(intent);
        // Finishing here removes this page from the back stack, so leaving the editor does not
        // return to the upload screen.
        finish();
    }
}
