package com.calvinia.cartoon.feature.privivia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.garviria.picsfeature.bean.Project;

import java.util.Timer;

import app.calvalor.task.UploadCloseListener;
import app.effect.manager.CartoonManager;
import app.manager.AppSession;
import app.privivia.ApplyUploadBlurTask;
import app.privivia.EnhanceResultRunnable;
import app.privivia.SavePathTask;
import app.privivia.UploadCallbackRunnable;
import app.privivia.UploadFailureTask;
import app.privivia.UploadResultFileTask;
import app.util.TaskExecutor;
import app.util.TransferHelper;
import app.util.download.DownloadManager;
import prilaren.com.pack.bean.CartoonGroup;

/**
 * Upload screen of an animate template: the photo (extra sourcePath) is copied, uploaded and
 * committed to the cartoon server, the result is downloaded, segmented and enhanced, then blurred,
 * dispersed or mixed as the template asks, and the editor opens with the project.
 */
public class PriviViaUploadActivity extends BaseActivity {
    public ActivityEditServerUploadBinding binding;
    public String sourcePath;
    public String resourcePath;
    /** The task's upload path and URLs, and the downloaded result. */
    public ServerTask resultInfo;
    public AnimateItem animateTemplate;
    /** The template's cartoon group: server type, segmentation and enhance settings. */
    public CartoonGroup animateConfig;
    public Bitmap sourceBitmap;
    public Project mixProject;
    public int blurLayerIndex = -1;
    public int mixIndex = -1;
    public int mixItemKey;
    public String mixSource;
    public Timer uploadTimer;
    public boolean isPaused;
    public boolean showFailOnResume;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        adaptTopBar(binding.rlTopBar);
        animateTemplate = AppSession.instance.animateItem;
        if (AppSession.instance.sessionData == null || animateTemplate == null) {
            finish();
            return;
        }
        sourcePath = getIntent().getStringExtra("sourcePath");
        animateConfig = CartoonManager.instance.findGroupById(animateTemplate.cartoonGroupId);
        resultInfo = new ServerTask();
        resultInfo.tt = animateConfig.cartoonType;
        binding.rlNative.setVisibility(View.GONE);
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        TaskExecutor.executor.execute(new SavePathTask(this));
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.you_still_have_tasks));
        dialog.setNegativeButton(getString(R.string.exit), new UploadCloseListener(this));
        dialog.setPositiveButton(getString(R.string.cancel), null);
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (showFailOnResume) {
            showFailOnResume = false;
            new UploadFailureTask(this).run();
        }
    }

    /** The result could not be decoded or segmented: the failure dialog offers a retry. */
    public void onResultFailed() {
        runOnUiThread(new UploadFailureTask(this));
    }

    /**
     * The segmented (and enhanced) result is the editor's picture; the blur, dispersion and mix
     * step (ApplyUploadBlurTask) then opens the editor.
     */
    public void onResultReady(Bitmap bitmap) {
        sourceBitmap = bitmap;
        new ApplyUploadBlurTask(this).run();
    }

    /** Opens the editor with the mixed project, or a project of the result picture. */
    public void openEditor() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Project project = mixProject;
        if (project == null) {
            // The result picture is the user's, the layer the renderer's dispersion draws.
            project = new Project(sourceBitmap);
            project.layers.get(0).isUserPicture = true;
        }
        Intent intent = new Intent(this, PriviViaActivity.class);
        intent.putExtra("project", project);
        startActivity(intent);
        finish();
    }

    /** Upload, then commit, then download; each step hands on to the next, an error to the dialog. */
    public class UploadCallback implements ServerManager.UploadFileCallback, ServerManager.CommitTaskCallback {
        public final PriviViaUploadActivity activity = PriviViaUploadActivity.this;

        @Override
        public void uploadSuccess(String url) {
            resultInfo.zipUrl = url;
            TaskExecutor.executor.execute(new UploadCallbackRunnable(this));
            ServerManager.getInstance().commitTask(url, resultInfo.tt, this);
        }

        @Override
        public void commitSuccess(String resultUrl) {
            resultInfo.resultUrl = resultUrl;
            TaskExecutor.executor.execute(new UploadResultFileTask(this));
            String dir = getExternalCacheDir().getAbsolutePath() + "/picture";
            DownloadManager.getInstance().download(resultUrl, dir, null, new TransferHelper.Callback() {
                @Override
                public void onSuccess(String path) {
                    resultInfo.resultPath = path;
                    TaskExecutor.executor.execute(new EnhanceResultRunnable(activity));
                }

                @Override
                public void onFailed(int errorCode) {
                    onError();
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        }

        @Override
        public void onError() {
            runOnUiThread(new UploadFailureTask(activity));
        }
    }
}
