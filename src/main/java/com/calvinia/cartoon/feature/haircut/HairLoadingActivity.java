/*
 * The haircut feature's loading screen, opened from the album with the picked photo (imagePath,
 * sourcePath). Under the top bar it loads what the editor needs: the photo decoded into a project,
 * its face found, the hair catalogue read and the first item's picture fetched from the CDN; then
 * it opens HaircutEditActivity. A photo with no face (or a failed fetch) ends in a dialog whose OK
 * closes the screen. The system back key and the toolbar back button both open the exit
 * confirmation, whose exit closes the screen.
 */
package com.calvinia.cartoon.feature.haircut;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.bean.HairCategory;
import com.calvinia.cartoon.bean.HairItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityHairLoadingBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.garviria.picsfeature.bean.Project;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.calvalor.task.BitmapUtils;
import app.face.detect.bean.FaceInfoBean;
import app.util.AppAssets;
import app.util.JsonUtils;
import app.util.TaskExecutor;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;
import app.vision.detect.FaceDetector;

public class HairLoadingActivity extends BaseActivity {

    public ActivityHairLoadingBinding binding;
    /** The picked photo that the haircut works on. */
    public String imagePath;
    public Project project;
    /** The face box in the project's pixels. */
    public RectF faceRect;
    public ArrayList<HairCategory> categories;
    /** The item the editor opens with. */
    public HairItem hairItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHairLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        adaptTopBar(binding.rlTopBar);
        imagePath = getIntent().getStringExtra("imagePath");
        TaskExecutor.executor.execute(this::load);
    }

    /** Runs off the main thread and ends in the editor or in a dialog. */
    public void load() {
        Bitmap photo = BitmapUtils.loadBitmapByMaxSize(imagePath, 1080);
        List<FaceInfoBean> faces = FaceDetector.instance.parseFaces(FaceDetector.instance.detect(photo), false);
        if (faces.isEmpty()) {
            TaskExecutor.post(() -> showEnd(R.string.cannot_find_face), 0);
            return;
        }
        faceRect = faces.get(0).rect;
        project = new Project(photo);
        project.layers.get(0).isUserPicture = true;
        categories = JsonUtils.fromJson(AppAssets.readText("config/hair_config.json"), ArrayList.class, HairCategory.class);
        hairItem = categories.get(0).hairList.get(0);
        if (new File(hairItem.getLocalPath()).exists()) {
            TaskExecutor.post(this::openEditor, 0);
            return;
        }
        DownloadManager.getInstance().download("hair", hairItem.getResourceUrl(), hairItem.getLocalPath(), (key, soFar, total, state) -> {
            if (state == DownloadState.SUCCESS) {
                TaskExecutor.post(this::openEditor, 0);
            } else if (state == DownloadState.FAIL) {
                TaskExecutor.post(() -> showEnd(R.string.failed_to_download), 0);
            }
        });
    }

    public void openEditor() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Intent intent = new Intent(this, HaircutEditActivity.class);
        intent.putExtra("project", project);
        intent.putExtra("faceRect", faceRect);
        intent.putExtra("categories", categories);
        intent.putExtra("hairItem", hairItem);
        startActivity(intent);
        finish();
    }

    /** Tells the user why nothing can be edited; OK goes back to pick another photo. */
    public void showEnd(int message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(message));
        dialog.setPositiveButton(getString(R.string.ask_2_sure), (d, which) -> {
            d.dismiss();
            finish();
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        confirmExit();
    }
}
