/*
 * Runs the face-breeder pipeline as a state machine on serverTask.taskState: 1 uploads the source
 * image, 2 sends the gene-edit request, 3 downloads the generated image to the cache directory,
 * and 8 hands the result on. processTaskState handles the current state, and each async callback
 * sets the next state and calls it again, so one call drives the whole chain. onCreate picks the
 * entry point: a request passed from the edit page starts at state 2, otherwise state 1 with a new
 * request. A two-second timer feeds progress ticks meanwhile, and goToEditPage either returns the
 * result to the calling edit page or opens FaceBreederEditActivity.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.facebreeder.bean.FBEditGeneRequest;
import com.calvinia.cartoon.feature.facebreeder.bean.FBEditGeneResponse;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.server.ServerTask;
import com.calvinia.cartoon.util.ResultContract;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import app.prefs.PrefsManager;

import app.manager.ProUtils;
import app.analytics.Analytics;

import facemix.FaceMixManager;

import ads.BannerAdLoader;
import common.app.core.ad.AdLoader;
import ui.UnlockDialogHelper;

import app.callback.ResultCallback;
import app.util.TransferHelper;
import app.util.download.DownloadManager;
import app.util.TaskExecutor;
import com.calvinia.cartoon.dialog.RetryDialog;
import com.calvinia.cartoon.server.ServerManager;

public class FaceBreederUploadActivity extends BaseActivity {
    public ActivityEditServerUploadBinding binding;
    /**
     * Holds the pipeline phase (1 upload, 2 generate, 3 download, 8 done, as processTaskState
     * handles them) plus the source path, result URL and result path passed between phases.
     */
    public ServerTask serverTask;
    public boolean uploadDone = false;
    public boolean processingDone = false;
    public boolean downloadDone = false;
    public Timer pollTimer;
    public boolean backPressed = false;
    public boolean loadingShown = false;
    public boolean errorShown = false;
    public boolean progressShown = false;
    public FBEditGeneRequest request;
    public Timer progressTimer;
    /**
     * Set in onCreate; goToEditPage measures the minimum one-second stay from it.
     */
    public long startTime;
    public Timer finishTimer;
    public static final int REQUEST_CODE = 0;
    public boolean fromEditPage;
    /**
     * Both come from the generate response in state 2 and are forwarded as extras to
     * FaceBreederEditActivity.
     */
    public String npyUrl;
    public String imgUrl;
    public boolean finished;
    /**
     * Registered in onCreate; state 8 launches the purchase page through it, and its callback
     * chooses between the unlock dialog and the edit page.
     */
    public ActivityResultLauncher<Intent> purchaseLauncher;

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.you_still_have_tasks));
        dialog.setPositiveButton(getString(R.string.exit), (d, which) -> {
            d.dismiss();
            finish();
        });
        dialog.setNegativeButton(getString(R.string.cancel), (d, which) -> {
            d.dismiss();
            backPressed = false;
        });
        dialog.show();
        // Set as soon as the dialog appears, before the user picks either button.
        backPressed = true;
        // Logs which phase the user left from; state 8 and any other state log nothing.
        if (serverTask != null) {
            if (serverTask.taskState == 1) {
                Analytics.logEvent("服务器模板编辑页_上传返回");
            } else if (serverTask.taskState == 2) {
                Analytics.logEvent("服务器模板编辑页_处理返回");
            } else if (serverTask.taskState == 3) {
                Analytics.logEvent("服务器模板编辑页_下载返回");
            }
        }
    }

    @Override
    public final void onBackPressed() {
        onClickBack();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        adaptTopBar(binding.rlTopBar);
        serverTask = new ServerTask();
        startTime = System.currentTimeMillis();
        fromEditPage = getIntent().getBooleanExtra("fromEditPage", false);

        // Ticks start before any work, so progress moves even while the first network call is
        // pending.
        startProgressTimer();
        // 66 * 100 / 1000 = 6600 / 1000 = 6 with integer division, posted together with 0 and 320.
        reportProgress(0, 66, 320);
        // Coming from the edit page skips the upload: the serialized request from the intent
        // already holds the source, so the chain starts at the generate step.
        if (fromEditPage) {
            serverTask.taskState = 2;
            request = (FBEditGeneRequest) getIntent().getSerializableExtra("FBEditGeneRequest");
            processTaskState();
        } else {
            serverTask.taskState = 1;
            serverTask.resourcePath = getIntent().getStringExtra("sourcePath");
            request = new FBEditGeneRequest();
            request.type = 1;
            TaskExecutor.executor.execute(this::processTaskState);
            Analytics.logEvent("Evvito_捏脸_customface_上传页进入");
        }

        binding.rlNative.setVisibility(View.GONE);

        // Only users who are not ad-free get the ad slot.
        if (!ProUtils.isPro()) {
            Context appContext = App.context;
            BannerAdLoader.load(this, 1, new AdLoader.AdCallback() {
                public void onLoadDone(View adView) {
                    binding.adLayout.addView(adView);
                }

                public void onClose() {
                    binding.adLayout.setVisibility(View.GONE);
                }
            });
        }

        // Registered here because launchers must be registered before the activity is started; the
        // launch in state 8 relies on it.
        purchaseLauncher = registerForActivityResult(new ResultContract(), new ActivityResultCallback<Intent>() {
            @Override
            public void onActivityResult(Intent result) {
                // After the purchase page returns, a user still not ad-free gets the unlock
                // dialog (an unlock opens the edit page, none closes this screen); an ad-free one
                // goes straight to the edit page.
                if (!ProUtils.isPro()) {
                    UnlockDialogHelper.show(FaceBreederUploadActivity.this, binding.getRoot(), unlocked -> {
                        if (unlocked) {
                            goToEditPage();
                        } else {
                            finish();
                        }
                    });
                } else {
                    int requestCode = FaceBreederUploadActivity.REQUEST_CODE;
                    goToEditPage();
                }
            }
        });
    }

    public final void startProgressTimer() {
        // Cancels any earlier timer so repeated calls never leave two tickers running.
        if (progressTimer != null) {
            progressTimer.cancel();
        }

        // A one-element array lets the anonymous TimerTask keep a count across runs; each tick
        // posts the current count and then increments it, so the first tick sees 0.
        final int[] counter = {0};

        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so the tick is handed to the
                // main thread; the TimerTask itself, not the activity, is passed.
                runOnUiThread(() -> {
                    // Each tick moves the bar one step towards the end of the current phase.
                    if (!isFinishing() && binding.progress.getProgress() < 980) {
                        binding.progress.incrementProgressBy(10);
                    }
                });
                counter[0] += 1;
            }
        }, 0, 2000);
    }

    public final void reportProgress(int from, int to, int max) {
        // Widening to long keeps to * 100 from overflowing int; the result is to / 10 rounded
        // down, so 10 gives 1.
        int now = (int) (((long) to) * 100 / 1000);
        TaskExecutor.post(() -> {
            binding.progress.setMax(1000);
            binding.progress.setProgress(Math.max(binding.progress.getProgress(), from + now));
        }, 0);
    }

    public final void processTaskState() {
        // Once finished is set, no phase starts, even when a late callback re-enters.
        if (finished) {
            return;
        }
        if (serverTask.taskState == 1) {
            uploadDone = false;
            processingDone = false;
            downloadDone = false;
            String resourcePath = serverTask.resourcePath;
            ResultCallback<String> uploadCallback = new ResultCallback<String>() {
                @Override
                public void onCallback(String uploadedPath) {
                    serverTask.taskState = 2;
                    // The uploaded path becomes the request's source, so the generate step sends
                    // the server copy rather than the local file.
                    request.src = uploadedPath;
                    processTaskState();
                }
            };
            // No upload starts for a finishing or destroyed activity; its callback then never
            // fires and the chain stops here.
            if (!isFinishing() && !isDestroyed()) {
                ServerManager.getInstance().uploadImageFile(resourcePath, new ServerManager.UploadFileCallback() {
                    public void uploadSuccess(String url) {
                        uploadDone = true;
                        uploadCallback.onCallback(url);
                    }

                    public void onError() {
                        showTaskError(4);
                    }
                });
            }
        } else if (serverTask.taskState == 2) {
            ResultCallback<String> generateCallback = new ResultCallback<String>() {
                @Override
                public void onCallback(String data) {
                    serverTask.taskState = 3;
                    // The response arrives as a JSON string; its imgUrl is the download source for
                    // state 3 and, with npyUrl, is kept for the edit page.
                    FBEditGeneResponse generateResult = JSON.parseObject(data, FBEditGeneResponse.class);
                    serverTask.resultUrl = generateResult.imgUrl;
                    npyUrl = generateResult.npyUrl;
                    imgUrl = generateResult.imgUrl;
                    processTaskState();
                }
            };
            if (!isFinishing() && !isDestroyed()) {
                FaceMixManager.Holder.INSTANCE.editGene(request, new FaceMixManager.Callback() {
                    public void onSuccess(String json) {
                        processingDone = true;
                        generateCallback.onCallback(json);
                    }

                    public void onError() {
                        showTaskError(5);
                    }
                });
            }
        } else if (serverTask.taskState == 3) {
            // Prefers the external cache dir and falls back to internal cache when it is null; the
            // file name is the current time in milliseconds, so each download gets a new name.
            String path = App.context.getExternalCacheDir() != null ?
                    ((App.context.getExternalCacheDir()) + File.separator + System.currentTimeMillis()) :
                    (((App.context.getCacheDir()) + File.separator + System.currentTimeMillis()));
            ResultCallback<String> downloadListener = new ResultCallback<String>() {
                @Override
                public void onCallback(String paths) {
                    // A finished download jumps straight to state 8; no state between 3 and 8 is
                    // set in this class.
                    serverTask.taskState = 8;
                    serverTask.resultPath = paths;
                    processTaskState();
                }
            };
            if (!isFinishing() && !isDestroyed()) {
                DownloadManager.getInstance().download(serverTask.resultUrl, path, null, new TransferHelper.Callback() {
                    public void onSuccess(String file) {
                        downloadDone = true;
                        downloadListener.onCallback(file);
                    }

                    public void onFailed(int errorCode) {
                        showTaskError(9);
                    }

                    public void onProgress(int progress) {
                    }
                });
            }
        } else if (serverTask.taskState == 8) {
            // The purchase page appears only when the user is not ad-free, did not come from the
            // edit page, purchase is enabled and the store returns true for the
            // isFirstInFaceBreeder key; otherwise the edit page opens at once.
            if (ProUtils.isPro() || fromEditPage || !PrefsManager.getInstance().shouldShowPurchase() || !PrefsManager.getInstance().store.getBoolean("isFirstInFaceBreeder", true)) {
                goToEditPage();
                return;
            }
            // The key is written false before launching, and the flow continues in
            // purchaseLauncher's callback rather than here.
            PrefsManager.getInstance().store.putBoolean("isFirstInFaceBreeder", false);
            Intent intent = new Intent(FaceBreederUploadActivity.this, PurchaseActivity.class);
            intent.putExtra("sourceFromType", 65);
            purchaseLauncher.launch(intent);
        }
    }

    public final void goToEditPage() {
        // Pushes progress to its end: from 990 of max 1000, with 10 * 100 / 1000 = 1.
        reportProgress(990, 10, 1000);

        Intent last = new Intent(FaceBreederUploadActivity.this, FaceBreederEditActivity.class);
        last.putExtra("imagePath", serverTask.resultPath);
        last.putExtra("npyUrl", npyUrl);
        last.putExtra("imgUrl", imgUrl);
        // When the edit page opened this page, the result goes back through setResult instead of
        // starting a new activity.
        if (fromEditPage) {
            if (finishTimer != null) {
                finishTimer.cancel();
            }
            finishTimer = new Timer();
            // Checks every 500 ms from now; if startTime was 300 ms ago, checks see 300, 800 and
            // 1300 ms, and the third one finishes the page.
            finishTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Return to the edit page only after at least one second on this page
                    long now = System.currentTimeMillis();
                    if (now - startTime > 1000) {
                        finishTimer.cancel();
                        // The page's result and end belong to the main thread.
                        runOnUiThread(() -> {
                            setResult(RESULT_OK, last);
                            finish();
                        });
                    }
                }
            }, 0, 500);
        } else {
            // From the album path the edit page starts fresh and this page closes, so back does
            // not return here.
            last.putExtra("isFromAlbum", true);
            startActivity(last);
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops these timers so their tasks no longer post work for a destroyed activity.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (finishTimer != null) {
            finishTimer.cancel();
        }
    }

    /**
     * Does nothing for a closing activity; otherwise logs a failure and picks a UI runnable by
     * code, with 5 and 6 sharing one and codes other than 4, 5, 6 and 9 only logged.
     */
    public final void showTaskError(int taskError) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Analytics.logEvent("服务器模板编辑页_loading_失败");
        switch (taskError) {
            case 4:
                TaskExecutor.post(() -> showRetry(1), 0);
                break;
            case 5:
            case 6:
                TaskExecutor.post(() -> showRetry(2), 0);
                break;
            case 9:
                TaskExecutor.post(() -> showRetry(3), 0);
                break;
        }
    }

    /** Retry runs the failed phase (1 upload, 2 generate, 3 download) again; cancel closes the page. */
    private void showRetry(int state) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        RetryDialog dialog = new RetryDialog(this);
        dialog.retryCallback = () -> {
            serverTask.taskState = state;
            TaskExecutor.executor.execute(this::processTaskState);
        };
        dialog.cancelCallback = this::finish;
        dialog.show();
    }
}
