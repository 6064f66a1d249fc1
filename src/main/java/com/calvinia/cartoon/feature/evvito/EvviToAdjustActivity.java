/*
 * Keeps the mixes as a list of result paths with historyIndex marking the one on show; addResult,
 * undo and redo move that index, and showResult decodes the path into the image view. The seek
 * bars only write the project's strengths. Adjust copies them into the held task before starting
 * the upload screen. The task that comes back replaces the held one, and its result path is
 * appended through addResult.
 */
package com.calvinia.cartoon.feature.evvito;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.bean.ProjectEvviTo;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

import java.util.ArrayList;
import java.util.List;

import app.dialog.TimedToast;
import app.util.TaskExecutor;
import butterknife.ButterKnife;

/**
 * Shows the mix of a finished two-photo task (extras task, rootPath). The style and face controls
 * set the project's strengths, which Adjust sends with the task back to the upload screen; it
 * processes the uploaded photos again and returns the new mix. Undo and redo step through the mixes
 * made here, done saves the shown one to the gallery.
 */
public class EvviToAdjustActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * onActivityResult acts only on this request code; other codes are ignored.
     */
    public static final int REQUEST_ADJUST = 1;

    public ABServerTask task;
    public String rootPath;
    public final List<String> history = new ArrayList<>();
    /**
     * -1 means nothing is shown yet. The first addResult trims nothing (a size of 0 is not above
     * 0) and moves the index to 0.
     */
    public int historyIndex = -1;
    public ImageView ivResult;
    public ProjectEvviTo project = new ProjectEvviTo();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evvito_adjust);
        ButterKnife.bind(this);
        adaptTopBar(findViewById(R.id.iv_back));
        ivResult = findViewById(R.id.iv_result);
        task = (ABServerTask) getIntent().getSerializableExtra("task");
        rootPath = getIntent().getStringExtra("rootPath");
        // Without a task or its result there is nothing to show, so the screen closes before any
        // control is wired.
        if (task == null || task.resultPath == null) {
            finish();
            return;
        }
        // ivResult must already be found here, since showResult decodes straight into it.
        addResult(task.resultPath);
        project.styleProgress = task.style;
        project.faceProgress = task.face;
        SeekBar sbStyle = findViewById(R.id.sb_style);
        SeekBar sbFace = findViewById(R.id.sb_face);
        // The progress is set before the listeners are attached, so these calls never reach
        // onProgressChanged; the project already holds the same values.
        sbStyle.setProgress(project.styleProgress);
        sbFace.setProgress(project.faceProgress);
        sbStyle.setOnSeekBarChangeListener(this);
        sbFace.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any bar other than the style bar is treated as the face bar.
        if (seekBar.getId() == R.id.sb_style) {
            project.styleProgress = progress;
        } else {
            project.faceProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /** A new mix drops the ones that were undone. */
    public void addResult(String path) {
        // Example: with three paths and historyIndex 0 after two undos, the loop removes entries 2
        // and 1, and the new path becomes entry 1.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(path);
        showResult(history.size() - 1);
    }

    public void showResult(int index) {
        // Undo, redo and done all read this index, so it must always name the entry on show.
        historyIndex = index;
        ivResult.setImageBitmap(BitmapFactory.decodeFile(history.get(index)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return leaves the history and the task untouched.
        if (requestCode == REQUEST_ADJUST && resultCode == RESULT_OK && data != null) {
            task = (ABServerTask) data.getSerializableExtra("task");
            addResult(task.resultPath);
        }
    }

    public void onClickRlRealFace() {
        ivResult.setImageBitmap(BitmapFactory.decodeFile(task.realPhoto.localPath));
    }

    public void onClickRlModelFace() {
        ivResult.setImageBitmap(BitmapFactory.decodeFile(task.modelPhoto.localPath));
    }

    public void onClickIvStyleGuide() {
        findViewById(R.id.view_click_mask).setVisibility(View.VISIBLE);
    }

    public void onClickIvFaceGuide() {
        findViewById(R.id.view_click_mask).setVisibility(View.VISIBLE);
    }

    /** The photos are on the server already: the task goes on from the processing step. */
    public void onClickRlAdjust() {
        // These fields are written into the held task itself before it is serialized into the
        // intent.
        task.taskState = 2;
        task.style = project.styleProgress;
        task.face = project.faceProgress;
        Intent intent = new Intent(this, EvviToUploadActivity.class);
        intent.putExtra("task", task);
        intent.putExtra("rootPath", rootPath);
        startActivityForResult(intent, REQUEST_ADJUST);
    }

    public void onClickIvUndo() {
        // Undo stops at the first entry and redo at the last; neither changes the list.
        if (historyIndex > 0) {
            showResult(historyIndex - 1);
        }
    }

    public void onClickIvRedo() {
        if (historyIndex < history.size() - 1) {
            showResult(historyIndex + 1);
        }
    }

    public void onClickIvDone() {
        // Saves the entry at the index, which after an undo can be an earlier mix. The save runs
        // on the executor, and the toast is posted back to the UI thread.
        project.resultPath = history.get(historyIndex);
        TaskExecutor.executor.execute(() -> project.save((path, isVideo) -> runOnUiThread(() -> {
            TimedToast toast = new TimedToast(this);
            toast.message = getString(R.string.saved);
            toast.show(1000L);
        })));
    }

    public void onClickIvBack() {
        finish();
    }

    public void onClickViewClickMask() {
        // Hides the mask that either guide click shows.
        findViewById(R.id.view_click_mask).setVisibility(View.GONE);
    }
}
