/*
 * Shows the face-mix album panel. It inflates and checks its layout, then fills a four-column
 * photo grid whose contents change between the All/Recent, Face, Recommended and Celebs tabs.
 * Every tab click goes through selectTab, which resets button state, the popup, the loading mask
 * and pull-to-refresh. The new list is then posted to the UI thread through updatePhotoList.
 * startFaceMix takes a chosen image path, may first show a source dialog, and then compares the
 * stored album-use counts in AppSettings before handing the work to a background FaceMixTask on
 * the host activity. Celebrity images open directly when their local file exists; otherwise they
 * download first behind a loading dialog.
 */
package com.calvinia.cartoon.feature.facebreeder.view;

import com.bumptech.glide.Glide;
import app.calvalor.task.BitmapUtils;
import app.util.AlignMath;
import com.calvinia.cartoon.App;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.LayoutFacebreederAlbumBinding;
import com.calvinia.cartoon.dialog.RetryDialog;
import com.calvinia.cartoon.dialog.LoadingDialog;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.album.DialogCancelAction;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.view.AlbumButtonLayout;
import com.calvinia.cartoon.view.AlbumTipsRelativeLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import facemix.FaceMixHost;

import common.ConsumeTouchListener;
import store.ImagePathStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import task.FaceMixTask;

import customalbum.AlbumSpanSizeLookup;
import customalbum.CameraTileListener;
import customalbum.ImportTipsCallback;
import customalbum.PhotoItemDecoration;
import customalbum.PhotoSelectListener;
import customalbum.RetryAction;
import customalbum.ShowItemsTask;

import app.celebs.cache.CelebsRepository;
import app.prefs.PrefsManager;

import app.manager.ProUtils;
import app.manager.RemoteConfig;
import app.analytics.Analytics;
import manager.RecAlbumManager;

import popup.AlbumFolderPopup;
import popup.ConfigCallback;
import tips.ImportTipsHelper;

import app.util.DensityUtils;
import util.FaceMixAlbumCache;
import app.util.TaskExecutor;

/**
 * A FrameLayout that holds the inflated album layout as its only child and keeps the grid, tab and
 * header state for it.
 */
public class FaceMixAlbumView extends FrameLayout {
    /**
     * Gap between grid cells in pixels, converted from 5dp once when the class loads.
     * getRvPhotoScrollYDistance also uses it as the per-row gap.
     */
    public static final int ITEM_SPACING = DensityUtils.dp2px(5.0F);

    public final Context context;
    /**
     * Used for strings, posting to the UI thread and starting activities. It is set only when the
     * context is an Activity, and null otherwise.
     */
    public final Activity activity;
    /**
     * While this is null, startFaceMix stops after its source-dialog checks and never starts a
     * task.
     */
    public FaceMixHost albumHost;
    public GridLayoutManager layoutManager;
    public LayoutFacebreederAlbumBinding binding;
    public AlbumFolderPopup tipsPopup;
    public LoadingDialog celebsDialog;
    public AlbumPhotoAdapter photoAdapter;
    public File imageFile;
    /**
     * Full face list. onClickBtnFace compares its size with the cache's processed count, and the
     * Recent tab falls back to it.
     */
    public ArrayList faceItems;
    /**
     * Snapshot of FaceMixAlbumCache.faceItems, refreshed every time the Face tab is chosen.
     */
    public ArrayList cachedFaceItems;
    /**
     * The list the Recent tab shows when it is non-null; otherwise faceItems is shown.
     */
    public List<FileItem> recentFileItems;
    /**
     * Handed to the host activity when startFaceMix goes ahead.
     */
    public FileItem selectedFileItem;
    /**
     * True whenever any tab other than Face is selected; selectTab keeps it in step.
     */
    public boolean notFaceTab = false;


    public FaceMixAlbumView(@NonNull Context context) {
        super(context);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        // Inflated with attachToRoot false and then added by hand, so the root becomes this
        // FrameLayout's only child.
        View rootView = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_facebreeder_album, this, false);
        addView(rootView);

        // 绑定布局中的子 View，缺少必需的 View 时抛出异常
        int missingId;
        // Each lookup stores its id in missingId before the null check. On a break, missingId
        // still names the view that was absent, and binding stays unassigned.
        bindViews:
        {
            missingId = R.id.btn_celebs;
            AlbumButtonLayout btnCelebs = ViewBindings.findChildViewById(rootView, missingId);
            if (btnCelebs == null) {
                break bindViews;
            }
            missingId = R.id.btn_face;
            AlbumButtonLayout btnFace = ViewBindings.findChildViewById(rootView, missingId);
            if (btnFace == null) {
                break bindViews;
            }
            missingId = R.id.btn_rec;
            AlbumButtonLayout btnRec = ViewBindings.findChildViewById(rootView, missingId);
            if (btnRec == null) {
                break bindViews;
            }
            missingId = R.id.btn_recent;
            AlbumButtonLayout btnRecent = ViewBindings.findChildViewById(rootView, missingId);
            if (btnRecent == null) {
                break bindViews;
            }
            missingId = R.id.cl_lottie;
            ConstraintLayout clLottie = ViewBindings.findChildViewById(rootView, missingId);
            if (clLottie == null) {
                break bindViews;
            }
            missingId = R.id.cl_recent_mask;
            RelativeLayout clRecentMask = ViewBindings.findChildViewById(rootView, missingId);
            if (clRecentMask == null) {
                break bindViews;
            }
            missingId = R.id.cv_preview;
            CardView cvPreview = ViewBindings.findChildViewById(rootView, missingId);
            if (cvPreview == null) {
                break bindViews;
            }
            missingId = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, missingId);
            if (ivPreview == null) {
                break bindViews;
            }
            // These views are only checked for presence; they are not passed to the binding.
            missingId = R.id.iv_questionnaire;
            if ((ImageView) ViewBindings.findChildViewById(rootView, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.iv_recent_mask;
            if ((ImageView) ViewBindings.findChildViewById(rootView, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.ll_album_buttons;
            ConstraintLayout llAlbumButtons = ViewBindings.findChildViewById(rootView, missingId);
            if (llAlbumButtons == null) {
                break bindViews;
            }
            missingId = R.id.ll_questionnaire_pop;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.lottie_import;
            LottieAnimationView lottieImport = ViewBindings.findChildViewById(rootView, missingId);
            if (lottieImport == null) {
                break bindViews;
            }
            missingId = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, missingId);
            if (refreshLayout == null) {
                break bindViews;
            }
            missingId = R.id.rl_celebs_downloading_mask;
            RelativeLayout rlCelebsDownloadingMask = ViewBindings.findChildViewById(rootView, missingId);
            if (rlCelebsDownloadingMask == null) {
                break bindViews;
            }
            missingId = R.id.rl_get_more;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.rl_get_more_bg;
            RelativeLayout rlGetMoreBg = ViewBindings.findChildViewById(rootView, missingId);
            if (rlGetMoreBg == null) {
                break bindViews;
            }
            missingId = R.id.rl_preview;
            RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, missingId);
            if (rlPreview == null) {
                break bindViews;
            }
            missingId = R.id.rl_tips;
            AlbumTipsRelativeLayout rlTips = ViewBindings.findChildViewById(rootView, missingId);
            if (rlTips == null) {
                break bindViews;
            }
            missingId = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, missingId);
            if (rlTop == null) {
                break bindViews;
            }
            missingId = R.id.rv_photo;
            RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, missingId);
            if (rvPhoto == null) {
                break bindViews;
            }
            missingId = R.id.tv_album_model_face_times_count;
            TextView tvAlbumModelFaceTimesCount = ViewBindings.findChildViewById(rootView, missingId);
            if (tvAlbumModelFaceTimesCount == null) {
                break bindViews;
            }
            missingId = R.id.tv_album_model_face_times_hint;
            TextView tvAlbumModelFaceTimesHint = ViewBindings.findChildViewById(rootView, missingId);
            if (tvAlbumModelFaceTimesHint == null) {
                break bindViews;
            }
            missingId = R.id.tv_celebs_downloading_cancel;
            TextView tvCelebsDownloadingCancel = ViewBindings.findChildViewById(rootView, missingId);
            if (tvCelebsDownloadingCancel == null) {
                break bindViews;
            }
            missingId = R.id.tv_get_more;
            if ((TextView) ViewBindings.findChildViewById(rootView, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.tv_recent_mask;
            if ((TextView) ViewBindings.findChildViewById(rootView, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, missingId);
            if (tvTips == null) {
                break bindViews;
            }
            missingId = R.id.view_middle_line;
            View viewMiddleLine = ViewBindings.findChildViewById(rootView, missingId);
            if (viewMiddleLine == null) {
                break bindViews;
            }
            missingId = R.id.view_touch_mask;
            View viewTouchMask = ViewBindings.findChildViewById(rootView, missingId);
            if (viewTouchMask == null) {
                break bindViews;
            }
            // Reached only when every lookup succeeded. The root is cast to RelativeLayout, so the
            // layout's root element must be of that type.
            binding = new LayoutFacebreederAlbumBinding((RelativeLayout) rootView,
                    btnCelebs, btnFace, btnRec, btnRecent,
                    clLottie, clRecentMask, cvPreview, ivPreview, llAlbumButtons,
                    lottieImport, refreshLayout, rlCelebsDownloadingMask, rlGetMoreBg,
                    rlPreview, rlTips, rlTop, rvPhoto,
                    tvAlbumModelFaceTimesCount, tvAlbumModelFaceTimesHint, tvCelebsDownloadingCancel,
                    tvTips, viewMiddleLine, viewTouchMask);
        }
        // A null binding means the block was left by a break. The exception then reports the
        // resource name of the last id tried.
        if (binding == null) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Binds the @OnClick methods below. It runs after the layout is added, so the annotated
        // ids can be found.
        ButterKnife.bind(this);

        binding.tvAlbumModelFaceTimesHint.setText(R.string.model_face_album_tips);

        // Preview background source. It falls back to the bundled asset when no path is stored or
        // the stored path fails the check.
        String bgUrl = ImagePathStore.getImagePath();
        if (bgUrl == null || !AlignMath.fileExists(bgUrl)) {
            bgUrl = "file:///android_asset/evvito/album/preview/model_album_preview.jpg";
        }
        // The loaded picture becomes the preview card's background.
        Glide.with(this).asBitmap().load(bgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                binding.cvPreview.setBackground(new BitmapDrawable(getResources(), resource));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        // 拦截事件
        binding.cvPreview.setOnTouchListener(new ConsumeTouchListener());

        // 背景卡片跟随
        binding.rlTips.setRadius(binding.cvPreview.getRadius());
        // The tips background copies the card's corner radius and uses the card's left margin as
        // horizontal padding, so the two stay aligned.
        binding.rlTips.setHorizontalPadding(((MarginLayoutParams) binding.cvPreview.getLayoutParams()).leftMargin);
        binding.rlTips.setColor(Color.parseColor("#99161622"));

        // 按钮
        binding.btnRecent.setText(activity.getString(R.string.All));
        // Starts with btnRecent (labelled All) selected. selectTab ties that button to
        // R.id.btn_recent, so the All label and the Recent id refer to the same tab.
        binding.btnRecent.setSelected(true);
        binding.btnFace.setText(activity.getString(R.string.Face));
        binding.btnFace.setSelected(false);
        binding.btnFace.setFoldedTagShow(false);
        binding.btnCelebs.setText(activity.getString(R.string.Celebs));
        binding.btnCelebs.setSelected(false);
        binding.btnCelebs.setFoldedTagShow(false);
        // btnRec is labelled Recent, but selectTab and the click handlers tie it to
        // R.id.btn_rec.
        binding.btnRec.setText(activity.getString(R.string.Recent));
        binding.btnRec.setSelected(false);
        binding.btnRec.setFoldedTagShow(false);
        // 名人隐藏
        if (!RemoteConfig.getInstance().getConfig().celebsSwitch) {
            binding.btnCelebs.setVisibility(View.GONE);
        }

        // 拦截事件
        binding.rlTop.setOnTouchListener(new ConsumeTouchListener());

        // 照片
        layoutManager = new GridLayoutManager(context, 4);

        photoAdapter = new AlbumPhotoAdapter(context);
        layoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(photoAdapter));
        photoAdapter.setOnSelectListener(new PhotoSelectListener(item -> selectedFileItem = item, this::startFaceMix));
        // The camera tile, celebrity taps and the celebrity list's end call back into this view
        // through the listeners set here; the host hands the camera's picture (imageFile) back.
        photoAdapter.cameraListener = new CameraTileListener(activity, file -> imageFile = file);
        photoAdapter.celebsListener = this::openCelebsImage;
        photoAdapter.onCelebsLoaded = () -> setMaskVisible(false);

        binding.rvPhoto.setLayoutManager(layoutManager);
        binding.rvPhoto.setAdapter(photoAdapter);
        binding.rvPhoto.addItemDecoration(new PhotoItemDecoration(ITEM_SPACING));
        // With no item animator, swapping in a whole new list for another tab redraws at once
        // instead of animating changes.
        binding.rvPhoto.setItemAnimator(null);
        // The tab bar follows the grid up until only the tips' height is left above it.
        binding.rvPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrolled;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int range = Math.max(0, binding.rlTop.getTop() - binding.rlTips.getHeight());
                scrolled = Math.max(0, Math.min(range, scrolled + dy));
                if (range > 0) updateScrollOffset(-scrolled);
            }
        });

        tipsPopup = new AlbumFolderPopup(context);
        // A chosen folder becomes the All tab's list. setPopupVisible shows and dismisses it.
        tipsPopup.setListener((position, folder) -> {
            recentFileItems = new ArrayList<>(folder.getFileItems());
            binding.btnRecent.setFolded(true);
            setPopupVisible(false);
            updatePhotoList(recentFileItems);
        });

        binding.clLottie.setOnTouchListener(new ConsumeTouchListener());

        binding.rlGetMoreBg.setOnClickListener(v -> v.setVisibility(View.GONE));

        // 设置下拉刷新样式
        MaterialHeader header = new MaterialHeader(context);
        header.setColorSchemeColors(Color.parseColor("#FF646FFF"));
        binding.refreshLayout.setRefreshHeader(header);
        // Pull-to-refresh starts disabled. selectTab later passes whether the Face tab is active
        // to the same call. A pull reloads the photos and scans them for faces again.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshListener(layout -> TaskExecutor.executor.execute(() -> {
            faceItems = FaceMixAlbumCache.loadImages(context);
            FaceMixAlbumCache.scan(this::onFacesScanned);
        }));
        binding.viewTouchMask.setOnTouchListener(new ConsumeTouchListener());
        binding.tvCelebsDownloadingCancel.setOnClickListener(v -> context.startActivity(new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))));
        binding.clRecentMask.setOnTouchListener(new ConsumeTouchListener());

        // Runs last, after binding exists, so the remaining-uses text can be set.
        refreshFaceMixTimes();
    }

    @OnClick(R.id.btn_face)
    public void onClickBtnFace() {
        // Taps are ignored while the grid is scrolling, so the list is never replaced mid-fling.
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // Reselecting the active tab does nothing.
        if (binding.btnFace.isSelected()) {
            return;
        }
        binding.rlGetMoreBg.setVisibility(View.GONE);
        // Leaving the Celebs tab returns the adapter to type 0 before the face list is shown.
        if (binding.btnCelebs.isSelected()) {
            photoAdapter.setMode(0);
        }
        Analytics.logEvent("导入页_face");
        selectTab(R.id.btn_face);
        cachedFaceItems = FaceMixAlbumCache.faceItems;
        // && binds tighter than ||. Detection reruns when there is no cache or no faceItems, or
        // when the cache holds fewer than 63 items and fewer items have been processed than
        // faceItems holds. Example: a cache of 40 with 100 of 200 processed reloads; a cache of
        // 63, or 200 of 200 processed, shows the cache.
        if (cachedFaceItems == null || faceItems == null || cachedFaceItems.size() < 63 && FaceMixAlbumCache.scannedCount < faceItems.size()) {
            // The progress container stays visible while detection runs; selecting any other tab
            // hides it again.
            binding.clLottie.setVisibility(View.VISIBLE);
            updatePhotoList(FaceMixAlbumCache.scanningItems);
            // The placeholder loading list is shown first; detection results come back through
            // onFacesScanned.
            FaceMixAlbumCache.scan(this::onFacesScanned);
        } else {
            updatePhotoList(cachedFaceItems);
        }
    }

    @OnClick(R.id.btn_rec)
    public void onClickBtnRec() {
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (binding.btnRec.isSelected()) {
            return;
        }
        Analytics.logEvent("logRecTabClick");
        selectTab(R.id.btn_rec);
        // No list is set here; the loaded images arrive through updatePhotoList.
        RecAlbumManager.instance.load(this::updatePhotoList);
    }

    @OnClick(R.id.btn_recent)
    public void onClickBtnRecent() {
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        binding.rlGetMoreBg.setVisibility(View.GONE);
        // btn_recent maps to btnRecent. When that tab is already active, a tap toggles its fold
        // state and the popup instead of reloading the list.
        if (binding.btnRecent.isSelected()) {
            binding.btnRecent.setFolded(!binding.btnRecent.folded);
            setPopupVisible(!binding.btnRecent.folded);
        } else {
            if (binding.btnCelebs.isSelected()) {
                photoAdapter.setMode(0);
            }
            selectTab(R.id.btn_recent);
            // Shows the recent list when one exists, otherwise the full faceItems list.
            if (recentFileItems != null) {
                updatePhotoList(recentFileItems);
            } else {
                updatePhotoList(faceItems);
            }
        }
    }

    @OnClick(R.id.btn_celebs)
    public void onClickBtnCelebs() {
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (binding.btnCelebs.isSelected()) {
            return;
        }
        binding.rlGetMoreBg.setVisibility(View.GONE);
        if (!binding.btnCelebs.isSelected()) {
            // Switches the adapter to its lastMode for the celebrity grid; the list itself is
            // cleared with null.
            photoAdapter.setMode(photoAdapter.lastMode);
        }
        selectTab(R.id.btn_celebs);
        updatePhotoList(null);
        Analytics.logEvent("导入页_名人");
        Analytics.logEvent("artbreeder模板导入页_名人");
    }

    public final void updatePhotoList(List<FileItem> items) {
        // The update always goes through runOnUiThread, so background loaders can call this. On
        // the UI thread it runs at once.
        activity.runOnUiThread(new ShowItemsTask(photoAdapter, items));
    }

    /** A face scan has ended: the loading views close and the Face tab, if selected, shows the faces. */
    public final void onFacesScanned(ArrayList<FileItem> faces) {
        TaskExecutor.mainHandler.post(() -> {
            binding.clLottie.setVisibility(View.INVISIBLE);
            binding.refreshLayout.finishRefresh();
            if (binding.btnFace.isSelected()) updatePhotoList(faces);
        });
    }

    public final void startFaceMix(String tempImageFilePath) {
        //模版内打开时
        if (ImportTipsHelper.instance.mode == 1) {
            if (ImportTipsHelper.instance.preferences.getBoolean("SP_KEY_IMAGE_FROM_TEMPLATE", true)) {
                ImportTipsHelper.showTips(activity, new ImportTipsCallback("SP_KEY_IMAGE_FROM_TEMPLATE", this::startFaceMix, tempImageFilePath));
                return;
            }
        } else if (ImportTipsHelper.instance.preferences.getBoolean("SP_KEY_IMAGE_FROM_ART_BREEDER", true)) {
            ImportTipsHelper.showTips(activity, new ImportTipsCallback("SP_KEY_IMAGE_FROM_ART_BREEDER", this::startFaceMix, tempImageFilePath));
            return;
        }
        if (binding.btnRec.isSelected()) {
            Analytics.logEvent("logRecImport");
        }
        if (albumHost != null) {
            FileItem selectedFileItem = this.selectedFileItem;
            // Non-pro users are sent to purchase when the allowed count is not above the used
            // count. Example: allowed 3, used 3 goes to purchase, while used 2 proceeds. With both
            // values unset, 0 <= 0 also goes to purchase.
            if (!ProUtils.isPro() && PrefsManager.getInstance().store.getInt("canUseFaceMixAlbumTime", 0) <=
                    PrefsManager.getInstance().store.getInt("faceMixAlbumTime", 0)) {
                PurchaseActivity.launch(albumHost.activity, 39, null);
            } else {
                // The selection and album flag are set on the host activity, and the loading
                // dialog is shown, before the background task starts.
                albumHost.activity.selectedFileItem = selectedFileItem;
                albumHost.activity.fromAlbum = true;
                albumHost.activity.showLoading();
                TaskExecutor.executor.execute(new FaceMixTask(tempImageFilePath, albumHost.activity));
            }
        }
    }

    public void setHeadOffset(int offset) {
        // Moves the second section up by the offset, which must be non-negative for an upward
        // shift.
        binding.llAlbumButtons.setTranslationY(-offset);
    }

    /**
     * Keeps exactly one tab button selected. It also folds the All button, hides the popup and
     * records whether Face is active.
     */
    public final void selectTab(int res) {
        binding.btnRecent.setSelected(res == R.id.btn_recent);
        binding.btnFace.setSelected(res == R.id.btn_face);
        binding.btnCelebs.setSelected(res == R.id.btn_celebs);
        binding.btnRec.setSelected(res == R.id.btn_rec);
        binding.btnRecent.setFolded(true);
        setPopupVisible(false);
        notFaceTab = (res != R.id.btn_face);
        // Pull-to-refresh is enabled only on the Face tab, and the divider shows only on Celebs.
        binding.refreshLayout.setEnableRefresh(res == R.id.btn_face);
        binding.rlCelebsDownloadingMask.setVisibility(res == R.id.btn_celebs ? VISIBLE : INVISIBLE);

        // Any tab other than Face ends refresh handling and hides the face-detection progress
        // container.
        if (res != R.id.btn_face) {
            binding.refreshLayout.finishRefresh();
            binding.clLottie.setVisibility(View.INVISIBLE);
        }

        // The mask covers the grid only while the adapter is in type 1 and still loading.
        if (photoAdapter.mode == 1 && photoAdapter.isLoading()) {
            setMaskVisible(true);
        } else {
            setMaskVisible(false);
        }
    }

    public final void setPopupVisible(boolean visible) {
        // Returns early if the popup has not been created yet.
        if (tipsPopup == null) return;

        if (visible) {
            binding.viewTouchMask.setVisibility(View.VISIBLE);
            int[] location = new int[2];
            binding.rlTop.getLocationOnScreen(location);
            // Distance from the bottom of contentLayout to the bottom of the root: root height
            // minus screen top minus content height. Example: 2000 - 600 - 300 = 1100.
            int y = binding.rootView.getHeight() - location[1] - binding.rlTop.getHeight();
            tipsPopup.showAt(binding.rlTop, binding.rootView.getWidth(), y);
        } else {
            binding.viewTouchMask.setVisibility(View.INVISIBLE);
            tipsPopup.dismiss();
        }
    }

    public final void setMaskVisible(boolean visible) {
        // Does nothing while the grid scrolls, so the mask keeps its previous state until a later
        // call.
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (visible) {
            int[] location = new int[2];
            binding.rlTop.getLocationOnScreen(location);
            int y = binding.rootView.getHeight() - location[1] - binding.rlTop.getHeight();
            // The mask is sized to the same gap setPopupVisible computes, so it fills the area
            // below contentLayout.
            ViewGroup.LayoutParams lp = binding.clRecentMask.getLayoutParams();
            lp.height = y;
            binding.clRecentMask.setLayoutParams(lp);
            binding.clRecentMask.setVisibility(View.VISIBLE);
        } else {
            binding.clRecentMask.setVisibility(View.INVISIBLE);
        }
    }

    public final void refreshFaceMixTimes() {
        // When either stored value is 0, the allowed count is reset from the remote config.
        // Because used starts at 0, the reset repeats on each call until something is used.
        if (PrefsManager.getInstance().store.getInt("canUseFaceMixAlbumTime", 0) == 0 || PrefsManager.getInstance().store.getInt("faceMixAlbumTime", 0) == 0) {
            PrefsManager.getInstance().store.putInt("canUseFaceMixAlbumTime", RemoteConfig.getInstance().getConfig().faceMixAlbumTimes);
        }
        // Remaining uses = allowed minus used. Example: 5 allowed and 2 used displays 3.
        int count = PrefsManager.getInstance().store.getInt("canUseFaceMixAlbumTime", 0) - PrefsManager.getInstance().store.getInt("faceMixAlbumTime", 0);
        binding.tvAlbumModelFaceTimesCount.setText(String.valueOf(count));
        if (count == 1 || count == 0) {
            Context appContext = App.context;
        }
    }

    /**
     * Moves the content and third section by dy, fades the card and drives the tips background
     * from the same offset.
     */
    public final void updateScrollOffset(int dy) {
        binding.rlTop.setTranslationY(dy);
        binding.viewMiddleLine.setTranslationY(dy);
        // Alpha falls as |dy| grows toward (content top - tips height). Example: content top 400
        // and tips height 100 give 1 - 300/300 = 0 at dy = -300, and half faded at dy = -150.
        binding.cvPreview.setAlpha(1 - Math.abs((float) dy / (binding.rlTop.getTop() - binding.rlTips.getHeight())));
        // With the same numbers, dy = -300 gives progress 1 - |100 - 400 + 300|/100 = 1. Neither
        // value is clamped, so other offsets can fall outside 0..1.
        binding.rlTips.setProgress(1 - Math.abs(((float) (binding.rlTips.getHeight() - binding.rlTop.getTop() - dy)) / binding.rlTips.getHeight()));
    }

    public final void openCelebsImage(CelebsImageConfig celebsImageConfig) {
        // When the check on the context fails, only a confirm dialog is shown, and its confirm
        // callback carries the config. The null check below is not reached in that case.
        if (!BitmapUtils.isNetworkConnected(context)) {
            RetryDialog dialog = new RetryDialog(context);
            dialog.cancelCallback = DialogCancelAction.INSTANCE;
            dialog.retryCallback = new RetryAction(this::openCelebsImage, celebsImageConfig);
            dialog.show();
            return;
        }

        if (celebsImageConfig == null) {
            return;
        }

        // If the image is already stored locally, the detail screen opens at once with request
        // code 0.
        if (AlignMath.fileExists(celebsImageConfig.getSrcImageLocalPath())) {
            Intent intent = new Intent(activity, CelebsDetailActivity.class);
            intent.putExtra("celebsImageConfig", celebsImageConfig);
            activity.startActivityForResult(intent, 0);
        } else {
            // One loading dialog is created lazily and reused. Its cancel listener is replaced on
            // each call so it refers to the current config.
            if (celebsDialog == null) {
                celebsDialog = new LoadingDialog(context);
            }
            celebsDialog.show();
            // The download result comes back through ConfigCallback, which closes the dialog and
            // opens the config again.
            CelebsRepository.INSTANCE.downloadSrcImage(0, celebsImageConfig, new ConfigCallback(celebsDialog, this::openCelebsImage, celebsImageConfig));
        }
    }

    @OnClick(R.id.rl_get_more)
    public void onClickRlGetMore() {
        // Opens purchase with the same code 39 that startFaceMix uses when the album uses run out.
        PurchaseActivity.launch(activity, 39, null);
        Analytics.logEvent("Evvito_\u634f\u8138_\u76f8\u518c\u9875_\u83b7\u53d6\u66f4\u591a\u6b21\u6570\u70b9\u51fb");
    }
}
