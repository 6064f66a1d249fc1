package com.calvinia.cartoon.feature.evvito;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.artbreeder.ArtBreederPhotoListener;
import com.calvinia.cartoon.feature.artbreeder.dialog.EvviToAlbumDialog;
import com.calvinia.cartoon.feature.artbreeder.dialog.EvviToModelAlbumDialog;
import com.calvinia.cartoon.feature.artbreeder.dialog.EvviToRealAlbumDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.evvito.bean.EvviToProject;
import com.calvinia.cartoon.feature.evvito.bean.EvviToStyle;

import java.util.ArrayList;
import java.util.List;

import app.evvito.dialog.listener.EvviToStyleDialog;
import app.util.TaskExecutor;

import butterknife.ButterKnife;
import permission.PermissionHelper;
import util.FaceMixAlbumCache;

/**
 * The EvviTo mix screen: it holds the project whose task carries the user's (real) and the model
 * photo, and the mix button hands the project to the upload screen. The style row opens the style
 * dialog; the two album cards open the album dialogs that pick the two photos.
 */
public class EvviToMainActivity extends BaseActivity {
    public EvviToProject project;
    public EvviToStyleDialog styleDialog;
    public EvviToAlbumDialog albumDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evvito_main);
        ButterKnife.bind(this);
        adaptTopBar(findViewById(R.id.iv_back));
        project = new EvviToProject(System.currentTimeMillis());
    }

    public void onClickCvAlbumRealFace() {
        showAlbum(0);
    }

    public void onClickCvAlbumModelFace() {
        showAlbum(1);
    }

    /**
     * Reads the device's photos off the main thread, then shows the album dialog of faceType (0 the
     * real face, 1 the model face); the photo confirmed there goes into the task.
     */
    public void showAlbum(int faceType) {
        PermissionHelper.request(this, faceType, () -> TaskExecutor.executor.execute(() -> {
            List<EvviToPhoto> photos = new ArrayList<>();
            for (FileItem item : FaceMixAlbumCache.loadImages(this)) {
                EvviToPhoto photo = new EvviToPhoto();
                photo.setUserPhoto(item.getFilePath(), faceType);
                photos.add(photo);
            }
            runOnUiThread(() -> {
                albumDialog = faceType == 0 ? new EvviToRealAlbumDialog(this, photos) : new EvviToModelAlbumDialog(this, photos);
                albumDialog.listener = new ArtBreederPhotoListener() {
                    @Override
                    public void onClick(int position, Object item) {
                        if (faceType == 0) {
                            project.task.realPhoto = (EvviToPhoto) item;
                        } else {
                            project.task.modelPhoto = (EvviToPhoto) item;
                        }
                    }
                };
                albumDialog.show();
            });
        }));
    }

    /** The style dialog: a tapped style is selected, the confirmed one is named on the style row. */
    public void onClickRlMixStyle() {
        if (styleDialog == null) {
            styleDialog = new EvviToStyleDialog(this);
            styleDialog.onStyleSelected = new ArtBreederPhotoListener() {
                @Override
                public void onClick(int position, Object item) {
                    styleDialog.styleAdapter.setSelectData((EvviToStyle) item);
                    styleDialog.styleAdapter.notifyDataSetChanged();
                }
            };
            styleDialog.onConfirm = new ArtBreederPhotoListener() {
                @Override
                public void onAction() {
                    ((TextView) findViewById(R.id.rl_mix_style)).setText(styleDialog.styleAdapter.selectData.getDisplayName());
                }
            };
        }
        styleDialog.show();
    }

    /** Mixing needs both photos. */
    public void onClickRlMix() {
        if (project.task.realPhoto == null || project.task.modelPhoto == null) {
            return;
        }
        startActivity(new Intent(this, EvviToUploadActivity.class).putExtra("project", project));
    }

    public void onClickIvBack() {
        finish();
    }

    public void onClickViewClickMask() {
        findViewById(R.id.view_click_mask).setVisibility(View.GONE);
    }
}
