/*
 * Runs the two-photo server pipeline for a double template and then hands off to the local editor.
 * onCreate builds a ServerTask at state 1, and checkNetworkAndStart calls runCurrentStep on a
 * background thread. In that method state 1 uploads both images, 2 commits both, 3 downloads and
 * filters both, and 8 opens the editor. Each stage stores its URLs or paths in serverTask,
 * advances taskState and calls runCurrentStep again from its last success callback; the two images
 * of a stage are handled one after the other. Any failure goes to handleError, whose retry
 * re-enters runCurrentStep at the unchanged taskState, so the failed stage restarts from its first
 * image.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import com.calvinia.cartoon.App;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import smiletask.DownloadCallback;
import smiletask.UploadCallback;

import com.garviria.picsfeature.bean.Project;
import prilaren.com.pack.bean.CartoonGroup;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.calvinia.cartoon.util.ResultContract;

import app.util.download.DownloadManager;
import app.util.TaskExecutor;

import app.manager.ProUtils;
import app.manager.AppSession;
import app.effect.manager.CartoonManager;
import app.analytics.Analytics;

import app.imageproc.event.DoneEvent;
import app.imageproc.event.FailureEvent;
import app.imageproc.event.ProgressEvent;

import face.FaceModel;

import app.effect.manager.KoloroFilter;
import app.zendara.ZendaRaHelper;

import java.util.Timer;
import java.util.TimerTask;

import prilaren.com.pack.bean.CartoonCallback;
import prilaren.com.pack.bean.FilterCallback;
import prilaren.com.pack.bean.koloro.KoloroParam;

import app.calvalor.task.BitmapUtils;

import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionHelper;

import app.prefs.PrefsManager;

/**
 * 双人模板上传页面
 */
public class DoubleUploadActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DoubleUploadActivity";

    /**
     * Bundle key for hasEnterPurchase. onSaveInstanceState writes it, and it is read both in
     * onRestoreInstanceState and directly in onCreate, where a true value skips the whole task
     * setup.
     */
    private static final String HAS_ENTER_PURCHASE_KEY = "hasEnterPurchaseKey";
    public Timer timeoutTimer;
    public ActivityEditServerUploadBinding binding;
    // 当前任务
    public ServerTask serverTask;
    // 当前双人模板映射项
    public DoubleMixItem mixItem;
    // 对应的卡通分组
    public CartoonGroup cartoonGroup;
    /**
     * Repeating two-second timer created by startPolling. Every error dialog in handleError
     * cancels it, and startPolling cancels any earlier one before replacing it.
     */
    public Timer pollTimer;
    //正在上传任务
    public boolean isUploading = false;
    //正在查询任务
    public boolean isProcessing = false;
    //正在下载zip
    public boolean isDownloading = false;
    //点击了退出按钮，正在询问
    public boolean hasPendingExit = false;
    public boolean isTaskCancelled = false;
    //断网了
    public boolean isNetworkError = false;
    public boolean isRetrying = false;
    public boolean hasEnterPurchase = false;
    //创造时间
    public final long createTime = System.currentTimeMillis();
    /**
     * Comes from the result Intent of resultLauncher, or is forced to true in openEditLocal. It is
     * passed to EditLocalActivity as the hasGetReward extra.
     */
    public boolean hasGetReward;
    // 要编辑的工程
    public Project project;
    /**
     * Holds the filtered left image from applyKoloroFilter; a null there counts as a filter
     * failure and leads to error code 6.
     */
    public Bitmap resultBitmap;
    public ActivityResultLauncher<Intent> resultLauncher;
    // 传入的人脸模型
    public FaceModel leftFaceModel = null;
    public FaceModel rightFaceModel = null;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 事件总线注册
        EventBus.getDefault().register(this);
        AppSession instance = AppSession.instance;
        // With no source data in the session there is nothing to upload, so the page closes at
        // once. It is already registered on the event bus at this point, and onDestroy unregisters
        // it.
        if (instance.sessionData == null) {
            finish();
            return;
        }

        // 人脸模型
        leftFaceModel = (FaceModel) getIntent().getSerializableExtra("faceModel1");
        // Both models come from the starting Intent as Serializable extras; either one is null
        // when its extra is absent.
        rightFaceModel = (FaceModel) getIntent().getSerializableExtra("faceModel2");

        adaptTopBar(binding.rlTopBar);

        // The result callback chooses between opening the editor and finishing. Ad-free users
        // always go on. Otherwise, with a result Intent, a pro item (pro == 1) goes on only if
        // hasGetReward came back true; for example, pro 1 with no reward finishes. Without a
        // result Intent, only non-pro items go on.
        resultLauncher = registerForActivityResult(
                new ResultContract(),
                result -> {
                    if (!ProUtils.isPro()) {
                        if (result != null) {
                            hasGetReward = result.getBooleanExtra("hasGetReward", false);
                            if (!hasGetReward && mixItem.pro == 1) {
                                finish();
                            } else {
                                openEditLocal(this);
                            }
                        } else {
                            if (mixItem.pro != 1) {
                                openEditLocal(this);
                            } else {
                                finish();
                            }
                        }
                    } else {
                        openEditLocal(this);
                    }
                }
        );

        // Setup runs only for a new activity or one saved with hasEnterPurchase false. A restored
        // true value leaves mixItem, cartoonGroup and serverTask unset and attaches no back
        // listener.
        if (savedInstanceState != null && savedInstanceState.getBoolean(HAS_ENTER_PURCHASE_KEY)) {
        } else {
            binding.ivBack.setOnClickListener(this);

            // 开始初始化
            mixItem = instance.doubleMixItem;
            // The group supplies the server task type tt here and, later, the koloro parameters
            // used by applyKoloroFilter.
            cartoonGroup = CartoonManager.instance.findGroupById(mixItem.cartoonGroupId);
            serverTask = new ServerTask();
            serverTask.tt = cartoonGroup.cartoonType;
            // The two uploads are the chosen faces' crops.
            serverTask.resourcePath = leftFaceModel.cropPath;
            serverTask.resourcePath2 = rightFaceModel.cropPath;
            // State 1 makes the first runCurrentStep start with the two uploads.
            serverTask.taskState = 1;
            checkNetworkAndStart();

            binding.rlNative.setVisibility(View.GONE);

            // Only users who are not ad-free are asked for permission 1. The empty callback means
            // the answer has no effect on the pipeline.
            if (!ProUtils.isPro()) {
                Context appContext = App.context;
                PermissionHelper.request(this, 1, () -> {
                });
            }
        }
    }

    /**
     * 检查网络并开始
     */
    public final void checkNetworkAndStart() {
        // When offline, shows a dialog whose retry button calls this method again, so it repeats
        // until the user connects or exits. When online, it clears isNetworkError and runs the
        // current stage off the main thread, resuming at whatever taskState holds.
        if (!BitmapUtils.isNetworkConnected(this)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(getString(R.string.please_check_your_network));
            dialog.setTitle(getString(R.string.failed_to_upload));
            // 直接结束当前页面
            dialog.setNegativeButton(getString(R.string.exit), (d, which) -> { d.dismiss();
                finish();
            });
            dialog.setPositiveButton(getString(R.string.try_again), (d, which) -> { d.dismiss();
                checkNetworkAndStart();
            });
            dialog.show();
        } else {
            TaskExecutor.executor.execute(() -> {
                isNetworkError = false;
                runCurrentStep();
            });
        }
    }

    /**
     * 处理错误
     */
    public final void handleError(int state) {
        // Does nothing once the page is closing, so callbacks that arrive late show no dialog.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // The failure event is logged for every code, including codes the switch below ignores.
        Analytics.logEvent("双人模板编辑页_loading_失败");

        // 任务执行返回错误
        switch (state) {
            // Code 4 comes from a failed upload in stage 1. Each case builds its dialog on the
            // main thread because this method is called from network and filter callbacks.
            case 4:
                TaskExecutor.post(() -> {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setMessage(getString(R.string.please_check_your_network));
                    dialog.setTitle(getString(R.string.failed_to_upload));
                    dialog.setNegativeButton(getString(R.string.exit), (d, which) -> { d.dismiss();
                        finish();
                    });
                    dialog.setPositiveButton(getString(R.string.try_again), (d, which) -> { d.dismiss();
                        // 防止按钮快速点击
                        if (!isUploading) {
                            isNetworkError = false;
                            checkNetworkAndStart();
                        }
                    });
                    dialog.show();

                    // Set after the dialog is shown; the retry button clears it again before
                    // restarting. The poll timer is stopped so that no progress ticks run during
                    // the error.
                    isNetworkError = true;
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                }, 0);
                break;
            // Code 5 is a failed commit in stage 2 and code 6 a failed filter after the downloads,
            // and both use the apply-failure dialog. After code 6 taskState is still 3, so a retry
            // downloads both images again before filtering.
            case 5:
            case 6:
                TaskExecutor.post(() -> {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setMessage(getString(R.string.please_check_your_network));
                    dialog.setTitle(getString(R.string.failed_to_apply));
                    dialog.setNegativeButton(getString(R.string.exit), (d, which) -> { d.dismiss();
                        finish();
                    });
                    dialog.setPositiveButton(getString(R.string.try_again), (d, which) -> { d.dismiss();
                        // 防止按钮快速点击
                        if (!isProcessing) {
                            isNetworkError = false;
                            checkNetworkAndStart();
                        }
                    });
                    dialog.show();

                    isNetworkError = true;
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                }, 0);
                break;
            // Code 9 is a failed download in stage 3; because taskState stays 3, a retry downloads
            // both results again, starting with the first.
            case 9:
                TaskExecutor.post(() -> {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setMessage(getString(R.string.please_check_your_network));
                    dialog.setTitle(getString(R.string.failed_to_download));
                    dialog.setNegativeButton(getString(R.string.exit), (d, which) -> { d.dismiss();
                        finish();
                    });
                    dialog.setPositiveButton(getString(R.string.try_again), (d, which) -> { d.dismiss();
                        // 防止按钮快速点击
                        if (!isDownloading) {
                            isNetworkError = false;
                            checkNetworkAndStart();
                        }
                    });
                    dialog.show();

                    isNetworkError = true;
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                }, 0);
                break;
        }
    }


    /**
     * 在主线程更新进度
     */
    public final void notifyProgress(int state, int pro, int maxPro) {
        TaskExecutor.post(() -> {
        }, 0);
    }

    /**
     * 轮询两秒询问一次进度
     */
    public final void startPolling() {
        // Cancelling first keeps only one poll timer alive.
        if (pollTimer != null) {
            pollTimer.cancel();
        }

        // A one-element array lets the anonymous TimerTask change the count, which it could not do
        // with a captured local int.
        final int[] totalQueryCount = {0};
        pollTimer = new Timer();
        // The task runs at once and then 2000 ms after each run, on the Timer's own thread, which
        // is why the progress call is posted to the UI thread.
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> notifyProgress(serverTask.taskState, totalQueryCount[0], 0));
                totalQueryCount[0]++;
            }
        }, 0, 2000);
    }

    /**
     * 是否满足Pro的条件
     */
    public final boolean isPro() {
        // Returns true only when the user is pro.
        AppSession instance = AppSession.instance;
        if (!ProUtils.isPro()) {
            return false;
        }
        if (ProUtils.isPro()) {
            Context context = App.context;
            return true;
        }
        return false;
    }

    /**
     * 提交任务，到达成功状态
     */
    public final void commitServerTask(String zipUrl, CartoonCallback<String> callback) {
        // A closing page skips the request and never calls callback, which ends the stage chain.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Success always hands result 1 to callback. Errors go straight to handleError(5) and
        // never reach callback, so callback only ever receives 1 from this method.
        ServerManager.getInstance().commitTask(zipUrl, serverTask.tt, new ServerManager.CommitTaskCallback() {
            @Override
            public void commitSuccess(String resultUrl) {
                callback.onCallback(resultUrl, 1);
            }

            @Override
            public void onError() {
                handleError(5);
            }
        });
    }


    @Override
    public final void onBackPressed() {
        // System back goes through the same confirmation dialog as the back icon instead of
        // closing the page directly.
        onClick(binding.ivBack);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Exit finishes the page and cancel keeps it open; the running stage is not paused while
        // the dialog is up.
        switch (v.getId()) {
            case R.id.iv_back:
                // 返回
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage(getString(R.string.you_still_have_tasks));
                dialog.setNegativeButton(getString(R.string.exit), (d, which) -> { d.dismiss();
                    finish();
                });
                dialog.setPositiveButton(getString(R.string.cancel), (d, which) -> { d.dismiss();
                    // 继续任务
                    hasPendingExit = false;
                });
                dialog.show();

                hasPendingExit = true;
                int taskState = serverTask.taskState;
                break;
        }
    }

    /**
     * Unregistering here pairs with the registration at the start of onCreate, which happens even
     * when onCreate finishes early.
     */
    @Override
    public final void onDestroy() {
        // 注销事件总线
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Event bus handlers run on the main thread and only log. The closing check keeps them silent
     * once the page is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ProgressEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d(TAG, "onMessage: 进度" + event.progress);
    }

    /**
     * Runs after onCreate, so the setup decision in onCreate reads the Bundle itself rather than
     * this field.
     */
    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        hasEnterPurchase = savedInstanceState.getBoolean(HAS_ENTER_PURCHASE_KEY, false);
    }

    /**
     * Keeps hasEnterPurchase across recreation so that onCreate can skip a second setup.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(HAS_ENTER_PURCHASE_KEY, hasEnterPurchase);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DoneEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d(TAG, "onMessage: 是否成功done");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FailureEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d(TAG, "onMessage: 是否成功failed");
    }

    /**
     * 开始处理
     */
    public final void startProcessing() {
        // Called from the second upload's success callback. It moves the task to state 2, sets
        // isUploading and runs the commit stage on a background thread. Anything thrown while
        // scheduling closes the page on the main thread.
        try {
            serverTask.taskState = 2;
            isUploading = true;
            isProcessing = false;
            isDownloading = false;
            TaskExecutor.executor.execute(() -> runCurrentStep());
        } catch (Throwable throwable) {
            throwable.printStackTrace();

            TaskExecutor.post(() -> finish(), 0);
        }
    }

    /**
     * Dispatches on taskState, and states other than 1, 2, 3 and 8 do nothing. Each stage's last
     * success callback advances taskState and calls this method again, so it re-enters itself on
     * that callback's thread rather than looping.
     */
    public final void runCurrentStep() {
        switch (serverTask.taskState) {
            case 1:
                // Starting stage 1 clears all three busy flags, so every retry button works again
                // from here.
                isUploading = false;
                isProcessing = false;
                isDownloading = false;

                // 正在上传
                Analytics.logEvent("双人模板编辑页_上传");

                long uploadTime = System.currentTimeMillis();
                String resourcePath = serverTask.resourcePath;
                // The first upload's callback starts the second, so resourcePath is always sent
                // before resourcePath2. A failure in either gives code 4 without trying the other.
                CartoonCallback<String> onUploadedOne = new CartoonCallback<String>() {
                    @Override
                    public void onCallback(String url, int result) {
                        // If the page closed while a request was in flight, finish is called and
                        // the chain stops. Every step callback below does the same.
                        if (isFinishing() || isDestroyed()) {
                            finish();
                            return;
                        }
                        // Result 1 counts as success, and the returned url becomes zipUrl, the
                        // input to the first commit in stage 2.
                        if (result == 1) {
                            serverTask.zipUrl = url;
                            String resourcePath2 = serverTask.resourcePath2;
                            CartoonCallback<String> onUploadedTwo = new CartoonCallback<String>() {
                                @Override
                                public void onCallback(String url, int result) {
                                    if (isFinishing() || isDestroyed()) {
                                        finish();
                                        return;
                                    }
                                    if (result == 1) {
                                        serverTask.zipUrl2 = url;
                                        startProcessing();
                                    } else {
                                        handleError(4);
                                    }
                                }
                            };
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            ServerManager.getInstance().uploadImageFile(resourcePath2, new UploadCallback(DoubleUploadActivity.this, onUploadedTwo));
                        } else {
                            handleError(4);
                        }

                    }
                };
                // Checked again just before each request so that no new network call starts for a
                // closing page.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                ServerManager.getInstance().uploadImageFile(resourcePath, new UploadCallback(DoubleUploadActivity.this, onUploadedOne));


                break;
            // Commits zipUrl and then zipUrl2 in order. Their result URLs go into resultUrl and
            // resultUrl2, and state 3 is entered only after both succeed.
            case 2:
                // 正在处理
                Analytics.logEvent("双人模板编辑页_处理");
                long startTime = System.currentTimeMillis();

                String zipUrl = serverTask.zipUrl;
                commitServerTask(zipUrl, new CartoonCallback<String>() {
                    @Override
                    public void onCallback(String url, int result) {
                        if (isFinishing() || isDestroyed()) {
                            finish();
                            return;
                        }
                        if (result == 1) {
                            serverTask.resultUrl = url;
                            String zipUrl2 = serverTask.zipUrl2;
                            commitServerTask(zipUrl2, new CartoonCallback<String>() {
                                @Override
                                public void onCallback(String url, int result) {
                                    if (isFinishing() || isDestroyed()) {
                                        finish();
                                        return;
                                    }
                                    if (result == 1) {
                                        serverTask.resultUrl2 = url;
                                        // Advancing and calling runCurrentStep here starts the
                                        // download stage on this callback's thread.
                                        serverTask.taskState = 3;
                                        runCurrentStep();
                                    } else {
                                        handleError(5);
                                    }
                                }
                            });
                        } else {
                            handleError(5);
                        }
                    }
                });

                break;
            // Both results download into the same picture folder under the external cache
            // directory. The first path is kept in serverTask.resultPath; the second is held only
            // in its callback until both files are decoded.
            case 3:
                // 正在下载zip
                Analytics.logEvent("双人模板编辑页_下载");

                String outputPath = getExternalCacheDir().getAbsolutePath() + "/picture";
                long downStartTime = System.currentTimeMillis();

                String resultUrl = serverTask.resultUrl;
                CartoonCallback<String> onDownloaded = new CartoonCallback<String>() {
                    @Override
                    public void onCallback(String path, int result) {
                        if (isFinishing() || isDestroyed()) {
                            finish();
                            return;
                        }
                        if (result == 1) {
                            serverTask.resultPath = path;

                            String resultUrl2 = serverTask.resultUrl2;
                            CartoonCallback<String> downloadCallback2 = new CartoonCallback<String>() {
                                @Override
                                public void onCallback(String path2, int result2) {
                                    if (isFinishing() || isDestroyed()) {
                                        finish();
                                        return;
                                    }
                                    if (result2 == 1) {
                                        // The left bitmap is decoded from resultPath and the right
                                        // one from path2, in the order applyKoloroFilter expects.
                                        applyKoloroFilter(BitmapFactory.decodeFile(serverTask.resultPath), BitmapFactory.decodeFile(path2));
                                    } else {
                                        handleError(9);
                                    }
                                }
                            };
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            DownloadManager.getInstance().download(resultUrl2, outputPath, null, new DownloadCallback(DoubleUploadActivity.this, downloadCallback2));
                        } else {
                            handleError(9);
                        }
                    }
                };
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                DownloadManager.getInstance().download(resultUrl, outputPath, null, new DownloadCallback(DoubleUploadActivity.this, onDownloaded));
                break;
            // Reached after both filters succeed. Opening the editor is posted to the UI thread
            // because this may be running on a callback thread, and a page that is already
            // finishing skips it.
            case 8:
                if (isFinishing()) {
                    return;
                }
                TaskExecutor.executor.execute(() -> runOnUiThread(() -> openEditLocal(this)));
                break;
        }
    }

    /**
     * Filters the left bitmap first, and the right one only after the left succeeds, both with the
     * cartoon group's koloro parameters. When the filter returns a different object, the input is
     * recycled; a null result also recycles the input and reports code 6. When both succeed, the
     * two faces are composed on the template's background (a failure there is code 6 too), then
     * the method sets state 8 and re-enters runCurrentStep to open the editor.
     */
    public final void applyKoloroFilter(Bitmap leftBitmap, Bitmap rightBitmap) {
        KoloroParam koloroParam = KoloroFilter.createParam(cartoonGroup.koloroParam);

        KoloroFilter.applyFilter(koloroParam, leftBitmap, new FilterCallback() {
            @Override
            public void onCallback(Object resObj, int index) {
                Bitmap bitmap = (Bitmap) resObj;
                // The left result stays in resultBitmap after this method returns.
                resultBitmap = (Bitmap) resObj;

                if (bitmap != leftBitmap) {
                    leftBitmap.recycle();
                }

                if (resultBitmap == null) {
                    handleError(6);
                } else {
                    FilterCallback filterCallback = new FilterCallback() {
                        @Override
                        public void onCallback(Object rightObj, int rightIndex) {
                            Bitmap rightResult = (Bitmap) rightObj;
                            if (rightResult != rightBitmap) {
                                rightBitmap.recycle();
                            }
                            if (rightResult == null) {
                                handleError(6);
                            } else {
                                ZendaRaHelper.getInstance().startDoubleMix(mixItem, resultBitmap, rightResult, (mixed, code) -> {
                                    if (mixed == null) {
                                        handleError(6);
                                        return;
                                    }
                                    project = mixed;
                                    serverTask.taskState = 8;
                                    runCurrentStep();
                                });
                            }
                        }

                        @Override
                        public void onProgress(float progress) {

                        }
                    };
                    KoloroFilter.applyFilter(koloroParam, rightBitmap, filterCallback);
                }
            }

            @Override
            public void onProgress(float i) {

            }
        });
    }

    /**
     * 打开本地编辑页面
     */
    public static void openEditLocal(DoubleUploadActivity activity) {
        // Marks deletePhotos as 1 in the settings store and passes project and hasGetReward to
        // EditLocalActivity. It then finishes this page, so back from the editor does not return
        // here.
        activity.getClass();
        PrefsManager.getInstance().store.putInt("deletePhotos", 1);

        Intent intent = new Intent(activity, EditLocalActivity.class);
        // Forces hasGetReward to true for a pro item when the stored pro state is 1 and the user is
        // not ad-free; otherwise the current value is sent unchanged.
        if (PrefsManager.getInstance().getProState() == 1 && activity.mixItem.pro == 1
                && !ProUtils.isPro()) {
            activity.hasGetReward = true;
        }
        intent.putExtra("project", activity.project);
        intent.putExtra("hasGetReward", activity.hasGetReward);

        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Turns the time since startTime into seconds and logs one bucket event chosen by taskState.
     * For example, a start 7500 ms ago gives 7.5 s, which at state 2 falls in the 6–9 s upload
     * bucket. Each label names the stage that ends when its state is entered: upload at 2,
     * processing at 3 and download at 8. A null serverTask or any other state logs nothing.
     */
    public static void reportLoadingTime(DoubleUploadActivity activity, long startTime) {
        if (activity.serverTask == null) {
            return;
        }
        float seconds = (System.currentTimeMillis() - startTime) / 1000F;
        switch (activity.serverTask.taskState) {
            case 2:
                // 上传
                if (seconds < 3) {
                    Analytics.logEvent("双人模板编辑页_上传_0_3s");
                } else if (seconds < 6) {
                    Analytics.logEvent("双人模板编辑页_上传_3_6s");
                } else if (seconds < 9) {
                    Analytics.logEvent("双人模板编辑页_上传_6_9s");
                } else if (seconds < 12) {
                    Analytics.logEvent("双人模板编辑页_上传_9_12s");
                } else {
                    Analytics.logEvent("双人模板编辑页_上传_12s以上");
                }
                break;

            case 3:
                // 处理
                if (seconds < 3) {
                    Analytics.logEvent("双人模板编辑页_处理_0_3s");
                } else if (seconds < 6) {
                    Analytics.logEvent("双人模板编辑页_处理_3_6s");
                } else if (seconds < 9) {
                    Analytics.logEvent("双人模板编辑页_处理_6_9s");
                } else if (seconds < 12) {
                    Analytics.logEvent("双人模板编辑页_处理_9_12s");
                } else {
                    Analytics.logEvent("双人模板编辑页_处理_12s以上");
                }
                break;

            case 8:
                // 下载
                if (seconds < 3) {
                    Analytics.logEvent("双人模板编辑页_下载_0_3s");
                } else if (seconds < 6) {
                    Analytics.logEvent("双人模板编辑页_下载_3_6s");
                } else if (seconds < 9) {
                    Analytics.logEvent("双人模板编辑页_下载_6_9s");
                } else if (seconds < 12) {
                    Analytics.logEvent("双人模板编辑页_下载_9_12s");
                } else {
                    Analytics.logEvent("双人模板编辑页_下载_12s以上");
                }
                break;

            // State 11 uses wider 5-second buckets up to 20 s, then one for 20–30 s and one for 30
            // s and over.
            case 11:
                if (seconds < 5) {
                    Analytics.logEvent("双人模板编辑页_loading_0_5s");
                } else if (seconds < 10) {
                    Analytics.logEvent("双人模板编辑页_loading_5_10s");
                } else if (seconds < 15) {
                    Analytics.logEvent("双人模板编辑页_loading_10_15s");
                } else if (seconds < 20) {
                    Analytics.logEvent("双人模板编辑页_loading_15_20s");
                } else if (seconds < 30) {
                    Analytics.logEvent("双人模板编辑页_loading_20_30s以上");
                } else {
                    Analytics.logEvent("双人模板编辑页_loading_30s以上");
                }
                break;
        }
    }
}
