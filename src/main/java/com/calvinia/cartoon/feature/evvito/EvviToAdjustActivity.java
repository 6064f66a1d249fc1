package com.calvinia.cartoon.feature.evvito;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import app.dialog.TimedToast;
import app.export.helper.ExportPaths;
import butterknife.ButterKnife;

/**
 * Shows the mix of a finished two-photo task (extras task, rootPath). Adjust sends the task back
 * to the upload screen, which processes the uploaded photos again and returns the new mix; undo and
 * redo step through the mixes made here, done saves the shown one to the gallery folder.
 */
public class EvviToAdjustActivity extends BaseActivity {
    public static final int REQUEST_ADJUST = 1;

    public ABServerTask task;
    public String rootPath;
    public final List<String> history = new ArrayList<>();
    public int historyIndex = -1;
    public ImageView ivResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evvito_adjust);
        ButterKnife.bind(this);
        adaptTopBar(findViewById(R.id.iv_back));
        ivResult = findViewById(R.id.iv_result);
        task = (ABServerTask) getIntent().getSerializableExtra("task");
        rootPath = getIntent().getStringExtra("rootPath");
        if (task == null || task.resultPath == null) {
            finish();
            return;
        }
        addResult(task.resultPath);
    }

    /** A new mix drops the ones that were undone. */
    public void addResult(String path) {
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(path);
        showResult(history.size() - 1);
    }

    public void showResult(int index) {
        historyIndex = index;
        ivResult.setImageBitmap(BitmapFactory.decodeFile(history.get(index)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        task.taskState = 2;
        Intent intent = new Intent(this, EvviToUploadActivity.class);
        intent.putExtra("task", task);
        intent.putExtra("rootPath", rootPath);
        startActivityForResult(intent, REQUEST_ADJUST);
    }

    public void onClickIvUndo() {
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
        File dir = new File(Environment.getExternalStorageDirectory(), ExportPaths.getSaveDirectory());
        dir.mkdirs();
        File out = new File(dir, "EvviTo_" + System.currentTimeMillis() + ".jpg");
        try {
            Files.copy(new File(history.get(historyIndex)).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            return;
        }
        TimedToast toast = new TimedToast(this);
        toast.message = getString(R.string.saved);
        toast.show(1000L);
    }

    public void onClickIvBack() {
        finish();
    }

    public void onClickViewClickMask() {
        findViewById(R.id.view_click_mask).setVisibility(View.GONE);
    }
}
