/*
 * Requests the media read permission that suits the running Android version, then loads the
 * device's image list off the main thread into allItems for the All tab. The three tab buttons
 * share one selection state set by selectTab. Each tab handler returns early if its tab is already
 * selected, then switches the adapter mode and data. Background results reach the grid only while
 * their tab is still selected. Every pick, whether a grid tap, a camera shot or a celebrity image
 * chosen on its detail page, ends in handleImagePath.
 */
package com.calvinia.cartoon.feature.album;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.util.TaskExecutor;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.PictureDemoItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.base.BaseActivity;

import common.ImageImporter;
import customalbum.AlbumSpanSizeLookup;
import customalbum.CameraTileListener;
import permission.PermissionHelper;

import util.FaceMixAlbumCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The album most features start from: the device's photos (All), the photos with a face (Face)
 * and celebrity images (Celebs) in a three-column grid with a camera tile. A picked photo goes
 * to the upload screen of the feature that AppSession's current item names.
 */
public class AlbumActivity extends BaseActivity {
    public static final int REQUEST_CAMERA = 1000;
    /** The celebs detail page answers isUse and the downloaded imagePath. */
    public static final int REQUEST_CELEBS = 0;

    public RecyclerView rvPhoto;
    public AlbumPhotoAdapter albumAdapter;
    public View btnRecent, btnFace, btnCelebs, ivQuestionnaire, viewClickMask, llQuestionnairePop;
    /**
     * The full image list from the last load; it stays null until loadImages finishes, and the
     * Face tab check depends on that.
     */
    public ArrayList<FileItem> allItems;
    /**
     * The file the camera tile records for its capture; onSaveInstanceState keeps it so the camera
     * result still finds it after the activity is recreated.
     */
    public File cameraFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        ButterKnife.bind(this);
        adaptTopBar(findViewById(R.id.rl_top_bar));
        rvPhoto = findViewById(R.id.rv_photo);
        btnRecent = findViewById(R.id.btn_recent);
        btnFace = findViewById(R.id.btn_face);
        btnCelebs = findViewById(R.id.btn_celebs);
        ivQuestionnaire = findViewById(R.id.iv_questionnaire);
        viewClickMask = findViewById(R.id.view_click_mask);
        llQuestionnairePop = findViewById(R.id.ll_questionnaire_pop);

        albumAdapter = new AlbumPhotoAdapter(this);
        // Demo items pass their local demo path instead of the file path.
        albumAdapter.setOnSelectListener((position, item) -> handleImagePath(item instanceof PictureDemoItem
                ? ((PictureDemoItem) item).getDemoLocalPath() : item.getFilePath()));
        albumAdapter.cameraListener = new CameraTileListener(this, file -> cameraFile = file);
        albumAdapter.celebsListener = this::openCelebsDetail;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // The keyword page and the bar above a keyword's images take a whole row.
        layoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(albumAdapter));
        rvPhoto.setLayoutManager(layoutManager);
        rvPhoto.setItemAnimator(null);
        rvPhoto.setAdapter(albumAdapter);
        selectTab(R.id.btn_recent);

        permissionHelper = new PermissionHelper(this, this::loadImages);
        // Android 13 and later ask for READ_MEDIA_IMAGES, while older versions ask for the storage
        // read and write pair; loadImages runs as the callback once permission is granted.
        permissionHelper.request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public final void loadImages() {
        // The load runs on the executor, and its result is applied on the UI thread. allItems is
        // always stored, but the grid shows the result only if All is still selected.
        TaskExecutor.executor.execute(() -> {
            ArrayList<FileItem> items = FaceMixAlbumCache.loadImages(this);
            runOnUiThread(() -> {
                allItems = items;
                if (btnRecent.isSelected()) showFileItems(items);
            });
        });
    }

    public final void showFileItems(List<FileItem> items) {
        albumAdapter.setDataList(items);
        albumAdapter.notifyDataSetChanged();
    }

    public void selectTab(int id) {
        btnRecent.setSelected(id == R.id.btn_recent);
        btnFace.setSelected(id == R.id.btn_face);
        btnCelebs.setSelected(id == R.id.btn_celebs);
        // INVISIBLE rather than GONE keeps the icon's space, so the other views do not shift
        // between tabs.
        ivQuestionnaire.setVisibility(id == R.id.btn_celebs ? View.VISIBLE : View.INVISIBLE);
    }

    public void onClickBtnRecent() {
        if (btnRecent.isSelected()) return;
        selectTab(R.id.btn_recent);
        albumAdapter.setMode(0);
        showFileItems(allItems);
    }

    public void onClickBtnFace() {
        if (btnFace.isSelected()) return;
        selectTab(R.id.btn_face);
        albumAdapter.setMode(0);
        ArrayList<FileItem> faces = FaceMixAlbumCache.faceItems;
        // The scan result is used once it has 63 faces or has covered every photo; until then the
        // faces found so far show and the scan goes on.
        if (faces != null && allItems != null
                && (faces.size() >= FaceMixAlbumCache.MAX_FACES || FaceMixAlbumCache.scannedCount >= allItems.size())) {
            // For example, with 40 faces found after scanning all 500 photos, scannedCount equals
            // allItems.size(), so the cached faces show without a new scan.
            showFileItems(faces);
            return;
        }
        showFileItems(FaceMixAlbumCache.scanningItems);
        // Scan results are posted to the UI thread, and the selection check drops them if the user
        // has left Face in the meantime.
        FaceMixAlbumCache.scan(result -> runOnUiThread(() -> {
            if (btnFace.isSelected()) showFileItems(result);
        }));
    }

    public void onClickBtnCelebs() {
        if (btnCelebs.isSelected()) return;
        selectTab(R.id.btn_celebs);
        // Once the celebs configs are loaded, the adapter returns to its lastMode; before then it
        // opens on the keyword page, mode 1, the same mode the bar's cancel icon returns to.
        albumAdapter.setMode(albumAdapter.celebsConfigs != null ? albumAdapter.lastMode : 1);
    }

    public void onClickIvBack() {
        finish();
    }

    public void onClickIvQuestionnaire() {
        llQuestionnairePop.setVisibility(View.VISIBLE);
        viewClickMask.setVisibility(View.VISIBLE);
    }

    public void onClickViewClickMask() {
        llQuestionnairePop.setVisibility(View.INVISIBLE);
        viewClickMask.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    public final void openCelebsDetail(CelebsImageConfig config) {
        // A null config is ignored; otherwise the detail page's answer comes back through
        // onActivityResult under REQUEST_CELEBS.
        if (config == null) return;
        Intent intent = new Intent(this, CelebsDetailActivity.class);
        intent.putExtra("celebsImageConfig", config);
        startActivityForResult(intent, REQUEST_CELEBS);
    }

    /** Hands the picked photo to the upload screen of the current feature, with the extras it reads. */
    public void handleImagePath(String path) {
        ImageImporter.getInstance().importTo(this, null, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result needs RESULT_OK and a remembered file. A celebs result is used only when
        // the page set isUse, and its resultCode is not checked.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
            handleImagePath(cameraFile.getAbsolutePath());
        } else if (requestCode == REQUEST_CELEBS && data != null && data.getBooleanExtra("isUse", false)) {
            handleImagePath(data.getStringExtra("imagePath"));
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the path survives recreation; a null cameraFile is stored as
        // null and restored as null.
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
    }
}
