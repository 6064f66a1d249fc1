/*
 * Shows the device's photos in a three-column grid with four tabs (all photos with a folder filter
 * popup, faces, celebs and rec) and routes a picked image or a celebs entry onward. onCreate wires
 * the adapter callbacks, the refresh header, the scroll and touch listeners, and then requests
 * media permissions. Each tab click checks that the list is idle, calls selectTab to reset tab
 * state, and then feeds a list into showFileItems. The item lists, the adapter's mode and offset,
 * and the mask and refresh flags are shared state that these methods read and change. A picked
 * path goes through handleImagePath, which shows a loading dialog and starts a background
 * ImageTask.
 */
package com.calvinia.cartoon.feature.custommodel;

import com.calvinia.cartoon.App;
import app.util.AlignMath;
import actions.ViewClickAction;
import common.ConsumeTouchListener;
import common.NoOpClickListener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import callbacks.AdapterCallback;

import app.ui.click.ViewClickUtils;

import app.prefs.PrefsManager;
import app.calvalor.task.BitmapUtils;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityCustomModelAlbumBinding;
import com.calvinia.cartoon.dialog.CelebsQuestionnaireDialog;
import com.calvinia.cartoon.dialog.LoadingDialog;
import com.calvinia.cartoon.dialog.RetryDialog;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.album.DialogCancelAction;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.view.AlbumTipsRelativeLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import customalbum.AlbumListener;
import customalbum.AlbumSpanSizeLookup;
import customalbum.CameraTileListener;
import customalbum.FaceCallback;
import customalbum.ImportTipsCallback;
import customalbum.LayoutTask;
import customalbum.MaskTask;
import customalbum.PermissionCallback;
import customalbum.PhotoItemDecoration;
import customalbum.PhotoScrollListener;
import customalbum.PhotoSelectListener;
import customalbum.RecommendCallback;
import customalbum.RetryAction;
import customalbum.SelectCallback;
import customalbum.ShowItemsTask;

import tips.ImportTipsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import app.celebs.cache.CelebsRepository;
import app.manager.AppSession;
import app.manager.RemoteConfig;
import app.analytics.Analytics;
import manager.RecAlbumManager;

import permission.PermissionHelper;

import popup.AlbumFolderPopup;
import popup.ConfigCallback;

import permission.PermissionRecorder;

import tasks.ImageTask;

import app.util.DensityUtils;
import util.FaceMixAlbumCache;
import app.util.TaskExecutor;

public class CustomModelAlbumActivity extends BaseActivity {
    /**
     * Converted from 5 dp to pixels once, when the class loads.
     */
    public static final int itemSpacing = DensityUtils.dp2px(5.0F);

    public ActivityCustomModelAlbumBinding binding;
    public AlbumPhotoAdapter albumAdapter;
    public GridLayoutManager gridLayoutManager;
    public File cameraFile;
    public LoadingDialog progressDialog;
    public AlbumFolderPopup filterPopup;
    /**
     * Set by selectTab: true for every tab except the face tab.
     */
    public boolean isNotFaceTab = false;
    /**
     * Reread on every onResume; while it is true, the refresh tip stays hidden even in adapter
     * mode 1.
     */
    public boolean isFirstClickRefresh = true;
    /**
     * Guards setMaskVisible so a repeated show does not post a second hide and a repeated hide
     * does nothing.
     */
    public boolean isMaskShown = false;
    /**
     * A single instance, so removeCallbacks in setMaskVisible cancels the exact runnable that
     * postDelayed queued.
     */
    public final MaskTask hideMaskRunnable = new MaskTask(this);

    /** 所有item */
    public ArrayList allItems;
    /** 人脸的item */
    public ArrayList faceItems;
    /** 最近的item */
    public List<FileItem> recentItems;
    public FileItem selectedItem;
    public String currentPath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomModelAlbumBinding.inflate(getLayoutInflater());
        // The content view must be set before ButterKnife.bind, because the @OnClick handlers bind
        // to views in the activity's hierarchy.
        setContentView(binding.rootView);
        ButterKnife.bind(this);
        adaptTopBar(binding.rlTopBar);
        // Session state is reset each time this screen is created.
        AppSession.instance.startSession();
        PrefsManager.getInstance().markAlbumEntered();

        binding.viewMiddleLine.setVisibility(View.GONE);
        // 设置相册类型选项卡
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
        // When the config switch is off the celebs tab is hidden, but its click handler stays
        // bound.
        if (!RemoteConfig.getInstance().getConfig().celebsSwitch) binding.btnCelebs.setVisibility(View.GONE);

        binding.rlTopBar.setOnTouchListener(new ConsumeTouchListener());
        albumAdapter = new AlbumPhotoAdapter(this);
        gridLayoutManager = new GridLayoutManager(this, 3);
        // Span sizes for the three columns come from AlbumSpanSizeLookup, built around the
        // adapter.
        gridLayoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(albumAdapter));
        albumAdapter.setOnSelectListener(new PhotoSelectListener(item -> selectedItem = item, this::handleImagePath));
        albumAdapter.selectListener = new SelectCallback(this);
        albumAdapter.celebsListener = new AdapterCallback(this);
        albumAdapter.cameraListener = new CameraTileListener(this, file -> cameraFile = file);
        albumAdapter.onCelebsLoaded = new FaceCallback(binding, this::showFileItems);
        binding.rvPhoto.setLayoutManager(gridLayoutManager);
        binding.rvPhoto.setAdapter(albumAdapter);
        binding.rvPhoto.addItemDecoration(new PhotoItemDecoration(itemSpacing));
        // With no item animator, adapter updates redraw without change animations.
        binding.rvPhoto.setItemAnimator(null);
        binding.rvPhoto.addOnScrollListener(new PhotoScrollListener(binding, this::updateScrollOffset));
        // Posted instead of run now, so it executes on the UI thread after onCreate returns and
        // the views are attached.
        binding.rvPhoto.post(new LayoutTask(binding, 1));

        filterPopup = new AlbumFolderPopup(this);
        filterPopup.setListener(new SelectCallback(this));
        binding.rlPreview.setVisibility(View.GONE);

        // 消费屏幕点击事件
        binding.clLottie.setOnTouchListener(new ConsumeTouchListener());

        binding.refreshLayout.post(new LayoutTask(binding, 0));
        binding.tvTips.setOnClickListener(new NoOpClickListener());

        SmartRefreshLayout smartRefreshLayout = binding.refreshLayout;
        MaterialHeader refreshHeader = new MaterialHeader(this);
        // The ARGB colour string sets the pull-to-refresh header tint.
        refreshHeader.setColorSchemeColors(Color.parseColor("#FF646FFF"));
        smartRefreshLayout.setRefreshHeader(refreshHeader);
        SmartRefreshLayout smartLoadMoreLayout = binding.refreshLayout;
        smartLoadMoreLayout.setEnableLoadMore(false);
        smartLoadMoreLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshListener(new AlbumListener(this));

        binding.viewTouchMask.setOnTouchListener(new ConsumeTouchListener());
        binding.tvCelebsDownloadingCancel.setOnClickListener(new ViewClickAction(this));
        binding.clRecentMask.setOnTouchListener(new ConsumeTouchListener());

        // 权限请求
        permissionHelper = new PermissionHelper(this, new PermissionCallback(this, binding, items -> {
            allItems = items;
            if (binding.btnRecent.isSelected() && recentItems == null) showFileItems(items);
        }));
        String[] permissions;
        // On API 33 and above, storage access is split into per-media permissions, so images and
        // video are requested there; older versions ask for read and write storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        handlePermissions(permissions);

        // log埋点
        Analytics.logEvent("导入页_进入");
        Analytics.logEvent("logImportEnter");
        AppSession.instance.firstOpen = false;
        Analytics.logEvent("加号按钮_相册页_进入");
    }

    /** 处理权限申请 */
    public final void handlePermissions(String[] permissions) {
        // 首次申请或需要说明时显示权限提示
        if (PermissionRecorder.instance.getRequestCount(permissions) == 0 ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            Context context = App.context;
            // The loop picks the tip text from the first camera or storage permission in the
            // array, and break makes that first match win. For both arrays built in onCreate the
            // first entry is a storage permission, so the storage texts are shown. The tip appears
            // only on the first request (count 0) or when the rationale check on permissions[0] is
            // true, so the array must not be empty.
            for (String permission : permissions) {
                if (TextUtils.equals(Manifest.permission.CAMERA, permission)) {
                    binding.tvPermissionTitle.setText(R.string.permission_tips_title_camera);
                    binding.tvPermissionContent.setText(R.string.permission_tips_content_camera);
                    break;
                } else if (TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, permission) ||
                        TextUtils.equals(Manifest.permission.READ_MEDIA_IMAGES, permission)) {
                    binding.tvPermissionTitle.setText(R.string.permission_tips_title_storage);
                    binding.tvPermissionContent.setText(R.string.permission_tips_content_storage);
                    break;
                }
            }
            binding.rlPermissionTips.setVisibility(View.VISIBLE);
        }
        // The request is recorded before it is made, so on the next call the count is non-zero and
        // the tip returns only when the rationale check passes.
        PermissionRecorder.instance.increaseRequestCount(permissions);
        permissionHelper.request(permissions);
    }

    public final void showFileItems(List<FileItem> items) {
        // The list is handed unchanged to a runnable passed to runOnUiThread, so background
        // callbacks can call this. The celebs tab passes null.
        runOnUiThread(new ShowItemsTask(albumAdapter, items));
    }

    public final void updateListPanelHeight(boolean isGravityTop) {
        // Resizing is skipped while the grid scrolls, because the tab bar's screen position is
        // moving then.
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
        if (isGravityTop) {
            int[] location = new int[2];
            binding.rlTopBar.getLocationOnScreen(location);
            // The panel fills the space below the tab bar's bottom edge. Example: root height
            // 2000, tab bar at screen y 300 and 120 tall gives 1580.
            int panelHeight = binding.rootView.getHeight() - location[1] - binding.rlTopBar.getHeight();
            ViewGroup.LayoutParams params = binding.clRecentMask.getLayoutParams();
            params.height = panelHeight;
            binding.clRecentMask.setLayoutParams(params);
            binding.clRecentMask.setVisibility(View.VISIBLE);
        } else {
            binding.clRecentMask.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @param show 筛选弹窗的显示和隐藏
     */
    public final void showFilterPopup(boolean show) {
        if (filterPopup == null) return;
        if (show) {
            // The mask is shown together with the popup, and the popup uses the same
            // below-the-tab-bar height as the select panel.
            binding.viewTouchMask.setVisibility(View.VISIBLE);
            int[] location = new int[2];
            binding.rlTopBar.getLocationOnScreen(location);
            int panelHeight = binding.rootView.getHeight() - location[1] - binding.rlTopBar.getHeight();
            filterPopup.showAt(binding.rlTopBar, binding.rootView.getWidth(), panelHeight);
        } else {
            binding.viewTouchMask.setVisibility(View.INVISIBLE);
            filterPopup.dismiss();
        }
    }

    // region 点击事件

    /** 点击相册返回 */
    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        finish();
    }

    /** 点击人脸按钮 */
    @OnClick(R.id.btn_face)
    public void onClickBtnFace() {
        // Taps are ignored while the grid scrolls, and a tap on the tab that is already selected
        // is ignored too.
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
        if (binding.btnFace.isSelected()) return;
        binding.tvTips.setVisibility(View.GONE);
        // The celebs tab switches the adapter to a celebs mode, so leaving it goes back to mode 0.
        if (binding.btnCelebs.isSelected()) albumAdapter.setMode(0);

        selectTab(R.id.btn_face);

        // 获取人脸数据
        ArrayList faceCache = FaceMixAlbumCache.faceItems;
        faceItems = faceCache;
        // The cache is used when it holds at least 63 items or the scanner has covered every item.
        // Example: 40 faces with 500 of 500 scanned shows the cache. 40 faces with 200 of 500
        // scanned shows the loading view and the partial scanningItems list, and starts a scan
        // that reports to FaceCallback.
        if (faceCache != null && allItems != null &&
                (faceCache.size() >= 63 || FaceMixAlbumCache.scannedCount >= allItems.size())) {
            showFileItems(faceItems);
        } else {
            binding.clLottie.setVisibility(View.VISIBLE);
            showFileItems(FaceMixAlbumCache.scanningItems);
            FaceMixAlbumCache.scan(new FaceCallback(binding, this::showFileItems));
        }
    }

    /** 点击明星按钮 */
    @OnClick(R.id.btn_celebs)
    public void onClickBtnCelebs() {
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
        if (binding.btnCelebs.isSelected()) return;
        binding.tvTips.setVisibility(View.GONE);
        // This condition always holds here, because a selected celebs tab has already returned
        // above.
        if (!binding.btnCelebs.isSelected()) albumAdapter.setMode(albumAdapter.lastMode);

        selectTab(R.id.btn_celebs);
        showFileItems(null);
    }

    /** 点击最近按钮 */
    @OnClick(R.id.btn_recent)
    public void onClickBtnRecent() {
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
        binding.tvTips.setVisibility(View.GONE);
        // A second tap on the selected tab toggles its folded state. Unfolded opens the folder
        // popup and folded closes it.
        if (binding.btnRecent.isSelected()) {
            // 重复点击，展开和折叠筛选弹窗
            binding.btnRecent.setFolded(!binding.btnRecent.folded);
            showFilterPopup(!binding.btnRecent.folded);
        } else {
            if (binding.btnCelebs.isSelected()) albumAdapter.setMode(0);
            selectTab(R.id.btn_recent);
            // recentItems is preferred when it is set, and allItems is the fallback.
            if (recentItems != null) {
                showFileItems(recentItems);
            } else {
                showFileItems(allItems);
            }
        }
    }

    /** 点击推荐按钮 */
    @OnClick(R.id.btn_rec)
    public void onClickBtnRec() {
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
        if (binding.btnRec.isSelected()) return;
        Analytics.logEvent("logRecTabClick");
        if (binding.btnCelebs.isSelected()) albumAdapter.setMode(0);

        selectTab(R.id.btn_rec);
        // Results arrive in RecommendCallback, which holds this activity.
        RecAlbumManager.instance.load(new RecommendCallback(this));
    }

    /** 点击问卷按钮 */
    @OnClick(R.id.iv_questionnaire)
    public void onClickIvQuestionnaire() {
        CelebsQuestionnaireDialog dialog = new CelebsQuestionnaireDialog(this);
        // The same AlbumListener type used for the refresh layout receives the dialog's callback.
        dialog.callback = new AlbumListener(this);
        dialog.show();
    }

    @OnClick(R.id.view_click_mask)
    public void onClickViewClickMask() {
        setMaskVisible(false);
    }

    // endregion 点击事件

    public final void handleImagePath(String path) {
        // While this preference is true (its default), the guide is shown and gets the path in its
        // callback, and nothing else happens on this call.
        if (ImportTipsHelper.instance.preferences.getBoolean("SP_KEY_IMAGE_FROM_ADD", true)) {
            ImportTipsHelper.showTips(this, new ImportTipsCallback("SP_KEY_IMAGE_FROM_ADD", this::handleImagePath, path));
            return;
        }
        HomeToonItem homeToonItem = new HomeToonItem();
        // An item of type 11 is stored in the session before the image is processed.
        homeToonItem.type = 11;
        AppSession.instance.setToonItem(homeToonItem);

        // log
        if (binding.btnRec.isSelected()) Analytics.logEvent("logRecImageUse");
        // The fast-click guard keyed on the grid stops a double tap from starting two background
        // tasks. The loading dialog is shown before the task starts.
        if (!ViewClickUtils.isFastClick(binding.rvPhoto)) {
            showLoading();
            TaskExecutor.executor.execute(new ImageTask(this, path));
        }
    }

    /** 显示提示遮罩，3秒后自动隐藏 */
    public final void setMaskVisible(boolean show) {
        // Calls after the activity is finishing or destroyed do nothing.
        if (!isFinishing() && !isDestroyed()) {
            if (show && !isMaskShown) {
                binding.llQuestionnairePop.setVisibility(View.VISIBLE);
                binding.viewClickMask.setVisibility(View.VISIBLE);
                isMaskShown = true;
                // The hide runnable fires after 3000 ms. An earlier hide removes it below, so a
                // stale hide cannot run later.
                binding.llQuestionnairePop.postDelayed(hideMaskRunnable, 3000);
            } else if (!show && isMaskShown) {
                binding.llQuestionnairePop.setVisibility(View.INVISIBLE);
                binding.viewClickMask.setVisibility(View.INVISIBLE);
                isMaskShown = false;
                binding.llQuestionnairePop.removeCallbacks(hideMaskRunnable);
            }
        }
    }

    /** 切换选项卡 */
    public final void selectTab(int id) {
        // Exactly one tab ends up selected, because each button compares against the same id.
        binding.btnRecent.setSelected(id == R.id.btn_recent);
        binding.btnFace.setSelected(id == R.id.btn_face);
        binding.btnCelebs.setSelected(id == R.id.btn_celebs);
        binding.btnRec.setSelected(id == R.id.btn_rec);
        // Any tab switch folds the all tab and closes the filter popup.
        binding.btnRecent.setFolded(true);
        showFilterPopup(false);

        isNotFaceTab = id != R.id.btn_face;
        binding.refreshLayout.setEnableRefresh(id == R.id.btn_face);
        binding.ivQuestionnaire.setVisibility(id == R.id.btn_celebs ? View.VISIBLE : View.INVISIBLE);

        updateRefreshVisibility();
        if (id != R.id.btn_face) {
            binding.refreshLayout.finishRefresh();
            // The face loading view is hidden whenever the face tab is not the target.
            binding.clLottie.setVisibility(View.INVISIBLE);
        }
        // The select panel is sized and shown only in adapter mode 1 while a keyword's images load;
        // otherwise it is made invisible.
        if (albumAdapter.mode == 1 && albumAdapter.isLoading()) {
            updateListPanelHeight(true);
        } else {
            updateListPanelHeight(false);
        }
    }

    public final void updateRefreshVisibility() {
        // The tip shows only in adapter mode 1 once the first-refresh flag is false.
        if (albumAdapter.mode == 1 && !isFirstClickRefresh) {
            binding.ivAnim.setVisibility(View.VISIBLE);
        } else {
            binding.ivAnim.setVisibility(View.INVISIBLE);
        }
    }

    /** 点击相册返回按钮 */
    @Override
    public final void onBackPressed() {
        // Back goes through the same path as the back icon, so both finish the activity.
        onClickIvBack();
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // cameraFile is restored so that a camera result arriving after the activity is recreated
        // still has its path.
        cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is reread here so changes made on other screens take effect when returning.
        isFirstClickRefresh = PrefsManager.getInstance().store.getBoolean("isFirstClickRefreshKeyword", true);
        updateRefreshVisibility();
        // The whole grid is rebound, because item state may have changed while another screen was
        // open.
        if (albumAdapter != null) albumAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results that are not OK go to super. OK results are handled for request code 1000,
        // which reads cameraFile, and 0, the celebs detail page's chosen image.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == 1000) {
            handleImagePath(cameraFile.getAbsolutePath());
            Analytics.logEvent("加号按钮相册页_相机_使用");
        } else if (requestCode == 0 && data != null && data.getBooleanExtra("isUse", false)) {
            handleImagePath(data.getStringExtra("imagePath"));
        }
    }

    public final void openCelebsDetail(CelebsImageConfig config) {
        // When this check fails, a RetryDialog is shown whose retry action gets the same config,
        // and nothing else runs.
        if (!BitmapUtils.isNetworkConnected(this)) {
            RetryDialog dialog = new RetryDialog(this);
            dialog.cancelCallback = DialogCancelAction.INSTANCE;
            dialog.retryCallback = new RetryAction(this::openCelebsDetail, config);
            dialog.show();
            return;
        }
        // A null config is dropped only after the check above, so the retry dialog can still
        // appear for it.
        if (config == null) return;
        if (!AlignMath.fileExists(config.getSrcImageLocalPath())) {
            // 如果没有原图，先加载
            if (progressDialog == null) progressDialog = new LoadingDialog(this);
            LoadingDialog loadingDialog = progressDialog;
            loadingDialog.show();
            CelebsRepository.INSTANCE.downloadSrcImage(0, config, new ConfigCallback(loadingDialog, this::openCelebsDetail, config));
            return;
        }
        Intent celebsDetailIntent = new Intent(this, CelebsDetailActivity.class);
        // The config travels to CelebsDetailActivity as the "celebsImageConfig" extra; the page
        // answers isUse and imagePath.
        celebsDetailIntent.putExtra("celebsImageConfig", config);
        startActivityForResult(celebsDetailIntent, 0);
    }

    /** 根据列表滚动距离移动选项卡并更新顶部透明度和提示进度 */
    public final void updateScrollOffset(int offset) {
        View tabBar = binding.rlTopBar;
        float translation = offset;
        // The offset is applied directly as the translation of both the tab bar and its shadow.
        tabBar.setTranslationY(translation);
        binding.viewMiddleLine.setTranslationY(translation);
        // Alpha falls as the offset approaches the distance between the tab bar's top and the tips
        // height. Example: top 400, tips height 100, offset -250 gives 1 - 250/300 ≈ 0.17.
        binding.cvPreview.setAlpha(1.0F - Math.abs(translation / (binding.rlTopBar.getTop() - binding.rlTips.getHeight())));
        AlbumTipsRelativeLayout tipsLayout = binding.rlTips;
        // With the same numbers, (100 - 400 + 250) / 100 = -0.5, so the progress is 0.5. An offset
        // of -300 gives a progress of 1 and an alpha of 0.
        tipsLayout.setProgress(1.0F - Math.abs((float) (tipsLayout.getHeight() - binding.rlTopBar.getTop() - offset) / binding.rlTips.getHeight()));
    }
}
