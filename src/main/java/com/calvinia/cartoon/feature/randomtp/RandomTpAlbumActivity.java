/*
 * Photo picker that shows device images in a three-column grid under four tabs and passes the
 * chosen image on for import. onCreate labels the tab buttons, builds the grid, adapter listeners,
 * pull-to-refresh header and folder popup, then asks for media-read permissions through
 * permissionHelper. Each tab click runs only while the grid is idle and the tab is not already
 * selected. It goes through selectTab, which keeps button state, mask and refresh tip in step, and
 * then hands a list to showItems, which renders it on the UI thread. Camera results come back
 * through onActivityResult and go to importImage. cameraFile is saved and restored across
 * recreation so that path is still there when the result arrives.
 */
package com.calvinia.cartoon.feature.randomtp;

import com.calvinia.cartoon.App;
import common.ConsumeTouchListener;
import common.ImageImporter;
import common.NoOpClickListener;
import customalbum.AlbumSpanSizeLookup;
import customalbum.CameraTileListener;
import customalbum.FaceCallback;
import customalbum.ImportTipsCallback;
import customalbum.LayoutTask;
import customalbum.PermissionCallback;
import customalbum.PhotoItemDecoration;
import customalbum.PhotoScrollListener;
import customalbum.PhotoSelectListener;
import customalbum.RetryAction;
import customalbum.ShowItemsTask;
import popup.AlbumFolderPopup;
import popup.ConfigCallback;
import tips.ImportTipsHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import app.util.AlignMath;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.PrefsManager;
import app.calvalor.task.BitmapUtils;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityCustomModelAlbumBinding;
import com.calvinia.cartoon.dialog.CelebsQuestionnaireDialog;
import com.calvinia.cartoon.dialog.RetryDialog;
import com.calvinia.cartoon.dialog.LoadingDialog;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.album.DialogCancelAction;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.view.AlbumButtonLayout;
import com.calvinia.cartoon.view.AlbumTipsRelativeLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import albumui.AlbumCallback;
import albumui.ItemTapListener;
import albumui.TabListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.celebs.cache.CelebsRepository;
import app.manager.RemoteConfig;
import app.manager.AppSession;
import app.analytics.Analytics;
import manager.RecAlbumManager;

import permission.PermissionRecorder;

import app.util.DensityUtils;
import util.FaceMixAlbumCache;

import permission.PermissionHelper;
import click.CancelClickListener;

public class RandomTpAlbumActivity extends BaseActivity {
    /**
     * Gap of 5 dp turned into pixels once, when the class loads.
     */
    public static final int itemSpacing = DensityUtils.dp2px(5.0F);

    public ActivityCustomModelAlbumBinding binding;
    public GridLayoutManager layoutManager;
    public AlbumPhotoAdapter photoAdapter;

    /**
     * allItems is compared with FaceMixAlbumCache.scannedCount to tell whether the face scan has
     * covered every photo; faceItems holds the list reference taken from that cache.
     */
    public ArrayList<FileItem> allItems, faceItems;
    /**
     * Shown by the btnRecent tab when non-null; while it is null, allItems is shown instead.
     */
    public List<FileItem> recentItems;
    /**
     * Passed to ImageImporter together with the image path, and cleared before a camera capture is
     * imported.
     */
    public FileItem selectedItem;

    public AlbumFolderPopup folderPopup;
    public LoadingDialog loadingDialog;
    /**
     * Read by onActivityResult for request code 1000; it is kept in the saved-state bundle so it
     * outlives recreation of the activity.
     */
    public File cameraFile;
    /**
     * True on every tab except face; only selectTab sets it.
     */
    public boolean notFaceTab = false;
    /**
     * Refreshed in every onResume; while true, updateRefreshTip keeps the refresh tip hidden.
     */
    public boolean firstClickRefresh = true;
    /**
     * Lets showTips act only on a real change of state, so at most one delayed hide is pending at
     * a time.
     */
    public boolean tipsShown = false;
    /**
     * A single shared instance, so removeCallbacks in showTips cancels exactly the runnable that
     * postDelayed scheduled.
     */
    public final Runnable hideTipsRunnable = () -> showTips(false);

    /**
     * The request count is raised before the request is sent, so a later call that sees no
     * rationale request skips the banner. The banner text comes from the first camera or
     * storage/media-images entry in the array.
     */
    public final void checkPermissions(String[] permissions) {
        // Explain the permission before the first request or when the system asks for a rationale.
        if (PermissionRecorder.instance.getRequestCount(permissions) == 0
                || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            Context context = App.context;
            for (String permission : permissions) {
                if (TextUtils.equals("android.permission.CAMERA", permission)) {
                    binding.tvPermissionTitle.setText(R.string.permission_tips_title_camera);
                    binding.tvPermissionContent.setText(R.string.permission_tips_content_camera);
                    // break stops at the first match, so the camera text is used only when CAMERA
                    // comes before any storage permission in the array.
                    break;
                }
                // READ_MEDIA_VIDEO and WRITE_EXTERNAL_STORAGE match neither branch, so both arrays
                // built in onCreate take the storage text from their first entry.
                if (TextUtils.equals("android.permission.READ_EXTERNAL_STORAGE", permission)
                        || TextUtils.equals("android.permission.READ_MEDIA_IMAGES", permission)) {
                    binding.tvPermissionTitle.setText(R.string.permission_tips_title_storage);
                    binding.tvPermissionContent.setText(R.string.permission_tips_content_storage);
                    break;
                }
            }
            // Shown even when no entry matched, in which case the two text views keep whatever
            // text they already held.
            binding.rlPermissionTips.setVisibility(View.VISIBLE);
        }
        PermissionRecorder.instance.increaseRequestCount(permissions);
        permissionHelper.request(permissions);
    }

    /**
     * Wraps the list in a UiRunnable with tag 19 and posts it to the UI thread, so background
     * callbacks may call this; the celebs tab passes null.
     */
    public final void showItems(List<FileItem> list) {
        runOnUiThread(new ShowItemsTask(photoAdapter, list));
    }

    /**
     * Does nothing until onCreate has created folderPopup. When shown, the popup fills the space
     * under the top bar: a root 2000 px tall, with the bar's top at y=100 and a bar height of 150,
     * gives 2000-100-150 = 1750 px. popupMask visibility follows the popup.
     */
    public final void showFolderPopup(boolean show) {
        if (folderPopup == null) {
            return;
        }
        if (show) {
            binding.viewTouchMask.setVisibility(View.VISIBLE);
            int[] location = new int[2];
            binding.rlTopBar.getLocationOnScreen(location);
            int height = binding.getRoot().getHeight() - location[1] - binding.rlTopBar.getHeight();
            folderPopup.showAt(binding.rlTopBar, binding.getRoot().getWidth(), height);
        } else {
            binding.viewTouchMask.setVisibility(View.INVISIBLE);
            folderPopup.dismiss();
        }
    }

    /**
     * Ignored while the grid is scrolling, so the mask keeps its old state until the next call. It
     * uses the same below-the-top-bar height as the folder popup.
     */
    public final void setMaskVisible(boolean visible) {
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (visible) {
            int[] location = new int[2];
            binding.rlTopBar.getLocationOnScreen(location);
            int height = binding.getRoot().getHeight() - location[1] - binding.rlTopBar.getHeight();
            ViewGroup.LayoutParams layoutParams = binding.clRecentMask.getLayoutParams();
            layoutParams.height = height;
            binding.clRecentMask.setLayoutParams(layoutParams);
            binding.clRecentMask.setVisibility(View.VISIBLE);
        } else {
            binding.clRecentMask.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Showing makes the tips view and click mask visible and schedules a hide after 3000 ms.
     * Hiding removes that pending callback. Nothing happens once the activity is finishing or
     * destroyed.
     */
    public final void showTips(boolean show) {
        if (!isFinishing() && !isDestroyed()) {
            Runnable runnable = hideTipsRunnable;
            if (show && !tipsShown) {
                binding.llQuestionnairePop.setVisibility(View.VISIBLE);
                binding.viewClickMask.setVisibility(View.VISIBLE);
                tipsShown = true;
                binding.llQuestionnairePop.postDelayed(runnable, 3000L);
            } else if (!show && tipsShown) {
                binding.llQuestionnairePop.setVisibility(View.INVISIBLE);
                binding.viewClickMask.setVisibility(View.INVISIBLE);
                tipsShown = false;
                binding.llQuestionnairePop.removeCallbacks(runnable);
            }
        }
    }

    /**
     * With no network connection, a confirm dialog appears whose confirm action is a RetryAction
     * carrying this same config; this happens even when config is null. Otherwise a null config is
     * ignored. If the local source file exists, the detail page opens at once. If not,
     * CelebsRepository downloads the source image behind a loading dialog, and the result goes to
     * ConfigCallback.
     */
    public final void openCelebs(CelebsImageConfig config) {
        if (!BitmapUtils.isNetworkConnected(this)) {
            RetryDialog dialog = new RetryDialog(this);
            dialog.cancelCallback = DialogCancelAction.INSTANCE;
            dialog.retryCallback = new RetryAction(this::openCelebs, config);
            dialog.show();
            return;
        }
        if (config == null) {
            return;
        }
        if (AlignMath.fileExists(config.getSrcImageLocalPath())) {
            Intent intent = new Intent(this, CelebsDetailActivity.class);
            intent.putExtra("celebsImageConfig", config);
            startActivityForResult(intent, 0);
            return;
        }
        // The loading dialog is created once and reused; a cancelled dialog drops the download's
        // answer.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        LoadingDialog dialog = loadingDialog;
        dialog.show();
        CelebsRepository.INSTANCE.downloadSrcImage(0, config, new ConfigCallback(dialog, this::openCelebs, config));
    }

    /**
     * Only RESULT_OK with request code 1000 (it imports the file at cameraFile) or 0 (the celebs
     * detail page's chosen image) is handled here. Non-OK results go to the superclass, and OK
     * results with other codes are neither handled nor passed up.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        if (requestCode == 1000) {
            selectedItem = null;
            importImage(cameraFile.getAbsolutePath());
        } else if (requestCode == 0 && intent != null && intent.getBooleanExtra("isUse", false)) {
            selectedItem = null;
            importImage(intent.getStringExtra("imagePath"));
        }
    }

    /**
     * Back presses take the same route as the back icon, which finishes the activity.
     */
    @Override
    public final void onBackPressed() {
        onClickIvBack();
    }

    @OnClick(R.id.btn_celebs)
    public void onClickBtnCelebs() {
        if (binding.rvPhoto.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !binding.btnCelebs.isSelected()) {
            if (!binding.btnCelebs.isSelected()) {
                photoAdapter.setMode(photoAdapter.lastMode);
            }
            selectTab(R.id.btn_celebs);
            showItems(null);
        }
    }

    @OnClick(R.id.btn_face)
    public void onClickBtnFace() {
        if (binding.rvPhoto.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !binding.btnFace.isSelected()) {
            if (binding.btnCelebs.isSelected()) {
                photoAdapter.setMode(0);
            }
            selectTab(R.id.btn_face);
            ArrayList<FileItem> cached = FaceMixAlbumCache.faceItems;
            faceItems = cached;
            // Use the cached faces once enough are found or every photo has been scanned.
            if (cached != null && allItems != null
                    && (cached.size() >= 63 || FaceMixAlbumCache.scannedCount >= allItems.size())) {
                showItems(faceItems);
            } else {
                binding.clLottie.setVisibility(View.VISIBLE);
                showItems(FaceMixAlbumCache.scanningItems);
                FaceMixAlbumCache.scan(new FaceCallback(binding, this::showItems));
            }
        }
    }

    @OnClick(R.id.btn_rec)
    public void onClickBtnRec() {
        if (binding.rvPhoto.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !binding.btnRec.isSelected()) {
            Analytics.logEvent("logRecClick");
            if (binding.btnCelebs.isSelected()) {
                photoAdapter.setMode(0);
            }
            selectTab(R.id.btn_rec);
            RecAlbumManager.instance.load(items -> {
                if (binding.btnRec.isSelected()) showItems(items);
            });
        }
    }

    @OnClick(R.id.btn_recent)
    public void onClickBtnRecent() {
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (binding.btnRecent.isSelected()) {
            AlbumButtonLayout button = binding.btnRecent;
            button.setFolded(!button.folded);
            showFolderPopup(!binding.btnRecent.folded);
        } else {
            if (binding.btnCelebs.isSelected()) {
                photoAdapter.setMode(0);
            }
            selectTab(R.id.btn_recent);
            List<FileItem> items = recentItems;
            if (items != null) {
                showItems(items);
            } else {
                showItems(allItems);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        finish();
    }

    @OnClick(R.id.iv_questionnaire)
    public void onClickIvQuestionnaire() {
        CelebsQuestionnaireDialog dialog = new CelebsQuestionnaireDialog(this);
        dialog.callback = new AlbumCallback(this);
        dialog.show();
    }

    @OnClick(R.id.view_click_mask)
    public void onClickViewClickMask() {
        showTips(false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityCustomModelAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        // AppSession is prepared here and its firstOpen flag is cleared only at the end of
        // onCreate.
        adaptTopBar(binding.rlTopBar);
        AppSession session = AppSession.instance;
        session.startSession();
        PrefsManager.getInstance().markAlbumEntered();
        // Start state: btnRecent, labelled All, is selected; the other three tabs start unselected
        // with their folded tags hidden.
        binding.viewMiddleLine.setVisibility(View.GONE);
        binding.btnRecent.setText(getString(R.string.All));
        binding.btnRecent.setSelected(true);
        binding.btnFace.setText(getString(R.string.Face));
        binding.btnFace.setSelected(false);
        binding.btnFace.setFoldedTagShow(false);
        binding.btnCelebs.setText(getString(R.string.Celebs));
        binding.btnCelebs.setSelected(false);
        binding.btnCelebs.setFoldedTagShow(false);
        binding.btnRec.setText(getString(R.string.Recent));
        binding.btnRec.setSelected(false);
        binding.btnRec.setFoldedTagShow(false);
        // The celebs tab is removed from layout when the app config switch is off.
        if (!RemoteConfig.getInstance().getConfig().celebsSwitch) {
            binding.btnCelebs.setVisibility(View.GONE);
        }
        binding.rlTopBar.setOnTouchListener(new ConsumeTouchListener());
        // Three columns, with per-item span sizes supplied by GridSpanLookup.
        photoAdapter = new AlbumPhotoAdapter(this);
        layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(photoAdapter));
        // Every adapter listener is bound to this activity, so grid taps, camera and celebs
        // actions, and refresh all call back into it.
        photoAdapter.setOnSelectListener(new PhotoSelectListener(item -> selectedItem = item, this::importImage));
        photoAdapter.cameraListener = new CameraTileListener(this, file -> cameraFile = file);
        photoAdapter.itemTapListener = new ItemTapListener(this);
        photoAdapter.celebsListener = this::openCelebs;
        photoAdapter.refreshListener = new AlbumCallback(this);
        binding.rvPhoto.setLayoutManager(layoutManager);
        binding.rvPhoto.setAdapter(photoAdapter);
        binding.rvPhoto.addItemDecoration(new PhotoItemDecoration(itemSpacing));
        // With the item animator removed, data changes redraw without RecyclerView change
        // animations.
        binding.rvPhoto.setItemAnimator(null);
        binding.rvPhoto.addOnScrollListener(new PhotoScrollListener(binding, this::translateHeader));
        // Posting to a view runs the action after the view is attached, once its current layout
        // pass is done.
        binding.rvPhoto.post(new LayoutTask(binding, 1));
        // showFolderPopup does nothing before this line.
        folderPopup = new AlbumFolderPopup(this);
        folderPopup.setListener(new TabListener(this));
        binding.rlPreview.setVisibility(View.GONE);
        binding.clLottie.setOnTouchListener(new ConsumeTouchListener());
        binding.refreshLayout.post(new LayoutTask(binding, 0));
        // The refresh header is tinted #FF646FFF. refresh starts out disabled here, and
        // selectTab later enables it only for the face tab.
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(Color.parseColor("#FF646FFF"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshListener(new AlbumCallback(this));
        binding.tvTips.setOnClickListener(new NoOpClickListener());
        binding.viewTouchMask.setOnTouchListener(new ConsumeTouchListener());
        binding.rlPermissionTips.setOnClickListener(new CancelClickListener());
        binding.clRecentMask.setOnTouchListener(new ConsumeTouchListener());
        // Must be assigned before checkPermissions, which sends its request through it.
        permissionHelper = new PermissionHelper(this, new PermissionCallback(this, binding, items -> {
            allItems = items;
            if (binding.btnRecent.isSelected() && recentItems == null) showItems(items);
        }));
        // API 33 and above ask for the media image and video permissions; older versions ask for
        // external storage read and write.
        checkPermissions(Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        Analytics.logEvent("\u5bfc\u5165\u9875_\u8fdb\u5165");
        Analytics.logEvent("logAlbumEnter");
        Analytics.logEvent("\u6a21\u677f_\u968f\u673a\u6a21\u677f_\u76f8\u518c\u9875\u8fdb\u5165");
        session.firstOpen = false;
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Restores the capture path saved by onSaveInstanceState, so onActivityResult can use it
        // after recreation.
        cameraFile = (File) bundle.getSerializable("cameraFile");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-read on every resume, then the tip visibility is updated and all grid items are
        // rebound.
        firstClickRefresh = PrefsManager.getInstance().store.getBoolean("isFirstClickRefreshKeyword", true);
        updateRefreshTip();
        RecyclerView.Adapter adapter = photoAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("cameraFile", cameraFile);
    }

    /**
     * Marks exactly one tab as selected, folds btnRecent, closes the popup and records notFaceTab.
     * Callers change the adapter mode before calling this, because the mask and refresh tip read
     * it.
     */
    public final void selectTab(int id) {
        binding.btnRecent.setSelected(id == R.id.btn_recent);
        binding.btnFace.setSelected(id == R.id.btn_face);
        binding.btnCelebs.setSelected(id == R.id.btn_celebs);
        binding.btnRec.setSelected(id == R.id.btn_rec);
        binding.btnRecent.setFolded(true);
        showFolderPopup(false);
        notFaceTab = id != R.id.btn_face;
        binding.refreshLayout.setEnableRefresh(id == R.id.btn_face);
        binding.rlCelebsDownloadingMask.setVisibility(id == R.id.btn_celebs ? View.VISIBLE : View.INVISIBLE);
        updateRefreshTip();
        // Leaving face also finishes a refresh and hides the face loading view.
        if (id != R.id.btn_face) {
            binding.refreshLayout.finishRefresh();
            binding.clLottie.setVisibility(View.INVISIBLE);
        }
        AlbumPhotoAdapter adapter = photoAdapter;
        // The mask shows only while a celebs keyword's images load (adapter mode 1).
        if (adapter.mode == 1 && adapter.isLoading()) {
            setMaskVisible(true);
        } else {
            setMaskVisible(false);
        }
    }

    public final void importImage(String path) {
        // When the SP_KEY_IMAGE_FROM_TEMPLATE flag is true (the default), the import goes to
        // the import tip (ImportTipsHelper) with a callback that carries the path, and nothing else
        // runs here.
        if (PrefsManager.getInstance().store.preferences.getBoolean("SP_KEY_IMAGE_FROM_TEMPLATE", true)) {
            ImportTipsHelper.showTips(this, new ImportTipsCallback("SP_KEY_IMAGE_FROM_TEMPLATE", this::importImage, path));
            return;
        }
        Analytics.logEvent("\u5bfc\u5165\u9875_\u5bfc\u5165\u6210\u529f");
        // Only imports made while btnRec is selected are also counted by logRecImport.
        if (binding.btnRec.isSelected()) {
            Analytics.logEvent("logRecImport");
        }
        ImageImporter.getInstance().importTo(this, selectedItem, path);
    }

    public final void updateRefreshTip() {
        // The tip shows only in adapter mode 1, and only once firstClickRefresh is false.
        if (photoAdapter.mode == 1 && !firstClickRefresh) {
            binding.ivAnim.setVisibility(View.VISIBLE);
        } else {
            binding.ivAnim.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves the top bar and sub header by offset, and fades the header background and the tips
     * layout. Example: with the bar top at 0 and a tips height of 200, an offset of 100 gives
     * alpha 1-|100/(0-200)| = 0.5 and progress 1-|(200-0-100)/200| = 0.5. An offset of 0 gives
     * alpha 1 and progress 0.
     */
    public final void translateHeader(int offset) {
        View topBar = binding.rlTopBar;
        float translation = offset;
        topBar.setTranslationY(translation);
        binding.viewMiddleLine.setTranslationY(translation);
        binding.cvPreview.setAlpha(1.0F - Math.abs(translation / (binding.rlTopBar.getTop() - binding.rlTips.getHeight())));
        AlbumTipsRelativeLayout tipsLayout = binding.rlTips;
        tipsLayout.setProgress(1.0F - Math.abs((float) (tipsLayout.getHeight() - binding.rlTopBar.getTop() - offset) / binding.rlTips.getHeight()));
    }
}
