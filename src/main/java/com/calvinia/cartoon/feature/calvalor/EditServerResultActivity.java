/*
 * Shows four server-generated style images from the Intent's path list, lets the user switch
 * between them, and saves the chosen one by opening ResultActivity after an interstitial ad. A tap
 * goes through selectStyle, which records requestedIndex and decodes on TaskExecutor.executor.
 * loadStyleImage then hands the bitmap to the UI thread, where a result that is out of date or
 * arrives after the screen closes is recycled instead of shown. styledBitmap is the one displayed
 * bitmap and is recycled when it is replaced or the activity is destroyed. The saved flag, set by
 * openResultPage, decides whether back exits at once or asks for confirmation.
 */
package com.calvinia.cartoon.feature.calvalor;

import com.bumptech.glide.Glide;
import app.analytics.Analytics;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.manager.RemoteConfig;
import app.calvalor.task.BitmapUtils;
import android.util.Log;
import ads.BannerAdLoader;
import app.callback.ResultCallback;
import common.app.core.ad.AdLoader;
import common.cartoon.app.callback.AdInterstitial;
import com.app.base.feature.FeatureGate;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import app.dialog.ActionDialog;
import com.app.base.dialog.TipDialog;
import app.ui.click.ViewClickUtils;
import app.manager.AppSession;
import app.manager.ProUtils;
import app.calvalor.task.BitmapUtils;
import app.util.TaskExecutor;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerResultBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;

import java.util.ArrayList;
import java.util.List;

public class EditServerResultActivity extends BaseActivity {
    public ActivityEditServerResultBinding binding;
    public Bitmap styledBitmap;
    /**
     * Index of the most recent selectStyle call; a finished decode is shown only if its index
     * still equals this, so later taps win over earlier loads.
     */
    private int requestedIndex = 0;
    public ArrayList<String> pathList;
    public String sourcePath;
    /**
     * Index whose bitmap is actually on screen; it is set in showStyleImage, not on tap, so saving
     * while a load is pending sends the previously shown style's path.
     */
    public int selectedIndex = 0;
    public List<View> tabViews;
    public boolean saved = false;
    /**
     * Read once when the activity object is built; it only chooses which analytics event names are
     * logged.
     */
    public boolean useModelParam = RemoteConfig.getBoolean("asset_pack_enhance_model_param");

    /**
     * Runs on the executor thread and decodes pathList[styleIndex] bounded by 512. On the first
     * selection it also builds the blurred background before switching to the UI thread.
     */
    private void loadStyleImage(int styleIndex, boolean init) {
        Bitmap bitmap;
        try {
            bitmap = BitmapUtils.decodeBitmapWithSize(pathList.get(styleIndex), 512.0F, true);
        } catch (Throwable e) {
            Log.e("ServerResultActivity","loadImageStyle: " + e);
            runOnUiThread(this::exitOnMemoryLimit);
            return;
        }

        // Only the initial selectStyle(0, true) call builds the background; later taps reuse it.
        if (init) {
            setBlurredBackground();
        }

        runOnUiThread(() -> {
            // A newer tap supersedes this load, and a closing activity never shows it.
            if (styleIndex != requestedIndex || isFinishing() || isDestroyed()) {
                if (bitmap != null) bitmap.recycle();
                return;
            }
            // The old reference is kept until the new bitmap is set on the view, so the ImageView
            // never points at a recycled bitmap; the identity check stops the bitmap just
            // installed from being recycled.
            Bitmap previous = styledBitmap;
            styledBitmap = bitmap;
            showStyleImage(styleIndex);
            if (previous != null && previous != bitmap && !previous.isRecycled()) {
                previous.recycle();
            }
        });
    }

    private void exitOnMemoryLimit() {
        BitmapUtils.showToast(R.string.Memory_Limited);
        finish();
    }

    private void showStyleImage(int styleIndex) {
        if (isFinishing() || isDestroyed()) return;

        // Styles 0 and 1 are shown at 80% size and styles 2 and 3 at full size; both axes are set
        // each time because the same ImageView is reused.
        if (styleIndex == 0 || styleIndex == 1){
            binding.ivResult.setScaleX(0.8f);
            binding.ivResult.setScaleY(0.8f);
        }
        else {
            binding.ivResult.setScaleY(1f);
            binding.ivResult.setScaleX(1f);
        }

        binding.ivResult.setImageBitmap(styledBitmap);
        selectedIndex = styleIndex;
    }

    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        // After a save the user leaves directly; otherwise a confirm dialog stops the unsaved
        // choice from being lost by accident.
        if (saved) {
            finish();
        } else {
            Analytics.logEvent("logBackPressed");

            new ConfirmDialog(this)
                    .setMessage(getString(R.string.Sure_to_return_without_saving))
                    .setTitle(null)
                    .setPositiveButton(getString(R.string.exit), this::onExitConfirmed)
                    .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        Analytics.logEvent("logExitCancelled");
                    }).show();
        }
    }

    private void onExitConfirmed(ActionDialog dialog, int which) {
        finish();
        Analytics.logEvent("logExitConfirmed");
    }

    @OnClick(R.id.iv_save)
    public void onClickIvSave() {
        // Repeated taps in a short window are dropped so the ad and the result page don't open
        // twice.
        if (ViewClickUtils.isFastClick(binding.ivSave)) return;

        if(pathList==null){
            finish();
            return;
        }
        if(useModelParam) {
            Analytics.logEvent("logSaveModelParam");
        }else{
            Analytics.logEvent("logSave");
        }
        Analytics.logEvent("logSaveStart");
        Analytics.logEvent("logSaveClicked");
        if(AppSession.instance.currentItem.pro==1) {
            Analytics.logEvent("logProSaveShown");
        }

        // The result page opens only when the interstitial before a save is done.
        AdInterstitial.show(binding.getRoot(), new ResultCallback<Boolean>() {
            @Override
            public void onCallback(Boolean result) {
                // The Boolean passed to the callback is not read, so the result page opens
                // whatever the ad outcome.
                launchResult(EditServerResultActivity.this);
            }
        }, this);
    }

    public static void launchResult(EditServerResultActivity activity) {
        activity.openResultPage();
    }

    @OnClick(R.id.iv_vip)
    public void onClickIvVip() {
        PurchaseActivity.launch(this, 6, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding root becomes the content view before ButterKnife.bind, so the @OnClick ids
        // resolve against it.
        binding = ActivityEditServerResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        // Without a current item the screen closes before any layout, ads or intent data are
        // touched.
        if (AppSession.instance.currentItem == null) {
            finish();
            return;
        }

        adaptTopBar(binding.rlTopBar);
        setupContent();
    }

    public void setupContent() {
        // The ad area starts hidden; onResume shows it again for non-pro users.
        setAdVisible(false);
        if (!ProUtils.isPro()) {
            BannerAdLoader.load(this, 0, new AdLoader.AdCallback() {
                @Override
                public void onLoadDone(View adView) {
                    TaskExecutor.post(() -> {
                        binding.adLayout.addView(adView);
                    }, 0);
                }

                @Override
                public void onClose() {
                }
            });
        }
        if(useModelParam) {
            Analytics.logEvent("logModelParamOn");
        }else{
            Analytics.logEvent("logModelParamOff");
        }
        Analytics.logEvent("logPageEnter");
        Analytics.logEvent("logBannerShown");
        binding.ivVip.setVisibility(ProUtils.isPro() ? View.INVISIBLE : View.VISIBLE);

        // Both extras are required, and pathList must hold at least four paths because indices 0
        // to 3 are read below and by the style taps.
        pathList = getIntent().getStringArrayListExtra("pathList");
        sourcePath = getIntent().getStringExtra("sourcePath");
        if (pathList == null || sourcePath == null) {
            BitmapUtils.showToast(R.string.Memory_Limited);
            finish();
            return;
        }

        Glide.with(this)
                .load(pathList.get(0))
                .into(binding.ivStyle0);
        Glide.with(this)
                .load(pathList.get(1))
                .into(binding.ivStyle1);
        Glide.with(this)
                .load(pathList.get(2))
                .into(binding.ivStyle2);
        Glide.with(this)
                .load(pathList.get(3))
                .into(binding.ivStyle3);

        binding.styleItem0.setOnClickListener(this::onStyle0Click);
        binding.styleItem1.setOnClickListener(this::onStyle1Click);
        binding.styleItem2.setOnClickListener(this::onStyle2Click);
        binding.styleItem3.setOnClickListener(this::onStyle3Click);

        // Uses init true, which also triggers the blurred background.
        selectStyle(0, true);

        // When the feature gate is on for this item's resId the tip link starts hidden; it is
        // underlined and given its listener either way.
        boolean bl_EnableTip = FeatureGate.getInstance().isEnabled(AppSession.instance.currentItem.resId);
        if (bl_EnableTip) {
            binding.tvTip.setVisibility(View.INVISIBLE);
        }
        binding.tvTip.setPaintFlags(binding.tvTip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvTip.setOnClickListener(this::showTipDialog);
        binding.placeholderView.setOnClickListener(this::onPlaceholderClick);
    }

    private void onStyle0Click(View view) {
        selectStyle(0, false);
    }

    private void onStyle1Click(View view) {
        selectStyle(1, false);
    }

    private void onStyle2Click(View view) {
        selectStyle(2, false);
    }

    private void onStyle3Click(View view) {
        selectStyle(3, false);
    }

    private void showTipDialog(View view) {
        TipDialog tipDialog = new TipDialog(this, new TipDialog.Callback() {
            @Override
            public void onConfirm() {
                binding.tvTip.setVisibility(View.INVISIBLE);
            }
        });
        tipDialog.show();
    }

    private void onPlaceholderClick(View view) {

    }

    /**
     * Called on the UI thread. The current bitmap is cleared from the view and recycled before the
     * new decode starts, so the result area stays blank until the load lands. For example, after
     * tapping 2 then 3 quickly, the load for 2 finishes with requestedIndex already 3, so its
     * bitmap is recycled and only style 3 is shown.
     */
    public final void selectStyle(int styleIndex, boolean init) {
        // recycle bitmap
        if(styledBitmap!=null && !styledBitmap.isRecycled()) {
            binding.ivResult.setImageBitmap(null);
            styledBitmap.recycle();
            styledBitmap = null;
        }
        requestedIndex = styleIndex;

        hideTabViews();
        // Only the indicator for the chosen index stays visible; the order of getTabViews matches
        // style indices 0 to 3.
        getTabViews().get(styleIndex).setVisibility(View.VISIBLE);

        TaskExecutor.executor.execute(() -> {
            loadStyleImage(styleIndex, init);
        });
    }

    public final void hideTabViews() {
        // Calling getTabViews() in the loop condition builds the list on first use before tabViews
        // is read directly.
        for (int i = 0; i < getTabViews().size(); i++) {
            tabViews.get(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks the screen saved so back no longer asks for confirmation, and passes the file path of
     * the style on screen, not the bitmap, to ResultActivity.
     */
    public final void openResultPage() {
        saved = true;
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("imagePath", pathList.get(selectedIndex));
        startActivity(intent);

        // Logs one event per style index; any other index logs nothing.
        switch (selectedIndex) {
            case 0:
                Analytics.logEvent("logSaveStyle0");
                break;
            case 1:
                Analytics.logEvent("logSaveStyle1");
                break;
            case 2:
                Analytics.logEvent("logSaveStyle2");
                break;
            case 3:
                Analytics.logEvent("logSaveStyle3");
                break;
        }
    }

    /**
     * Built lazily on first use because binding is only set in onCreate.
     */
    public final List<View> getTabViews() {
        if (tabViews == null) {
            tabViews = new ArrayList<>(4);
            tabViews.add(binding.styleIndicator0);
            tabViews.add(binding.styleIndicator1);
            tabViews.add(binding.styleIndicator2);
            tabViews.add(binding.styleIndicator3);
        }

        return tabViews;
    }

    /**
     * Called from loadStyleImage on the executor thread. It blurs style 0's image whichever style
     * is selected, recycles the 512-bounded source once the blur is made, and sends only the
     * blurred copy to the UI thread.
     */
    public final void setBlurredBackground() {
        if (pathList == null || pathList.size() == 0) return;

        Bitmap bmSource = BitmapUtils.decodeBitmapWithSize(pathList.get(0), 512.0F, true);
        Bitmap bmBlurred = BitmapUtils.fastSmallBlur(bmSource);
        if (bmSource != null) {
            bmSource.recycle();
        }
        if (bmBlurred != null) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bmBlurred);
            runOnUiThread(()->{setBackgroundBitmap(bmBlurred, drawable);});
        }
    }

    private void setBackgroundBitmap(Bitmap bmBlurred, BitmapDrawable drawable) {
        // If the activity closed during decoding, the blurred bitmap is never attached, so it is
        // recycled here.
        if (isFinishing() || isDestroyed()) {
            if (!bmBlurred.isRecycled()) {
                bmBlurred.recycle();
            }
            return;
        }

        binding.getRoot().setBackground(drawable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pro status is read again on each resume, so the ads and the VIP button follow any change
        // made while the user was away, for example in PurchaseActivity.
        setAdVisible(!ProUtils.isPro());
        binding.ivVip.setVisibility(ProUtils.isPro() ? View.INVISIBLE : View.VISIBLE);
        binding.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Releases the last shown style; a load still pending is recycled by its own isDestroyed
        // check in loadStyleImage.
        if (styledBitmap != null && !styledBitmap.isRecycled()) {
            styledBitmap.recycle();
        }
        super.onDestroy();
    }
}
