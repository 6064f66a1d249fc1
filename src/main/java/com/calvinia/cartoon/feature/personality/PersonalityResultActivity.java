/*
 * Shows the finished personality result and drives the morph preview. onCreate reads the paths and
 * project from the intent, gives the project to an AnimateProjectRenderer, sets playing and
 * schedules PlaybackTimerTask on the timer. Surface, resize and background setup run in callbacks
 * and runnables that are each given this activity. Save and share both go through export, which
 * records which one was asked for before the export starts.
 */
package com.calvinia.cartoon.feature.personality;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.bean.VideoExportParam;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityPersonalityResultBinding;
import com.calvinia.cartoon.dialog.LoadingDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.garviria.picsfeature.bean.Project;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import app.animate.render.AnimateProjectRenderer;
import app.export.helper.AnimateExporter;
import app.gl.DrawFilter;
import app.personality.InitBackgroundRunnable;
import app.personality.PlaybackTimerTask;
import app.personality.RenderCallback;
import app.personality.ResizePreviewRunnable;
import app.personality.SaveProjectCallback;
import app.util.TaskExecutor;

/**
 * Personality result: the composed report picture (resultImagePath) and the morph (the upload's
 * project of the frames in midPath) playing in a loop on the render surface at 24 fps. Save and
 * share export the morph as an MP4 once (SaveProjectCallback), then save or share that file.
 */
public class PersonalityResultActivity extends BaseActivity {
    public ActivityPersonalityResultBinding binding;
    public String imagePath;
    public String resultImagePath;
    public ArrayList<String> framePaths;
    public Project project;
    public AnimateProjectRenderer frameRenderer;
    public DrawFilter drawFilter;
    /**
     * Marked volatile so a write on one thread is seen by reads on another, such as the Timer's
     * own thread.
     */
    public volatile boolean surfaceReady;
    public volatile boolean playing;
    public volatile long playTimeUs;
    /**
     * Final and cancelled in onDestroy; a cancelled Timer cannot take new tasks, so it serves the
     * one playback of this activity's life.
     */
    public final Timer timer = new Timer();
    public String savedPath;
    public boolean saved;
    public LoadingDialog loadingDialog;
    public LoadingDialog exportLoadingDialog;
    public boolean pendingSave;
    public boolean pendingShare;
    public boolean pendingSkip;
    public boolean pendingShareConfig;
    public boolean pendingShareImage;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalityResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        imagePath = getIntent().getStringExtra("imagePath");
        resultImagePath = getIntent().getStringExtra("resultImagePath");
        // The cast is unchecked: only the ArrayList type is checked here, so a wrongly typed
        // element would fail later, when it is read as a String.
        framePaths = (ArrayList<String>) getIntent().getSerializableExtra("midPath");
        project = (Project) getIntent().getSerializableExtra("project");
        // decodeFile returns null for a missing or unreadable file, which leaves the view empty.
        binding.ivPhoto.setImageBitmap(BitmapFactory.decodeFile(resultImagePath));
        frameRenderer = new AnimateProjectRenderer(this);
        frameRenderer.project = project;
        binding.surfaceView.setRenderListener(new RenderCallback(this));
        binding.surfaceView.post(new ResizePreviewRunnable(this));
        TaskExecutor.executor.execute(new InitBackgroundRunnable(this));
        playing = true;
        // 1000L / 24 is integer division, so the period is 41 ms, about 24.4 ticks per second
        // rather than exactly 24.
        timer.schedule(new PlaybackTimerTask(this), 0L, 1000L / 24);
        binding.ivBack.setOnClickListener(v -> finish());
        findViewById(R.id.iv_save).setOnClickListener(v -> export(false));
        binding.ivShare.setOnClickListener(v -> export(true));
    }

    /** Exports the morph as an MP4; SaveProjectCallback then saves or shares it. */
    private void export(boolean share) {
        // Set before the export begins, so exactly one of the two is true when it ends.
        pendingSave = !share;
        pendingShare = share;
        exportLoadingDialog = new LoadingDialog(this);
        exportLoadingDialog.show();
        // Named by project id, so exporting the same project again writes the same cache file; id
        // 1700 gives personality_1700.mp4.
        String path = getCacheDir() + File.separator + "personality_" + project.id + ".mp4";
        // 6000000L is 6 s in microseconds, the span the upload's project gives its frames,
        // exported at 24 fps.
        AnimateExporter.INSTANCE.exportMp4(project, new VideoExportParam(6000000L, 24, path, 8),
                new SaveProjectCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the superclass teardown, so no new playback ticks are scheduled once
        // the activity is being destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
