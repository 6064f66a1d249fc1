package com.calvinia.cartoon.feature.editlocal;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditLocalUploadBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.feature.Feature;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import app.editlocal.task.DismissDialogListener;
import app.editlocal.task.DownloadStateListener;
import app.editlocal.task.FinishUploadListener;
import app.editlocal.task.LoadingTextTask;
import app.editlocal.task.ProgressStartTask;
import app.editlocal.task.RestartProgressTimerTask;
import app.editlocal.task.UploadOverlayCloseListener;
import app.editlocal.task.UploadResultCallback;
import app.image.util.ImageMaskUtil;
import app.manager.AppSession;
import feature.process.FeatureManager;

/**
 * Loading screen of a local template: downloads the session's feature, runs it on the picked
 * photo, passes the purchase gate and opens EditLocalActivity with the project.
 */
public class EditLocalUploadActivity extends BaseActivity {
    public ActivityEditLocalUploadBinding binding;
    public Feature feature;
    public String imagePath;
    public Project project;
    public boolean hasGetReward;
    public boolean isDownloading = true;
    public boolean isProcessing = true;
    /** Steps the progress bar; the loading texts; the gate before the editor. */
    public Timer progressTimer;
    public Timer timer;
    public Timer checkTimer;
    public LoadingTimerTask loadingTask;
    public long startTime = System.currentTimeMillis();
    public ActivityResultLauncher<Intent> purchaseLauncher;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditLocalUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        feature = AppSession.instance.feature;
        if (AppSession.instance.sessionData == null || feature == null) {
            finish();
            return;
        }
        imagePath = getIntent().getStringExtra("imagePath");
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        purchaseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new UploadResultCallback(this));
        loadingTask = new LoadingTimerTask();
        timer = new Timer();
        timer.schedule(loadingTask, 0L, 2000L);
        ImageMaskUtil.loadAdByType(this, 0, new UploadOverlayCloseListener(this));
        processImage();
    }

    /** Downloads the feature, which then runs on the photo; a retry starts here again. */
    public void processImage() {
        // Run at once on the UI thread, so a download that succeeds at once is not undone.
        runOnUiThread(new ProgressStartTask(this));
        FeatureManager.getInstance().downloadFeature(feature, new DownloadStateListener(this));
    }

    /** Back at the download stage, with the bar stepping from start toward target. */
    public void startProgress(int start, int step, int target) {
        isDownloading = true;
        isProcessing = true;
        updateLoadingState();
        animateProgress(start, step, target);
    }

    public void animateProgress(int start, int step, int target) {
        runOnUiThread(new RestartProgressTimerTask(this, start, target, step));
    }

    /** Shows the texts of the current stage at once. */
    public void updateLoadingState() {
        new LoadingTextTask(loadingTask, loadingTask.tick, loadingTask.processingReset, loadingTask.preparingReset).run();
    }

    /** Opens the editor with the project and closes this screen. */
    public void handleResult(Project project) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            Intent intent = new Intent(this, EditLocalActivity.class);
            intent.putExtra("project", project);
            intent.putExtra("hasGetReward", hasGetReward);
            startActivity(intent);
            finish();
        });
    }

    /** Asks whether to leave the running task: Exit closes the screen, Cancel stays. */
    @Override
    public void onBackPressed() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.you_still_have_tasks));
        dialog.setPositiveButton(getString(R.string.exit), new FinishUploadListener(this));
        dialog.setNegativeButton(getString(R.string.cancel), DismissDialogListener.INSTANCE);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Timer t : new Timer[]{progressTimer, timer, checkTimer}) {
            if (t != null) {
                t.cancel();
            }
        }
    }

    /** Every 2 s shows the next tip of the stage. */
    public class LoadingTimerTask extends TimerTask {
        public final EditLocalUploadActivity activity = EditLocalUploadActivity.this;
        public final int[] tick = {0};
        public final AtomicBoolean processingReset = new AtomicBoolean(true);
        public final AtomicBoolean preparingReset = new AtomicBoolean(true);

        @Override
        public void run() {
            runOnUiThread(new LoadingTextTask(this, tick, processingReset, preparingReset));
            tick[0]++;
        }
    }
}
