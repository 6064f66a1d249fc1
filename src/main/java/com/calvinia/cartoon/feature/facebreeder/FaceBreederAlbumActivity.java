/*
 * Runs the album page where the user picks a photo for the custom-face flow. Four tabs (All, Face,
 * Celebs, Recent) decide what photoAdapter shows, and every list goes through showItems so the
 * adapter is updated on the UI thread. onCreate inflates the binding, wires the adapter, popup and
 * refresh callbacks, then asks for media or storage permission through handlePermissionTips. An
 * image path, whether from the camera, from the celebrity detail activity or from the adapter
 * callbacks, ends in handleImagePath, which may first show import tips and otherwise launches the
 * editor. cameraFile is saved and restored with the instance state so that a camera result can
 * still find its file after the activity is recreated.
 */
package com.calvinia.cartoon.feature.facebreeder;

import com.calvinia.cartoon.App;
import app.calvalor.task.BitmapUtils;
import app.util.AlignMath;
import common.ConsumeTouchListener;
import common.ImageEditLauncher;


import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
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



import com.bumptech.glide.Glide;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEvviToAlbumBinding;
import com.calvinia.cartoon.dialog.CelebsQuestionnaireDialog;
import com.calvinia.cartoon.dialog.RetryDialog;
import com.calvinia.cartoon.dialog.LoadingDialog;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.facebreeder.view.FaceMixAlbumView;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.view.AlbumTipsRelativeLayout;


import store.ImagePathStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import app.manager.ProUtils;
import app.manager.RemoteConfig;
import app.manager.AppSession;
import app.analytics.Analytics;
import manager.RecAlbumManager;

import permission.PermissionHelper;
import permission.PermissionRecorder;
import popup.AlbumFolderPopup;
import popup.ConfigCallback;

import app.celebs.cache.CelebsRepository;
import app.prefs.PrefsManager;
import app.util.TaskExecutor;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvinia.cartoon.feature.album.DialogCancelAction;
import com.scwang.smart.refresh.header.MaterialHeader;

import customalbum.AlbumSpanSizeLookup;
import customalbum.CameraTileListener;
import customalbum.ImportTipsCallback;
import customalbum.PhotoItemDecoration;
import customalbum.PhotoSelectListener;
import customalbum.RetryAction;
import customalbum.ShowItemsTask;



import tips.ImportTipsHelper;


import app.util.DensityUtils;
import util.FaceMixAlbumCache;

public class FaceBreederAlbumActivity extends BaseActivity {
    /**
     * Grid spacing of 5 dp converted to pixels once, when the class loads.
     */
    public static final int ITEM_SPACING = DensityUtils.dp2px(5);

    /**
     * Target file for a camera capture; onActivityResult reads it for request 1000, and
     * onSaveInstanceState and onRestoreInstanceState carry it across recreation.
     */
    public File cameraFile;
    public boolean notFaceTab = false;
    public List<FileItem> recentItems;
    /**
     * Compared against FaceMixAlbumCache.scannedCount to tell whether face detection has covered
     * every item, and shown on the All tab when recentItems is null.
     */
    public ArrayList faceItems;
    /**
     * Passed to the editor launcher together with the path; it is set to null when the image comes
     * from the camera or the detail activity, since no album item applies then.
     */
    public FileItem selectedFileItem;
    public ArrayList currentItems;
    public LoadingDialog loadingDialog;

    public AlbumPhotoAdapter photoAdapter;
    public AlbumFolderPopup dropdownPopup;
    public final Runnable hideMaskRunnable = () -> hideMask(false);
    /**
     * Guards hideMask so the hide steps and the callback removal run only once per showing.
     */
    public boolean maskVisible = false;

    public ActivityEvviToAlbumBinding binding;
    public GridLayoutManager gridLayoutManager;

    /**
     * Shows the explanation banner only when these permissions have never been requested before or
     * the system says to show a rationale. The banner text comes from the first entry that matches
     * camera, or storage and media; if nothing matches, the banner still shows with its current
     * text. The request is recorded and sent in every case. For example, on SDK 33 the first entry
     * is READ_MEDIA_IMAGES, so the storage texts are used.
     */
    public final void handlePermissionTips(String[] permissions) {
        boolean neverRequested = PermissionRecorder.instance.getRequestCount(permissions) == 0;
        // Only permissions[0] is checked for the rationale, so the array must not be empty.
        if (neverRequested || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            Context context = App.context;
            for (String permission : permissions) {
                if (TextUtils.equals(permission, "android.permission.CAMERA")) {
                    binding.tvPermissionTitle.setText(R.string.permission_tips_title_camera);
                    binding.tvPermissionContent.setText(R.string.permission_tips_content_camera);
                    break;
                }
                if (TextUtils.equals(permission, "android.permission.READ_EXTERNAL_STORAGE") || TextUtils.equals(permission, "android.permission.READ_MEDIA_IMAGES")) {
                    binding.tvPermissionTitle.setText(R.string.permission_tips_title_storage);
                    binding.tvPermissionContent.setText(R.string.permission_tips_content_storage);
                    break;
                }
            }
            binding.rlPermissionTips.setVisibility(View.VISIBLE);
        }
        // Recording happens before the request, so the count is nonzero the next time and the
        // banner then depends only on the rationale check.
        PermissionRecorder.instance.increaseRequestCount(permissions);
        permissionHelper.request(permissions);
    }

    /**
     * A null list is passed for the Celebs tab, where the adapter's celebrity mode supplies the
     * content.
     */
    public final void showItems(List<FileItem> list) {
        runOnUiThread(new ShowItemsTask(photoAdapter, list));
    }

    /**
     * Chooses the preference key from ImportTipsHelper's mode: mode 1 uses the template key and
     * any other mode uses the art-breeder key. Both default to true, so while the preference is
     * unset the tips are shown with a callback that carries the path, and the method returns
     * early. Once the preference is false, execution falls through and the editor is launched.
     */
    public final void handleImagePath(String imagePath) {
        if (ImportTipsHelper.instance.mode == 1) {
            if (ImportTipsHelper.instance.preferences.getBoolean("SP_KEY_IMAGE_FROM_TEMPLATE", true)) {
                ImportTipsHelper.showTips(this, new ImportTipsCallback("SP_KEY_IMAGE_FROM_TEMPLATE", this::handleImagePath, imagePath));
                return;
            }
        } else if (ImportTipsHelper.instance.preferences.getBoolean("SP_KEY_IMAGE_FROM_ART_BREEDER", true)) {
            ImportTipsHelper.showTips(this, new ImportTipsCallback("SP_KEY_IMAGE_FROM_ART_BREEDER", this::handleImagePath, imagePath));
            return;
        }
        // Marks the session toon item as type 9 before launching, so the editor receives the item
        // type set here.
        AppSession appSession = AppSession.instance;
        HomeToonItem item = new HomeToonItem();
        item.type = 9;
        appSession.setToonItem(item);
        // The recent-import event is logged only when the import happens from the Rec tab.
        if (this.binding.btnRec.isSelected()) {
            Analytics.logEvent("logRecentImport");
        }
        ImageEditLauncher.getInstance().launch(this, this.selectedFileItem, imagePath);
    }

    /**
     * Does nothing when no popup exists. The popup height is the space below the tab bar: root
     * height minus the tab bar's screen y minus its height. For example, 2000 − 400 − 100 gives
     * 1500.
     */
    public final void setRecentPopupVisible(boolean visible) {
        if (this.dropdownPopup != null) {
            if (visible) {
                this.binding.viewTouchMask.setVisibility(View.VISIBLE);
                int[] iArr = new int[2];
                this.binding.rlTop.getLocationOnScreen(iArr);
                int height = (this.binding.rootView.getHeight() - iArr[1]) - this.binding.rlTop.getHeight();
                this.dropdownPopup.showAt(this.binding.rlTop, this.binding.rootView.getWidth(), height);
                return;
            }
            this.binding.viewTouchMask.setVisibility(View.INVISIBLE);
            this.dropdownPopup.dismiss();
        }
    }

    public final void setScrollPanelVisible(boolean visible) {
        // Scroll state 0 is SCROLL_STATE_IDLE, so the panel is neither shown nor hidden while the
        // list is moving.
        if (this.binding.rvPhoto.getScrollState() == 0) {
            if (visible) {
                final int[] iArr = new int[2];
                this.binding.rlTop.getLocationOnScreen(iArr);
                // Uses the same height formula as the recent popup, so the bottom panel fills the
                // area below the tab bar.
                int height = (this.binding.rootView.getHeight() - iArr[1]) - this.binding.rlTop.getHeight();
                ViewGroup.LayoutParams layoutParams = this.binding.clRecentMask.getLayoutParams();
                layoutParams.height = height;
                this.binding.clRecentMask.setLayoutParams(layoutParams);
                this.binding.clRecentMask.setVisibility(View.VISIBLE);
                return;
            }
            this.binding.clRecentMask.setVisibility(View.INVISIBLE);
        }
    }

    /** The questionnaire was sent: its thank-you pop shows over a mask for 3 s. */
    public final void showQuestionnaireMask() {
        if (!isFinishing() && !isDestroyed() && !this.maskVisible) {
            this.binding.viewClickMask.setVisibility(View.VISIBLE);
            this.binding.llQuestionnairePop.setVisibility(View.VISIBLE);
            this.maskVisible = true;
            this.binding.viewClickMask.postDelayed(this.hideMaskRunnable, 3000);
        }
    }

    /** A face scan has ended: the loading views close and the Face tab, if selected, shows the faces. */
    public final void onFacesScanned(ArrayList<FileItem> faces) {
        TaskExecutor.mainHandler.post(() -> {
            this.binding.clLottie.setVisibility(View.INVISIBLE);
            this.binding.refreshLayout.finishRefresh();
            if (this.binding.btnFace.isSelected()) showItems(faces);
        });
    }

    public final void hideMask(boolean z) {
        // The maskVisible and lifecycle checks keep the views from being touched after finishing
        // and make repeated calls harmless; the pending hide runnable is also cancelled.
        if (!isFinishing() && !isDestroyed() && this.maskVisible) {
            this.binding.viewClickMask.setVisibility(View.INVISIBLE);
            this.binding.llQuestionnairePop.setVisibility(View.INVISIBLE);
            this.maskVisible = false;
            this.binding.viewClickMask.removeCallbacks(this.hideMaskRunnable);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result other than RESULT_OK goes to super. Request 1000 is the camera, and request
        // 0 is the one openCelebsConfig uses for CelebsDetailActivity, which counts only when
        // isUse is true and the path is not empty.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1000) { // 打开相机
            this.selectedFileItem = null;
            handleImagePath(this.cameraFile.getAbsolutePath());
        } else if (requestCode == 0 && data != null && data.getBooleanExtra("isUse", false)) {
            String imagePath = data.getStringExtra("imagePath");
            if (!TextUtils.isEmpty(imagePath)) {
                this.selectedFileItem = null;
                handleImagePath(imagePath);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        onClickIvBack();
    }

    @OnClick({2131296384})
    public void onClickBtnCelebs() {
        // Taps are ignored during a scroll and when Celebs is already selected.
        if (this.binding.rvPhoto.getScrollState() != 0 || this.binding.btnCelebs.isSelected()) {
            return;
        }
        if (!this.binding.btnCelebs.isSelected()) {
            AlbumPhotoAdapter albumPhotoAdapter = this.photoAdapter;
            albumPhotoAdapter.setMode(albumPhotoAdapter.lastMode);
        }
        this.binding.rlGetMoreBg.setVisibility(View.GONE);
        selectTab(R.id.btn_celebs);
        showItems(null);
        Analytics.logEvent("导入页_名人");
        Analytics.logEvent("artbreeder模板导入页_名人");
    }

    @OnClick({2131296389})
    public void onClickBtnFace() {
        if (this.binding.rvPhoto.getScrollState() != 0 || this.binding.btnFace.isSelected()) {
            return;
        }
        // The adapter is switched back to mode 0 only when leaving the Celebs tab, since the other
        // tabs leave the mode unchanged.
        if (this.binding.btnCelebs.isSelected()) {
            this.photoAdapter.setMode(0);
        }
        this.binding.rlGetMoreBg.setVisibility(View.GONE);
        Analytics.logEvent("导入页_face");
        selectTab(R.id.btn_face);
        this.currentItems = FaceMixAlbumCache.faceItems;
        // Detection restarts when no cached face list or faceItems exist, or when fewer than 63
        // faces have been found and the scan has not yet covered every item. For example, 40 faces
        // with scannedCount 100 of 300 items shows the partial list and the loading view and
        // continues through FaceCallback; otherwise the full cached list is shown at once.
        if (this.currentItems == null || this.faceItems == null || (this.currentItems.size() < 63 && FaceMixAlbumCache.scannedCount < this.faceItems.size())) {
            this.binding.clLottie.setVisibility(View.VISIBLE);
            showItems(FaceMixAlbumCache.scanningItems);
            FaceMixAlbumCache.scan(this::onFacesScanned);
            return;
        }
        showItems(this.currentItems);
    }

    @OnClick({2131296392})
    public void onClickBtnRec() {
        if (this.binding.rvPhoto.getScrollState() != 0) {
            return;
        }
        // The Rec tab reloads through RecAlbumManager each time it is newly selected, and tapping
        // it again while it is selected does nothing.
        if (!this.binding.btnRec.isSelected()) {
            Analytics.logEvent("logRecentTabClick");
            selectTab(R.id.btn_rec);
            RecAlbumManager.instance.load(this::showItems);
        }
    }

    @OnClick({2131296393})
    public void onClickBtnRecent() {
        if (this.binding.rvPhoto.getScrollState() == 0) {
            this.binding.rlGetMoreBg.setVisibility(View.GONE);
            // Tapping the All tab again while it is selected toggles its folded state and opens or
            // closes the dropdown popup to match.
            if (this.binding.btnRecent.isSelected()) {
                this.binding.btnRecent.setFolded(!this.binding.btnRecent.folded);
                setRecentPopupVisible(!this.binding.btnRecent.folded);
                return;
            }
            if (this.binding.btnCelebs.isSelected()) {
                this.photoAdapter.setMode(0);
            }

            selectTab(R.id.btn_recent);
            if (this.recentItems != null) {
                showItems(this.recentItems);
            } else {
                showItems(this.faceItems);
            }
        }
    }

    @OnClick({2131296725})
    public void onClickIvBack() {
        finish();
    }

    @OnClick({2131296884})
    public void onClickIvQuestionnaire() {
        Analytics.logEvent("导入页_名人_问卷弹窗");
        CelebsQuestionnaireDialog celebsQuestionnaireDialog = new CelebsQuestionnaireDialog(this);
        celebsQuestionnaireDialog.callback = this::showQuestionnaireMask;
        celebsQuestionnaireDialog.show();
    }

    @OnClick({2131297306})
    public void onClickRlGetMore() {
        PurchaseActivity.launch(this, 38, null);
        Analytics.logEvent("Evvito_捏脸_相册页_获取更多次数点击");
    }

    @OnClick({2131298104})
    public void onClickViewClickMask() {
        hideMask(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as the content view before ButterKnife.bind, so the
        // @OnClick handlers attach to these views.
        this.binding = ActivityEvviToAlbumBinding.inflate(getLayoutInflater());
        setContentView(this.binding.rootView);
        ButterKnife.bind(this);
        getIntent().getIntExtra("faceType", -1);

        adaptTopBar(this.binding.rlTopBar);
        new FaceMixAlbumView(this);

        // 设置文字
        binding.tvTitle.setText(R.string.custom_face);
        binding.tvAlbumModelFaceTimesHint.setText(R.string.model_face_album_tips);

        // Falls back to the bundled asset preview when no stored path is available.
        String previewImagePath = ImagePathStore.getImagePath();
        if (previewImagePath == null || !AlignMath.fileExists(previewImagePath)) {
            previewImagePath = "file:///android_asset/evvito/album/preview/model_album_preview.jpg";
        }
        Glide.with(this).asBitmap().load(previewImagePath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                binding.cvPreview.setBackground(new BitmapDrawable(getResources(), resource));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        this.binding.cvPreview.setOnTouchListener(new ConsumeTouchListener());

        this.binding.rlTips.setRadius(this.binding.cvPreview.getRadius());
        this.binding.rlTips.setHorizontalPadding(((ViewGroup.MarginLayoutParams) this.binding.cvPreview.getLayoutParams()).leftMargin);
        this.binding.rlTips.setColor(Color.parseColor("#99161622"));
        // Sets the starting tab state directly, with All selected and the others unselected and
        // without fold tags, rather than calling selectTab.
        this.binding.btnRecent.setText(getString(R.string.All));
        this.binding.btnRecent.setSelected(true);
        this.binding.btnFace.setText(getString(R.string.Face));
        this.binding.btnFace.setSelected(false);
        this.binding.btnFace.setFoldedTagShow(false);
        this.binding.btnCelebs.setText(getString(R.string.Celebs));
        this.binding.btnCelebs.setSelected(false);
        this.binding.btnCelebs.setFoldedTagShow(false);
        this.binding.btnRec.setText(getString(R.string.Recent));
        this.binding.btnRec.setSelected(false);
        this.binding.btnRec.setFoldedTagShow(false);


        // The Celebs tab is hidden when the app config's celebsSwitch is off.
        if (!RemoteConfig.getInstance().getConfig().celebsSwitch) {
            this.binding.btnCelebs.setVisibility(View.GONE);
        }
        this.binding.rlTop.setOnTouchListener(new ConsumeTouchListener());
        // A four-column grid; the SpanSizeLookup decides which items take more than one column.
        this.photoAdapter = new AlbumPhotoAdapter(this);
        this.gridLayoutManager = new GridLayoutManager(this, 4);
        this.gridLayoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this.photoAdapter));
        this.photoAdapter.setOnSelectListener(new PhotoSelectListener(item -> selectedFileItem = item, this::handleImagePath));
        AlbumPhotoAdapter albumPhotoAdapter = this.photoAdapter;
        albumPhotoAdapter.cameraListener = new CameraTileListener(this, file -> cameraFile = file);
        albumPhotoAdapter.selectListener = type -> setScrollPanelVisible(true);
        albumPhotoAdapter.celebsListener = this::openCelebsConfig;
        albumPhotoAdapter.onCelebsLoaded = () -> binding.clRecentMask.setVisibility(View.INVISIBLE);
        this.binding.rvPhoto.setLayoutManager(this.gridLayoutManager);
        this.binding.rvPhoto.setAdapter(this.photoAdapter);
        this.binding.rvPhoto.addItemDecoration(new PhotoItemDecoration(ITEM_SPACING));
        this.binding.rvPhoto.setItemAnimator(null);
        this.binding.rvPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrolled;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int range = Math.max(0, binding.rlTop.getTop() - binding.rlTips.getHeight());
                scrolled = Math.max(0, Math.min(range, scrolled + dy));
                if (range > 0) applyScrollOffset(-scrolled);
            }
        });
        this.dropdownPopup = new AlbumFolderPopup(this);
        this.dropdownPopup.setListener((position, folder) -> {
            this.recentItems = new ArrayList<>(folder.getFileItems());
            this.binding.btnRecent.setFolded(true);
            setRecentPopupVisible(false);
            showItems(this.recentItems);
        });
        this.binding.clLottie.setOnTouchListener(new ConsumeTouchListener());
        this.binding.rlGetMoreBg.setOnClickListener(v -> v.setVisibility(View.GONE));
        MaterialHeader indicator = new MaterialHeader(this);
        indicator.setColorSchemeColors(Color.parseColor("#FF646FFF"));
        this.binding.refreshLayout.setRefreshHeader(indicator);
        this.binding.refreshLayout.setEnableLoadMore(false);
        this.binding.refreshLayout.setEnableRefresh(false);
        this.binding.refreshLayout.setOnRefreshListener(layout -> TaskExecutor.executor.execute(() -> {
            ArrayList<FileItem> items = FaceMixAlbumCache.loadImages(this);
            runOnUiThread(() -> this.faceItems = items);
            FaceMixAlbumCache.scan(this::onFacesScanned);
        }));
        this.binding.viewTouchMask.setOnTouchListener(new ConsumeTouchListener());
        this.binding.btnPermissionSetting.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))));
        this.binding.clRecentMask.setOnTouchListener(new ConsumeTouchListener());
        updateFaceTimeText();

        // permissionHelper must exist before handlePermissionTips uses it. SDK 33 and later
        // asks for the media permissions; older versions ask for external storage.
        this.permissionHelper = new PermissionHelper(this, () -> {
            this.binding.rlPermissionTips.setVisibility(View.GONE);
            TaskExecutor.executor.execute(() -> {
                ArrayList<FileItem> items = FaceMixAlbumCache.loadImages(this);
                runOnUiThread(() -> {
                    this.faceItems = items;
                    if (this.binding.btnRecent.isSelected() && this.recentItems == null) showItems(items);
                });
            });
        });
        handlePermissionTips(Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        Analytics.logEvent("logAlbumOpen");
        AppSession.instance.albumFlag = false;

        //面部融合相册页进入
        Analytics.logEvent("Evvito_捏脸_customface_相册页进入");

    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the remaining-count text and redraws the adapter each time the page returns to
        // the foreground.
        updateFaceTimeText();

        if (ProUtils.isPro()) {
            this.binding.rlGetMore.setVisibility(View.INVISIBLE);
        }
        if (this.photoAdapter != null) {
            this.photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraFile", this.cameraFile);
    }

    /**
     * When the check at the top fails, a confirm dialog is shown whose confirm callback carries
     * the config. Otherwise, a null config does nothing. If the source image path passes the
     * check, the detail activity opens with request code 0, and its result returns through
     * onActivityResult. If not, one LoadingDialog is reused across calls while CelebsDownloader
     * fetches the image, with a cancel listener tied to this config.
     */
    public final void openCelebsConfig(CelebsImageConfig celebsImageConfig) {
        if (!BitmapUtils.isNetworkConnected(this)) {
            RetryDialog confirmDialog2 = new RetryDialog(this);
            confirmDialog2.cancelCallback = DialogCancelAction.INSTANCE;
            confirmDialog2.retryCallback = new RetryAction(this::openCelebsConfig, celebsImageConfig);
            confirmDialog2.show();
            return;
        }
        if (celebsImageConfig != null) {
            if (AlignMath.fileExists(celebsImageConfig.getSrcImageLocalPath())) {
                Intent intent = new Intent(this, CelebsDetailActivity.class);
                intent.putExtra("celebsImageConfig", celebsImageConfig);
                startActivityForResult(intent, 0);
            } else {
                if (this.loadingDialog == null) {
                    this.loadingDialog = new LoadingDialog(this);
                }
                LoadingDialog loadingDialog2 = this.loadingDialog;
                loadingDialog2.show();
                CelebsRepository.INSTANCE.downloadSrcImage(0, celebsImageConfig, new ConfigCallback(loadingDialog2, this::openCelebsConfig, celebsImageConfig));
            }
        }
    }

    /**
     * Selects exactly one tab, folds the All tab and closes its popup, and shows the celebrity
     * header only for Celebs. Pull-to-refresh is enabled only on the Face tab; other tabs stop any
     * refresh and hide the face loading view. The scroll panel is shown only when the adapter's
     * mode is 1 and its list is empty.
     */
    public final void selectTab(int id) {
        this.binding.btnRecent.setSelected(id == R.id.btn_recent);
        this.binding.btnFace.setSelected(id == R.id.btn_face);
        this.binding.btnCelebs.setSelected(id == R.id.btn_celebs);
        this.binding.btnRec.setSelected(id == R.id.btn_rec);
        this.binding.btnRecent.setFolded(true);
        setRecentPopupVisible(false);
        this.notFaceTab = id != R.id.btn_face;
        this.binding.refreshLayout.setEnableRefresh(id == R.id.btn_face);
        this.binding.rlCelebsDownloadingMask.setVisibility(id == R.id.btn_celebs ? View.VISIBLE : View.INVISIBLE);
        if (id != R.id.btn_face) {
            this.binding.refreshLayout.finishRefresh();
            this.binding.clLottie.setVisibility(View.INVISIBLE);
        }

        if (this.photoAdapter.mode == 1 && this.photoAdapter.isLoading()) {
            setScrollPanelVisible(true);
        } else {
            setScrollPanelVisible(false);
        }
    }

    /**
     * Remaining uses are canUseFaceTime minus customFaceTime from the user store, both defaulting
     * to 0 and clamped at 0; for example, 3 − 5 shows 0 and 5 − 2 shows 3.
     */
    public final void updateFaceTimeText() {
        int canUseFaceTime = PrefsManager.getInstance().store.getInt("canUseFaceTime", 0);
        int customFaceTime = PrefsManager.getInstance().store.getInt("customFaceTime", 0);
        int leftFaceTime = canUseFaceTime - customFaceTime;

        if (leftFaceTime < 0) {
            leftFaceTime = 0;
        }
        this.binding.tvAlbumModelFaceTimesCount.setText(String.valueOf(leftFaceTime));
        if (leftFaceTime == 1 || leftFaceTime == 0) {
            Context context = App.context;
        }
    }

    /**
     * Moves the tab bar and its background by the scroll offset. The preview alpha is 1 − |offset
     * / (tabTop − tipsHeight)|; for example, tabTop 600, tips 100 and offset −250 give 0.5. The
     * tips progress is 1 − |(tipsHeight − tabTop − offset) / tipsHeight|; offset −500 gives 1 and
     * −450 gives 0.5.
     */
    public final void applyScrollOffset(int offset) {
        float offsetY = (float) offset;
        this.binding.rlTop.setTranslationY(offsetY);
        this.binding.viewMiddleLine.setTranslationY(offsetY);
        this.binding.cvPreview.setAlpha(1.0f - Math.abs(offsetY / ((float) (this.binding.rlTop.getTop() - this.binding.rlTips.getHeight()))));
        AlbumTipsRelativeLayout albumTipsRelativeLayout = this.binding.rlTips;
        albumTipsRelativeLayout.setProgress(1.0f - Math.abs((float) ((albumTipsRelativeLayout.getHeight() - this.binding.rlTop.getTop()) - offset) / ((float) this.binding.rlTips.getHeight())));
    }
}
