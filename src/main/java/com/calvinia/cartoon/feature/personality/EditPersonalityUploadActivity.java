package com.calvinia.cartoon.feature.personality;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.bean.FrameLayer;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityPersonalityUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.cartoon.app.feature.edit.video.AnimateTemplate;
import com.garviria.picsfeature.bean.Project;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.calvalor.task.BitmapUtils;
import app.export.record.FeatureRecord;
import app.image.util.ImageMaskUtil;
import app.manager.RemoteConfig;
import app.personality.EditPersonalityUploadRunnable;
import app.personality.ImageLayoutRunnable;
import app.personality.PersonalityManager;
import app.personality.PrepareResultRunnable;
import app.personality.ProcessingFailedRunnable;
import app.personality.ProgressTask;
import app.personality.ProgressTimerRunnable;
import app.personality.ReportDialogClickListener;
import app.personality.StatusTextRunnable;
import app.personality.TaskUploadCallback;
import app.personality.UploadCallback;
import app.personality.UploadErrorDialogRunnable;
import app.personality.UploadPhotoRunnable;
import app.prefs.PreferenceStore;
import app.prefs.PrefsManager;
import app.util.TaskExecutor;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;
import app.utils.FaceRect;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Personality upload: once a face is found in the chosen photo, the photo (at 256 px) and the
 * template picture of the chosen gender and type are uploaded to the personality server, which
 * morphs one into the other and answers a zip of frames; the frames are unzipped, a report is
 * requested and composed over the type's background, and the result screen opens. taskState 0
 * prepares the photos, 1 uploads and processes, 8 prepares the result.
 */
public class EditPersonalityUploadActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1001;
    private static final OkHttpClient client = new OkHttpClient();

    public ActivityPersonalityUploadBinding binding;
    public String imagePath;
    public Bitmap sourceBitmap;
    public Bitmap displayBitmap;
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    public float offsetX;
    public float offsetY;
    public ABServerTask serverTask;
    public String workDir;
    public final ArrayList<String> framePaths = new ArrayList<>();
    public String startImagePath;
    public String lastFramePath;
    public FeatureRecord record;
    public Project project;
    public String imageResult;
    public String textResult;
    public Timer progressTimer;
    public Timer statusTimer;
    public ProgressTask statusTask;
    public boolean analyzed;
    public boolean processed;
    public boolean reportGenerated;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalityUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(new ReportDialogClickListener(this));
        imagePath = getIntent().getStringExtra("imagePath");
        workDir = PersonalityManager.getInstance().getPersonalityDir() + File.separator + System.currentTimeMillis();
        new File(workDir).mkdirs();
        serverTask = new ABServerTask();
        serverTask.realPhoto = new EvviToPhoto();
        statusTask = new ProgressTask(this, new int[1]);
        statusTimer = new Timer();
        statusTimer.schedule(statusTask, 0L, 1000L);
        startProgress(0, 66, 320);
        sourceBitmap = BitmapUtils.decodeBitmapWithSize(imagePath, 1024f, false);
        bitmap = sourceBitmap;
        TaskExecutor.post(new EditPersonalityUploadRunnable(this), 0L);
        // The face check runs once the container is laid out; a photo with a face goes on to
        // onFaceDetected.
        binding.imageContainer.post(new ImageLayoutRunnable(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        statusTimer.cancel();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        binding.ivBack.performClick();
    }

    /** Shows the current stage's text at once rather than on the next tick. */
    public static void updateStatus(EditPersonalityUploadActivity a) {
        a.runOnUiThread(new StatusTextRunnable(a.statusTask));
    }

    public void onFaceDetected() {
        analyzed = true;
        updateStatus(this);
        serverTask.taskState = 0;
        processTask();
    }

    public String createTempPath() {
        return workDir + File.separator + System.nanoTime() + ".jpg";
    }

    public void processTask() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        switch (serverTask.taskState) {
            case 0:
                TaskExecutor.executor.execute(new UploadPhotoRunnable(this));
                break;
            case 1:
                uploadPhoto(serverTask.realPhoto, new TaskUploadCallback(this, serverTask,
                        (realUrl, modelUrl, code) -> requestProcess(realUrl, modelUrl)));
                break;
            case 8:
                processed = true;
                updateStatus(this);
                startImagePath = serverTask.realPhoto.localPath;
                countMixUse();
                TaskExecutor.executor.execute(new PrepareResultRunnable(this));
                break;
        }
    }

    /** One personality mix is used up; the first use also fixes the limit from remote config. */
    private void countMixUse() {
        PreferenceStore store = PrefsManager.getInstance().store;
        if (store.getInt(PersonalityManager.KEY_PERSONALITY_MIX_LIMIT_TIMES, -1) < 0) {
            store.putInt(PersonalityManager.KEY_PERSONALITY_MIX_LIMIT_TIMES,
                    RemoteConfig.getInstance().getConfig().personalityMixLimitTimes);
        }
        store.putInt(PersonalityManager.KEY_PERSONALITY_MIX_TIMES, PersonalityManager.getInstance().getUsedMixTimes() + 1);
    }

    /** 4 is an upload error, 5 and 6 processing errors, 9 a download error. */
    public void failTask(int code) {
        showError(code);
    }

    public void showError(int code) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        TaskExecutor.post(code == 5 || code == 6 ? new ProcessingFailedRunnable(this) : new UploadErrorDialogRunnable(this), 0L);
    }

    /** Sets the bar to start, then moves it by step each second up to target. */
    public void startProgress(int start, int step, int target) {
        TaskExecutor.post(new ProgressTimerRunnable(this, start, target, step), 0L);
    }

    /** The URL goes to the first slot for the real photo (faceType 0), to the second otherwise. */
    public void uploadPhoto(EvviToPhoto photo, UploadListener listener) {
        boolean real = photo.faceType == 0;
        post("upload", RequestBody.create(new File(photo.uploadPath), MediaType.parse("image/jpeg")), 4,
                url -> listener.onUploadResult(real ? url : null, real ? null : url, 1));
    }

    /** Asks the server to morph the real photo into the model photo and fetches the frame zip. */
    private void requestProcess(String realUrl, String modelUrl) {
        try {
            String query = "process?real=" + URLEncoder.encode(realUrl, "UTF-8") + "&model=" + URLEncoder.encode(modelUrl, "UTF-8");
            post(query, RequestBody.create(new byte[0]), 5, zipUrl -> {
                String zipPath = workDir + File.separator + "result.zip";
                DownloadManager.getInstance().download("personality", zipUrl, zipPath, (key, soFar, total, state) -> {
                    if (state == DownloadState.SUCCESS) {
                        new UploadCallback(this).onCallback(zipPath, 1);
                    } else if (state == DownloadState.FAIL) {
                        new UploadCallback(this).onCallback(null, 0);
                    }
                });
            });
        } catch (IOException e) {
            failTask(5);
        }
    }

    private void post(String path, RequestBody body, int failCode, app.callback.ResultCallback<String> onSuccess) {
        Request request;
        try {
            request = new Request.Builder().url(System.getProperty("personality.url") + path).post(body).build();
        } catch (IllegalArgumentException e) {
            failTask(failCode);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failTask(failCode);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                if (response.isSuccessful()) {
                    onSuccess.onCallback(text);
                } else {
                    failTask(failCode);
                }
            }
        });
    }

    public interface UploadListener {
        void onUploadResult(String realUrl, String modelUrl, int resCode);
    }

    /**
     * The morph as a project the result plays and exports: one frame layer showing the frames in
     * order over 6 s, each copied to the file the layer reads for its frame.
     */
    public static Project buildProject(List<String> framePaths) {
        BitmapFactory.Options bounds = BitmapUtils.readBitmapBounds(framePaths.get(0));
        int count = framePaths.size();
        FrameLayer layer = new FrameLayer();
        layer.animateTemplate = new AnimateTemplate();
        layer.animateTemplate.frameRate = count / 6f;
        layer.animateParam = new AnimateTemplate.AnimateParam();
        layer.animateParam.endTime = 6f;
        layer.animateParam.totalFrame = count;
        layer.templateName = "personality";
        layer.image = "morph";
        layer.init(new FaceRect(0f, 0f, bounds.outWidth, bounds.outHeight));
        for (int i = 0; i < count; i++) {
            // The middle of frame i's time span.
            ImageMaskUtil.copyFileByPath(framePaths.get(i), layer.getFrameImagePath((2L * i + 1) * 3000000L / count));
        }
        Project project = new Project();
        project.id = System.currentTimeMillis();
        project.width = bounds.outWidth;
        project.height = bounds.outHeight;
        project.layers = new ArrayList<>();
        project.layers.add(layer);
        return project;
    }
}
