/*
 * Runs the upload step of the head-editing flow. onCreate checks that session data exists and
 * builds an EditHeadUploadTask from the image paths in the Intent and the first stored cartoon
 * head. It then starts the upload after a network check and polls progress on a timer. Leaving by
 * Back or the back icon confirms the exit in a dialog, whose Exit asks the task to cancel.
 * openEditHead moves on to EditHeadActivity once project and pathParam are set, handing the same
 * task over through TaskHolder. onDestroy stops the timers.
 */
package com.calvinia.cartoon.feature.edithead;

import com.calvinia.cartoon.App;
import app.calvalor.task.BitmapUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.bean.CartoonHead;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.util.ResultContract;

import java.util.Timer;

import app.calvalor.task.BitmapSource;

import app.manager.ProUtils;
import app.manager.AppSession;
import core.CartoonHeadStore;
import app.analytics.Analytics;

import upload.EditHeadUploadTask;
import upload.PermissionCallback;
import upload.ProgressTimerTask;
import upload.TaskHolder;
import upload.UploadCallback;

import permission.PermissionHelper;
import ui.UnlockDialogHelper;

import app.util.TaskExecutor;


public class EditHeadUploadActivity extends BaseActivity {
    public ActivityEditServerUploadBinding binding;
    /**
     * pollTimer drives the progress ticks started in onCreate. Both timers are cancelled in
     * onDestroy.
     */
    public Timer pollTimer;
    public Timer delayTimer;

    /**
     * Created in onCreate. clickIvBack asks it to cancel, and openEditHead passes this same object
     * on through TaskHolder.
     */
    public EditHeadUploadTask uploadTask;

    /**
     * Set from the upload task once its work is done. openEditHead refuses to continue until both
     * are non-null.
     */
    public Project project;
    public BitmapSource pathParam;
    public CartoonHead cartoonHead;

    public boolean isUploading = false;
    public boolean isCanceled = false;
    public boolean isReturning = false;

    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public final void onBackPressed() {
        clickIvBack();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppSession session = AppSession.instance;
        // Without session data nothing is started: no task, timer or result launcher. That is why
        // onDestroy must tolerate null timers.
        if (session.sessionData == null) {
            finish();
            return;
        }
        adaptTopBar(binding.rlTopBar);
        ButterKnife.bind(this);

        String sourcePath = getIntent().getStringExtra("sourcePath");

        // 日志记录
        Analytics.logEvent("头像板块加载页_进入");

        getIntent().getBooleanExtra("isFullModel", false);
        String imagePath = getIntent().getStringExtra("imagePath");
        String scaledUserSrcPath = getIntent().getStringExtra("scaledUserSrcPath");
        // The AI-effects album hands the photo on as sourcePath.
        if (scaledUserSrcPath == null) {
            scaledUserSrcPath = sourcePath;
        }

        // Clears any task left over from an earlier run before this one is created.
        session.pendingTask = null;

        uploadTask = new EditHeadUploadTask(this);
        // The upload is tied to the id of the first head the store returns.
        cartoonHead = CartoonHeadStore.INSTANCE.getAll().get(0);
        uploadTask.init(scaledUserSrcPath, imagePath, cartoonHead.id,
                new UploadCallback(this));
        // When init produces no task there is nothing to poll, so the screen closes instead.
        if (uploadTask.getTask() == null) {
            finish();
        } else {
            // 开始上传任务
            checkNetworkAndUpload();
            // 开始计时器
            if (pollTimer != null) {
                pollTimer.cancel();
            }
            // A one-element array gives the timer task a mutable progress counter that starts at 0
            // and survives from one tick to the next.
            int curProgressInt[] = {0};
            pollTimer = new Timer();
            ProgressTimerTask task = new ProgressTimerTask(this, curProgressInt);
            // The first tick runs at once (delay 0), then every 2000 ms on the Timer's own
            // background thread, not the UI thread.
            pollTimer.schedule(task, 0, 2000L);
        }
        binding.rlNative.setVisibility(View.GONE);

        if(!ProUtils.isAdEnabled()) {
            Context context = App.context;
            // Requested with code 1 and a callback that receives this activity.
            PermissionHelper.request(this, 1, new PermissionCallback(this));
        }

        // Registered inside onCreate because androidx only allows result callbacks to be
        // registered before the activity reaches STARTED.
        resultLauncher = this.registerForActivityResult(new ResultContract(), new
                ActivityResultCallback<Intent>() {
                    @Override
                    public void onActivityResult(Intent activityResult) {
                        // Back from the purchase screen: pro is read when the result arrives, so a
                        // purchase made there opens the editor; otherwise a reward unlock is offered.
                        if (!ProUtils.isPro()) {
                            // A reward unlock opens the editor; without it the screen closes.
                            UnlockDialogHelper.show(EditHeadUploadActivity.this, binding.getRoot(), unlocked -> {
                                if (unlocked) {
                                    EditHeadUploadActivity.openEditHead(EditHeadUploadActivity.this);
                                } else {
                                    finish();
                                }
                            });
                        } else {
                            EditHeadUploadActivity.openEditHead(EditHeadUploadActivity.this);
                        }
                    }
                });
    }

    /**
     * When online, starts the work on a background thread. When offline, shows a dialog whose Try
     * again button calls this method again. Each retry re-checks the network and may show a fresh
     * dialog.
     */
    public final void checkNetworkAndUpload() {
        if (!BitmapUtils.isNetworkConnected(this)) {
            showRetryDialog();
        } else {
            // The upload runs off the UI thread; once it has made the project, a pro head goes
            // through the purchase screen for a user who isn't pro, any other straight to the editor.
            TaskExecutor.executor.execute(() -> {
                if (!uploadTask.run()) {
                    return;
                }
                runOnUiThread(() -> {
                    project = uploadTask.project;
                    pathParam = uploadTask.pathParam;
                    if (cartoonHead.pro == 1 && !ProUtils.isPro()) {
                        resultLauncher.launch(new Intent(this, PurchaseActivity.class).putExtra("sourceFromType", 63));
                    } else {
                        openEditHead(this);
                    }
                });
            });
        }
    }

    /** The failed-upload dialog: Exit closes the screen, Try again checks the network and uploads again. */
    public final void showRetryDialog() {
        ConfirmDialog confirm = new ConfirmDialog(this);
        confirm.setMessage(getString(R.string.please_check_your_network));
        confirm.setTitle(getString(R.string.failed_to_upload));
        confirm.setPositiveButton(getString(R.string.exit), (dialog, which) -> { dialog.dismiss();
            finish();
        });
        confirm.setNegativeButton(getString(R.string.try_again), (dialog, which) -> { dialog.dismiss();
            checkNetworkAndUpload();
        });
        confirm.show();
    }

    /**
     * Static so that the result callback can call it with the activity passed in.
     */
    public static void openEditHead(EditHeadUploadActivity activity) {
        if (activity.pathParam == null || activity.project == null) {
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, EditHeadActivity.class);
        intent.putExtra("project", activity.project);
        intent.putExtra("pathParam", activity.pathParam);
        // The task object itself travels through the TaskHolder singleton rather than the Intent,
        // so the editor continues with the same instance.
        TaskHolder.instance.task = activity.uploadTask;
        activity.startActivity(intent);
        // Finishing removes this screen from the back stack, so Back in the editor does not return
        // here.
        activity.finish();
    }

    @OnClick(R.id.iv_back)
    public void clickIvBack() {
        // Cancellation is requested only when the user chooses Exit. Choosing Cancel below only
        // closes the dialog, and the upload goes on.

        ConfirmDialog confirm = new ConfirmDialog(this);
        confirm.setMessage(getString(R.string.you_still_have_tasks));
        confirm.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        confirm.setPositiveButton(getString(R.string.exit), (dialog, which) -> {
            dialog.dismiss();
            uploadTask.requestCancel();
            finish();
        });
        confirm.show();
    }

    @Override
    public final void onDestroy() {
        // Timer.cancel() stops future ticks but lets a tick that is already running finish.
        super.onDestroy();
        if(pollTimer!=null) {
            pollTimer.cancel();
        }
        if(delayTimer!=null) {
            delayTimer.cancel();
        }
    }
}
