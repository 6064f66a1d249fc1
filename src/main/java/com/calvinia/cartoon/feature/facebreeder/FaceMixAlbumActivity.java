package com.calvinia.cartoon.feature.facebreeder;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.facebreeder.view.FaceMixAlbumView;

import java.util.ArrayList;

import app.manager.ProUtils;
import app.util.TaskExecutor;
import facemix.FaceMixHost;
import permission.PermissionHelper;
import task.FaceMixTask;
import util.FaceMixAlbumCache;

/**
 * The face-mix album screen (the face breeder of the AI effects): a FaceMixAlbumView as its
 * content, with this screen as the view's host. A pick that passes the view's uses gate runs
 * FaceMixTask; its face photo goes on to FaceBreederUploadActivity (upload, gene, editor). The
 * camera's and the celebrity detail's results come back here and go to the view's pick.
 */
public class FaceMixAlbumActivity extends BaseActivity implements FaceMixTask.Callback {
    public FaceMixAlbumView albumView;
    public FileItem selectedFileItem;
    public boolean fromAlbum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumView = new FaceMixAlbumView(this);
        albumView.albumHost = new FaceMixHost(this);
        setContentView(albumView);
        permissionHelper = new PermissionHelper(this, () -> TaskExecutor.executor.execute(() -> {
            ArrayList<FileItem> items = FaceMixAlbumCache.loadImages(this);
            runOnUiThread(() -> {
                albumView.faceItems = items;
                if (albumView.binding.btnRecent.isSelected() && albumView.recentFileItems == null) {
                    albumView.updatePhotoList(items);
                }
            });
        }));
        permissionHelper.request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the purchase page: the uses left are shown again, and pro needs no more.
        albumView.refreshFaceMixTimes();
        if (ProUtils.isPro()) {
            albumView.findViewById(R.id.rl_get_more).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1000 && albumView.imageFile != null) {
            albumView.selectedFileItem = null;
            albumView.startFaceMix(albumView.imageFile.getAbsolutePath());
        } else if (requestCode == 0 && data != null && data.getBooleanExtra("isUse", false)
                && !TextUtils.isEmpty(data.getStringExtra("imagePath"))) {
            albumView.selectedFileItem = null;
            albumView.startFaceMix(data.getStringExtra("imagePath"));
        }
    }

    @Override
    public void onFaceMixReady(String path) {
        hideLoading();
        Intent intent = new Intent(this, FaceBreederUploadActivity.class);
        intent.putExtra("sourcePath", path);
        intent.putExtra("isFromAlbum", fromAlbum);
        startActivity(intent);
    }

    @Override
    public void onFaceMixFailed() {
        hideLoading();
        Toast.makeText(this, R.string.cannot_find_face, Toast.LENGTH_SHORT).show();
    }
}
