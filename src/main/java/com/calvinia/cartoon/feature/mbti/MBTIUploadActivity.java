/*
 * Runs the MBTI cartoon pipeline for the current user's photo. onCreate picks a MixItem by gender
 * and MBTI type, chooses which image path to upload, then checks the network and starts the work
 * on a background thread. processTaskState drives a state machine on serverTask.taskState: 1
 * uploads, 2 commits the returned zip URL, 3 downloads the result and 8 is the end state. Each
 * server callback stores its result, advances the state and calls processTaskState again. Failures
 * go through handleError, which posts a main-thread runnable chosen by error code, and the
 * activity listens on EventBus between onCreate and onDestroy.
 */
package com.calvinia.cartoon.feature.mbti;

import com.calvinia.cartoon.App;
import app.calvalor.task.BitmapUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import face.FaceModel;

import evvito.EvviToCallback;

import com.garviria.picsfeature.bean.Project;
import prilaren.com.pack.bean.CartoonGroup;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;

import user.UserManager;

import uitask.UiRunnable;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import runnable.RefreshRunnable;

import prilaren.com.pack.bean.CartoonCallback;
import prilaren.com.pack.bean.FilterCallback;

import app.manager.ProUtils;
import app.manager.AppSession;
import app.effect.manager.CartoonManager;
import app.analytics.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.effect.manager.KoloroFilter;

import progress.ProgressTask;

import mbti.BackCancelListener;
import mbti.CompleteRunnable;
import mbti.ErrorRunnable;
import mbti.MbtiIndexMap;
import mbti.MbtiSelector;
import app.resource.manager.MixManager;
import mbti.ProcessorSingleton;
import mbti.RetryListener;
import mbti.ShowErrorRunnable;
import mbti.UploadStarter;

import toon.ToonTypeUtils;

import permission.PermissionHelper;

import app.calvalor.task.UploadCloseListener;
import smiletask.CommitCallback;
import smiletask.DownloadCallback;
import smiletask.UploadCallback;
import app.util.download.DownloadManager;
import app.util.TaskExecutor;

import app.imageproc.event.DoneEvent;
import app.imageproc.event.FailureEvent;
import app.imageproc.event.ProgressEvent;

public class MBTIUploadActivity extends BaseActivity implements View.OnClickListener {
    public ActivityEditServerUploadBinding binding;

    /**
     * Read from the current user model in onCreate; it decides whether the male or the female id
     * map is used.
     */
    public boolean isMale;
    /**
     * Type name looked up from the selector's index; it is the key into the gender id maps.
     */
    public String mbtiType;

    public CartoonGroup cartoonGroup;
    public Project project;
    public HomeToonItem toonItem;

    /**
     * Starts as the intent's imagePath and may then be replaced by the scaled source or by a path
     * from the user model.
     */
    public String uploadPath;

    /**
     * Repeating timer owned by startPolling; each call cancels the previous one before creating a
     * new one.
     */
    public Timer pollTimer;

    /**
     * Carries taskState plus the zip URL, result URL and result path that each stage hands to the
     * next.
     */
    public ServerTask serverTask;

    /**
     * Progress flags kept alongside taskState; the no-cartoon shortcut sets all three true at
     * once, while a fresh upload resets them to false.
     */
    public boolean uploadFinished = false;
    public boolean cartoonFinished = false;
    public boolean resultReady = false;

    /**
     * Survives activity recreation through the hasEnterPurchaseKey entry in the saved instance
     * state.
     */
    public boolean hasEnterPurchase = false;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set once the back confirmation dialog has been shown.
     */
    public boolean backPressed = false;

    public Timer refreshTimer;
    public boolean hasStarted = false;
    public FaceModel userSession;

    /**
     * Scaled copy of the user's source image; it becomes the result directly when the MixItem
     * needs no cartoon step.
     */
    public String scaledSrcPath;

    public boolean isPaused = false;

    public MixItem mixItem;
    public Bitmap bitmap;

    public boolean isLoading = false;

    public String tempResultPath;
    public String tempSourcePath;

    public MBTIUploadActivity() {
        System.currentTimeMillis();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration here is paired with unregister in onDestroy; the onMessage subscribers
        // receive nothing without it.
        EventBus.getDefault().register(this);
        adaptTopBar(binding.rlTopBar);

        // Read before the path selection below, because the style checks on this item decide which
        // user-model path is uploaded.
        toonItem = AppSession.instance.toonItem;
        
        Analytics.logEvent("MBTI_上传处理页进入");
        MbtiSelector mbtiSelector = MbtiSelector.get();
        int index = mbtiSelector.index;
        // The selector's index is turned into a type name, and that name rather than the index
        // keys the id maps.
        mbtiType = MbtiIndexMap.typeNames.get(index);
        // Without a current user model there is nothing to upload, so the activity finishes; the
        // statements after this if/else still run.
        if (UserManager.getInstance().getCurrentModel() == null) {
            finish();
        } else {
            isMale = UserManager.getInstance().getCurrentModel().genderIsMale;

            binding.ivBack.setOnClickListener(this);

            // 按性别和MBTI类型查找MixItem，找不到时使用默认id
            // Each branch starts from a fixed fallback id and replaces it only when the map exists
            // and has an entry for mbtiType.
            int mixItemId;
            if (isMale) {
                HashMap<String, Integer> maleIds = MbtiIndexMap.maleIds;
                mixItemId = -101;
                if (maleIds != null) {
                    Integer id = maleIds.get(mbtiType);
                    if (id != null) {
                        mixItemId = id;
                    }
                }
            } else {
                HashMap<String, Integer> femaleIds = MbtiIndexMap.femaleIds;
                mixItemId = -201;
                if (femaleIds != null) {
                    Integer id = femaleIds.get(mbtiType);
                    if (id != null) {
                        mixItemId = id;
                    }
                }
            }
            // An id with no entry leaves mixItem null, and the activity then finishes instead of
            // starting the pipeline.
            mixItem = MixManager.instance.findById(mixItemId);
            if (mixItem == null) {
                finish();
            } else {
                // The group supplies koloroParam, which applyFilter parses into filter parameters.
                cartoonGroup = CartoonManager.instance.findGroupById(mixItem.cartoonGroupId);

                String srcPath = getIntent().getStringExtra("sourcePath");

                scaledSrcPath = getIntent().getStringExtra("scaledUserSrcPath");
                uploadPath = getIntent().getStringExtra("imagePath");

                userSession = UserManager.getInstance().getCurrentModel();

                // Path precedence runs intent imagePath, then the scaled source if useSrcToCartoon
                // is set, then the user model's serverUsedPath. For matching toon items, the
                // Arcane-style or compressed full path overrides that last choice.
                if (mixItem.useSrcToCartoon) {
                    uploadPath = scaledSrcPath;
                }
                if (userSession != null) {
                    uploadPath = userSession.serverUsedPath;
                    scaledSrcPath = userSession.scaledSrcPath;
                    if (ToonTypeUtils.isArcaneStyle(toonItem)) {
                        uploadPath = userSession.fullPathForArcane;
                    } else if (ToonTypeUtils.useCompressedImage(toonItem)) {
                        uploadPath = userSession.fullCompressedPath;
                    }
                }

                serverTask = new ServerTask();
                // A fresh task starts at state 1, the upload stage of processTaskState.
                serverTask.taskState = 1;

                // Either shows a retry dialog or starts the work in the background, depending on
                // connectivity.
                checkNetwork();
            }
        }
        // Runs on every path above, including right after finish().
        binding.rlNative.setVisibility(View.GONE);
        
        // The permission request is made only when ads are not disabled.
        if (!ProUtils.isPro()) {
            Context context = App.context;
            PermissionHelper.request(this, 1, () -> {
            });
        }
    }

    /**
     * With no network, shows a failure dialog whose Exit and Try again buttons get listeners
     * holding this activity. With a network, posts UploadStarter in mode 0 to a background thread.
     */
    public final void checkNetwork() {
        if (!BitmapUtils.isNetworkConnected(this)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage(getString(R.string.please_check_your_network));
            confirmDialog.setTitle(getString(R.string.failed_to_upload));
            confirmDialog.setNegativeButton(getString(R.string.exit), new UploadCloseListener(this));
            confirmDialog.setPositiveButton(getString(R.string.try_again), new RetryListener(this, 0));
            confirmDialog.show();
        } else {
            TaskExecutor.executor.execute(new UploadStarter(this, 0));
        }
    }

    /**
     * Error codes come from the pipeline: 4 from upload, 5 from commit, 6 from filtering and 9
     * from download. Codes 5 and 6 share one runnable, and any other code is ignored. All codes
     * are dropped once the activity is finishing or destroyed.
     */
    public final void handleError(int errorCode) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        switch (errorCode) {
            case 4:
                TaskExecutor.post(new ErrorRunnable(this, 0), 0);
                break;
            case 5:
            case 6:
                TaskExecutor.post(new ShowErrorRunnable(this, 0), 0);
                break;
            case 9:
                TaskExecutor.post(new CompleteRunnable(this, 0), 0);
                break;
        }
    }

    /**
     * 从提交任务阶段重新开始
     */
    public final void resumeUpload() {
        try {
            // Marks the upload as done and clears the later flags, so processTaskState, when run,
            // begins at the commit stage with the stored zipUrl.
            serverTask.taskState = 2;
            uploadFinished = true;
            cartoonFinished = false;
            resultReady = false;
            TaskExecutor.executor.execute(new UploadStarter(this, 1));
        } catch (Throwable throwable) {
            // Any failure while scheduling posts ErrorRunnable in mode 3 to the main thread.
            throwable.printStackTrace();
            TaskExecutor.post(new ErrorRunnable(this, 3), 0);
        }
    }

    @Override
    public final void onBackPressed() {
        // The system back key goes through the same confirmation dialog as the on-screen back
        // button rather than leaving at once.
        onClick(binding.ivBack);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only iv_back is handled; the dialog offers Exit and Cancel, and backPressed is set after
        // it is shown.
        switch (v.getId()) {
            case R.id.iv_back:
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage(getString(R.string.you_still_have_tasks));
                confirmDialog.setNegativeButton(getString(R.string.exit), new UploadCloseListener(this));
                confirmDialog.setPositiveButton(getString(R.string.cancel), new BackCancelListener(this, 0));
                confirmDialog.show();
                backPressed = true;
                break;
        }
    }

    public final void reportProgress(int cartoonP, int uploadP, int cartoonMix) {
        // ProgressTask receives cartoonP, cartoonMix, then uploadP, which differs from this
        // method's parameter order. Posting it to the main thread lets background callbacks report
        // progress.
        TaskExecutor.post(new ProgressTask(this, cartoonP, cartoonMix, uploadP, 1), 0);
    }

    /**
     * 每两秒在主线程执行一次，计数递增
     */
    public final void startPolling() {
        // Cancelling the earlier timer keeps only one polling loop alive.
        if (null != pollTimer) {
            pollTimer.cancel();
        }
        // A one-element array lets the anonymous TimerTask change the count; the first run fires
        // at once (delay 0), then one follows every 2000 ms.
        final int[] counter = {0};

        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The callback receives the array itself, so it reads whatever count is current
                // when it runs on the UI thread.
                runOnUiThread(new EvviToCallback(15, MBTIUploadActivity.this, counter));
                counter[0]++;
            }
        }, 0, 2000);
    }

    public final void applyFilter(Bitmap bmp) {
        // Parses the group's koloroParam and filters bmp asynchronously; the callback below owns
        // all clean-up and the next step.
        KoloroFilter.applyFilter(
                KoloroFilter.createParam(cartoonGroup.koloroParam), bmp,
                new FilterCallback() {
                    @Override
                    public void onCallback(Object data, int err) {
                        Bitmap result = (Bitmap) data;
                        // When the filter returns a different bitmap, the input is recycled. When
                        // it returns the same object, the input is kept because it is the result.
                        if (result != bmp) {
                            bmp.recycle();
                        }

                        // A null result is reported as error 6.
                        if (null == result) {
                            handleError(6);
                        } else {
                            // The scaled-down result is handed, with this activity, to a
                            // UiRunnable in mode 14 on a background thread.
                            Bitmap smaller = result.getWidth() > 1280 || result.getHeight() > 1280
                                    ? BitmapUtils.scaleToFit(result, 1280, 1280, false) : result;
                            // 确保处理器单例已创建
                            if (ProcessorSingleton.instance == null) {
                                synchronized (ProcessorSingleton.class) {
                                    if (ProcessorSingleton.instance == null) {
                                        ProcessorSingleton.instance = new ProcessorSingleton();
                                    }
                                }
                            }
                            TaskExecutor.executor.execute(
                                    new UiRunnable(14, MBTIUploadActivity.this, smaller));
                        }
                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                }
        );
    }

    /**
     * 根据任务状态依次进行上传、提交和下载
     */
    public final void processTaskState() {
        switch (serverTask.taskState) {
            case 1:
                // A MixItem with noNeedCartoon skips the server entirely: the scaled source
                // becomes the result, all flags become true, and the recursive call handles state
                // 8 at once.
                if (mixItem.noNeedCartoon) {
                    serverTask.taskState = 8;
                    serverTask.resultPath = scaledSrcPath;
                    uploadFinished = true;
                    cartoonFinished = true;
                    resultReady = true;
                    processTaskState();
                    reportProgress(100, 100, 990);
                } else {
                    // The flags are reset because this state begins a fresh upload.
                    uploadFinished = false;
                    cartoonFinished = false;
                    resultReady = false;

                    long uploadStartTime = System.currentTimeMillis();
                    // The path chosen in onCreate (uploadPath) is the file that gets uploaded.
                    String imagePath = uploadPath;
                    CartoonCallback cartoonCallback = new CartoonCallback() {
                        @Override
                        public void onCallback(Object data, int errCode) {
                            String result = (String) data;
                            // errCode 1 means success: the returned string becomes zipUrl, and the
                            // method recurses into state 2 before ResultRunnable is posted. Any
                            // other code reports error 4.
                            if (errCode == 1) {
                                serverTask.taskState = 2;
                                serverTask.zipUrl = result;
                                processTaskState();
                                TaskExecutor.post(new RefreshRunnable(MBTIUploadActivity.this, 27), 0);
                            } else {
                                handleError(4);
                            }
                        }
                    };
                    // No request starts once the activity is finishing or destroyed, and taskState
                    // then stays where it was.
                    if (!isFinishing() && !isDestroyed()) {
                        ServerManager.getInstance().uploadImageFile(imagePath,
                                new UploadCallback(this, cartoonCallback));
                    }
                }
                break;

            case 2:
                long cartoonStartTime = System.currentTimeMillis();
                // The commit sends the zip URL from the upload together with serverTask.tt.
                String zipPath = serverTask.zipUrl;
                CartoonCallback effectCallback = new CartoonCallback() {
                    @Override
                    public void onCallback(Object data, int errCode) {
                        String result = (String) data;
                        // Success stores the returned URL and recurses into the download stage;
                        // failure reports error 5.
                        if (errCode == 1) {
                            serverTask.taskState = 3;
                            serverTask.resultUrl = result;
                            processTaskState();
                        } else {
                            handleError(5);
                        }
                    }
                };
                if (!isFinishing() && !isDestroyed()) {
                    ServerManager.getInstance().commitTask(zipPath, serverTask.tt,
                            new CommitCallback(this, effectCallback));
                }
                break;
            case 3:
                // The downloaded result is written to a picture folder under the external cache
                // directory.
                String resultDir = getExternalCacheDir().getAbsolutePath() + "/picture";
                long downloadStartTime = System.currentTimeMillis();
                String effectUrl = serverTask.resultUrl;
                CartoonCallback callback = new CartoonCallback() {
                    @Override
                    public void onCallback(Object data, int errCode) {
                        String path = (String) data;
                        // Success records the local file path, recurses into state 8, then posts
                        // RefreshRunnable in mode 19; failure reports error 9.
                        if (errCode == 1) {
                            serverTask.taskState = 8;
                            serverTask.resultPath = path;
                            processTaskState();
                            TaskExecutor.post(new RefreshRunnable(MBTIUploadActivity.this, 19), 0);
                        } else {
                            handleError(9);
                        }
                    }
                };

                if (!isFinishing() && !isDestroyed()) {
                    DownloadManager.getInstance().download(effectUrl, resultDir, null,
                            new DownloadCallback(this, callback));
                }
                break;
            case 8:
                // State 8 is the end of the chain, and nothing is scheduled while the activity is
                // finishing.
                if (isFinishing()) return;

                TaskExecutor.executor.execute(new ErrorRunnable(this, 2));
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering before super.onDestroy stops event delivery to this activity as it is torn
        // down.
        EventBus.getDefault().unregister(this);
        if (null != pollTimer) {
            pollTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The three subscribers run on the main thread and only log; each returns early once the
     * activity is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ProgressEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d("MBTIUploadActivity", "onMessage: 进度" + event.progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DoneEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d("MBTIUploadActivity", "onMessage: 是否成功done");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FailureEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d("MBTIUploadActivity", "onMessage: 是否成功failed");
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the flag written in onSaveInstanceState under the same key, and defaults to
        // false when the key is absent.
        hasEnterPurchase = savedInstanceState.getBoolean("hasEnterPurchaseKey", false);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hasEnterPurchaseKey", hasEnterPurchase);
    }
}
