/*
 * Runs the result screen for a server template: it binds the layout by hand, loads eight
 * comparison thumbnails, and lets the user switch among templates 0..7, which a CartoonRenderer
 * draws into renderView. onCreate either builds a new HistoryProject and ProjectServer or restores
 * both from intent extras, then wires the renderer and runs a GenerateResultRunnable on
 * TaskExecutor's executor. switchTemplate updates the selection markers and currentIndex, resizes
 * the render view through resizeRenderViewThen when needed, then installs the overlay and mask
 * view for the chosen template. Work that touches the renderer, such as comparison snapshots,
 * touch positions and the final save, is posted to renderView's renderHandler instead of running
 * on the UI thread. Saving passes a click guard, a pro check on the chosen background and an
 * interstitial ad before saveProject runs.
 */
package com.calvinia.cartoon.feature.calvalor;

import app.analytics.Analytics;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ad.AdCallback;
import common.cartoon.app.callback.AdInterstitial;
import app.callback.ResultCallback;
import app.manager.AppSession;
import app.manager.EffectManager;
import app.manager.ProUtils;
import com.calvinia.cartoon.dialog.LoadingDialog;
import common.cartoon.app.page.editserve.AdShowRunnable;
import common.cartoon.app.page.editserve.BgSelectedListener;
import app.calvalor.task.BitmapSource;
import app.calvalor.task.BitmapUtils;
import common.cartoon.app.page.editserve.ColorOverlayListener;
import common.cartoon.app.page.editserve.CompareOverlayListener;
import app.calvalor.task.CreateComparisonRunnable;
import app.calvalor.task.GenerateResultRunnable;
import common.cartoon.app.page.editserve.GuideTipRunnable;
import common.cartoon.app.page.editserve.LayoutReadyRunnable;
import common.cartoon.app.page.editserve.LineOverlayListener;
import common.cartoon.app.page.editserve.MaskOverlayListener;
import app.calvalor.task.ProcessingStartClickListener;
import app.calvalor.task.ProjectRotateSyncTask;
import common.cartoon.app.page.editserve.ProjectScaleSyncTask;
import app.calvalor.task.ProjectTransformSyncTask;
import common.cartoon.app.page.editserve.RenderMaskCallback;
import app.calvalor.task.ResetFlagRunnable;
import common.cartoon.app.page.editserve.ResizeDoneRunnable;
import app.calvalor.task.ResultBitmapSaveTask;
import common.cartoon.app.page.editserve.SatisfiedClickListener;
import common.cartoon.app.page.editserve.SelectFifthListener;
import common.cartoon.app.page.editserve.SelectFirstListener;
import common.cartoon.app.page.editserve.SelectFourthListener;
import common.cartoon.app.page.editserve.SelectSecondListener;
import common.cartoon.app.page.editserve.SelectSixthListener;
import common.cartoon.app.page.editserve.SelectThirdListener;
import common.cartoon.app.page.editserve.SketchOverlayListener;
import app.calvalor.task.TabClickListener;
import app.calvalor.task.TouchMoveRunnable;
import common.cartoon.app.page.editserve.TransformFitRunnable;
import app.cartoon.render.gl.CartoonRenderer;
import common.cartoon.app.page.editserve.overlay.ColorOverlayView;
import common.cartoon.app.page.editserve.overlay.CompareOverlayView;
import common.cartoon.app.page.editserve.overlay.LineOverlayView;
import app.cartoon.render.gl.LinePreviewView;
import common.cartoon.app.page.editserve.overlay.MaskOverlayView;
import app.cartoon.render.gl.ResultMaskView4;
import app.cartoon.render.gl.ResultMaskView5;
import app.cartoon.render.gl.ResultMaskView6;
import common.cartoon.app.page.editserve.overlay.SketchOverlayView;
import app.prefs.PrefsManager;
import app.util.DensityUtils;
import app.util.TaskExecutor;
import app.ui.click.ViewClickUtils;
import app.image.util.ImageMaskUtil;
import app.asset.AssetPackHelper;
import com.bumptech.glide.Glide;
import app.util.AlignMath;

import app.preview.PreviewTextureView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundPanel;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import java.util.ArrayList;
import java.util.List;

import prilaren.com.pack.bean.bgres.BgResItem;

public class EditServerActivity extends BaseActivity {
    /**
     * Assigned 0 once, in the static initializer below.
     */
    public static final int defaultValue;

    public ActivityEditServerBinding binding;

    /**
     * Re-entry guard for saveProject. It is set true there, and a ResetFlagRunnable is scheduled
     * 2000 ms later.
     */
    public boolean isSaving = false;
    /**
     * Read from the "isFromHistory" intent extra. When true, the projects come from intent extras
     * instead of being created, and the initial switchTemplate(0, false) call is skipped.
     */
    public boolean fromHistory;
    /**
     * Holds the result image paths. It comes from the "pathParam" extra for new projects, or from
     * serverProject.serverPathParam for restored ones. When it is null, onCreate shows a toast and
     * finishes, and onClickIvSave finishes without saving.
     */
    public BitmapSource pathParam;
    /**
     * Created near the end of onCreate. Render callbacks in switchTemplate return early while it
     * is still null.
     */
    public CartoonRenderer renderer;
    public ProjectServer serverProject;
    /**
     * Makes logCompareGestureOnce fire its event at most once per activity instance.
     */
    public boolean compareGestureLogged;
    /**
     * Index 0..7 of the selected template. switchTemplate overwrites it before starting any
     * resize, so during a switch it already names the template being switched to.
     */
    public int currentIndex = 0;
    /**
     * Evaluated once, when the activity object is built. It chooses between the 512 and 256
     * variants of the enter and save analytics events.
     */
    public boolean enhanceModelParam = AssetPackHelper.isAssetReady("asset_pack_enhance_model_param");

    /**
     * Starts as a copy of fromHistory. It is cleared the first time a template 0, 6 or 7 render
     * runs.
     */
    public boolean fromHistoryPending;

    /**
     * Built lazily by getOptionViews. Read it only through that method, or after it has run.
     */
    public List<View> optionViews;

    /**
     * Background chosen in the background panel. logSaveResult reads it, and onClickIvSave uses it
     * for the pro-purchase check.
     */
    public BgResItem bgItem;
    public long timeStamp;

    /**
     * Project record that is saved to history. It is either created in onCreate or restored from
     * the "historyProject" extra.
     */
    public HistoryProject historyProject;
    static {
        defaultValue = 0;
    }

    /**
     * Static helper that takes the activity as a parameter. It checks and sets the flag before
     * logging, so repeated gestures log only one event.
     */
    public static void logCompareGestureOnce(EditServerActivity editServerActivity) {
        if (!editServerActivity.compareGestureLogged) {
            editServerActivity.compareGestureLogged = true;
            Analytics.logEvent("服务器模板结果页_对比手势操作", "1.3");
        }
    }

    /**
     * Two independent switches are used here. i in 0..3 logs one of four "1.0" events, i in 4..7
     * logs one of four "1.3" events, and any other i logs no template event. Then one background
     * event is logged. Example: i=5 with a bgType 2 item named "x" logs the sixth compare event,
     * then the Pattern event, then the Pattern event suffixed with "_x".
     */
    public static void logSaveResult(int i, BgResItem bgResItem) {
        switch (i) {
            case 0:
                Analytics.logEvent("服务器模板结果页_保存_对比1", "1.0");
                break;
            case 1:
                Analytics.logEvent("服务器模板结果页_保存_对比2", "1.0");
                break;
            case 2:
                Analytics.logEvent("服务器模板结果页_保存_对比3", "1.0");
                break;
            case 3:
                Analytics.logEvent("服务器模板结果页_保存_对比4", "1.0");
                break;
        }
        switch (i) {
            case 4:
                Analytics.logEvent("服务器模板结果页_保存_对比5", "1.3");
                break;
            case 5:
                Analytics.logEvent("服务器模板结果页_保存_对比6", "1.3");
                break;
            case 6:
                Analytics.logEvent("服务器模板结果页_保存_对比7", "1.3");
                break;
            case 7:
                Analytics.logEvent("服务器模板结果页_保存_对比8", "1.3");
                break;
        }
        // No background chosen counts the same as the default background.
        if (bgResItem == null) {
            Analytics.logEvent("服务器模板结果页_保存_默认", "1.3");
            return;
        }
        switch (bgResItem.bgType) {
            // Type 0 counts as the default only when its name matches the current template's own
            // background. Otherwise it is logged as Original, once plain and once with the name
            // appended.
            case 0:
                if (bgResItem.name.equals(AppSession.instance.currentItem.background)) {
                    Analytics.logEvent("服务器模板结果页_保存_默认", "1.3");
                    return;
                }
                Analytics.logEvent("服务器模板结果页_保存_Original", "1.3");
                Analytics.logEvent("服务器模板结果页_保存_Original_" + bgResItem.name, "1.3");
                return;
            case 1:
                Analytics.logEvent("服务器模板结果页_保存_Gradient", "1.3");
                Analytics.logEvent("服务器模板结果页_保存_Gradient_" + bgResItem.name, "1.3");
                return;
            case 2:
                Analytics.logEvent("服务器模板结果页_保存_Pattern", "1.3");
                Analytics.logEvent("服务器模板结果页_保存_Pattern_" + bgResItem.name, "1.3");
                return;
            case 3:
                Analytics.logEvent("服务器模板结果页_保存_Texture", "1.3");
                Analytics.logEvent("服务器模板结果页_保存_Texture_" + bgResItem.name, "1.3");
                return;
            // Color backgrounds log only the category, without an item name. Types other than 0..4
            // log nothing.
            case 4:
                Analytics.logEvent("服务器模板结果页_保存_Color", "1.3");
                return;
            default:
                return;
        }
    }

    // Templates 0-5 share the square render size; only switching involving 6 or 7 resizes the render view first.
    public final void resizeRenderViewThen(int previousIndex, Runnable runnable) {
        // Starts true and is cleared when either index lies outside the square range 0..5.
        boolean bothSquare = true;
        // The runnable runs at once only when both previousIndex and the new currentIndex lie in
        // 0..5. Any switch to or from 6 or 7, or any index outside 0..7, goes through the resize
        // path.
        if ((previousIndex < 0 || previousIndex > 5) || (this.currentIndex < 0 || this.currentIndex > 5)) {
            bothSquare = false;
        }
        if (bothSquare) {
            runnable.run();
            return;
        }
        // Edits the existing params in place, so rules and margins already set on renderView are
        // kept.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.renderView.getLayoutParams();
        // currentIndex already holds the new template here, because switchTemplate writes it
        // before calling this method. The size therefore follows the template being switched to,
        // while previousIndex is the one being left.
        int newIndex = this.currentIndex;
        // Template 6 gets a 2:1 landscape box: side = min(width/2, height). Example: rlCenter
        // 1080x900 gives side = min(540, 900) = 540, so the view becomes 1080x540.
        if (newIndex == 6) {
            int side = Math.min(this.binding.rlCenter.getWidth() / 2, this.binding.rlCenter.getHeight());
            layoutParams.width = side * 2;
            layoutParams.height = side;
        } else if (newIndex == 7) {
            // Template 7 gets a 1:2 portrait box: side = min(width, height/2). With rlCenter
            // 1080x900, side = min(1080, 450) = 450, so the view becomes 450x900.
            int side = Math.min(this.binding.rlCenter.getWidth(), this.binding.rlCenter.getHeight() / 2);
            layoutParams.width = side;
            layoutParams.height = side * 2;
        } else {
            // Every other index gets a square, keeping 60 dp (converted to pixels by
            // DensityUtils.dp2px) of horizontal room. If 60 dp is 180 px, a 1080x900 rlCenter
            // gives min(900, 900) = 900, so the view becomes 900x900.
            int side = Math.min(this.binding.rlCenter.getWidth() - DensityUtils.dp2px(60.0f), this.binding.rlCenter.getHeight());
            layoutParams.width = side;
            layoutParams.height = side;
        }
        // setLayoutParams only requests a new layout. The view's size does not change inside this
        // call.
        this.binding.renderView.setLayoutParams(layoutParams);
        // Posting to renderView queues the wrapped work after messages already waiting on the
        // view's thread, so it is not run against the old size from within this call.
        this.binding.renderView.post(new ResizeDoneRunnable(runnable));
    }

    /**
     * Position i in the list is the selection marker for template i. switchTemplate relies on this
     * order and on there being exactly eight entries.
     */
    public final List<View> getOptionViews() {
        if (this.optionViews == null) {
            this.optionViews = new ArrayList<>(8);
            this.optionViews.add(this.binding.vCompareSel1);
            this.optionViews.add(this.binding.vCompareSel2);
            this.optionViews.add(this.binding.vCompareSel3);
            this.optionViews.add(this.binding.vCompareSel4);
            this.optionViews.add(this.binding.vCompareSel5);
            this.optionViews.add(this.binding.vCompareSel6);
            this.optionViews.add(this.binding.vCompareSel7);
            this.optionViews.add(this.binding.vCompareSel8);
        }
        return this.optionViews;
    }

    /**
     * setupSystemBars runs for every user, and the pro check only skips the ad. This method runs
     * from both onCreate and onResume, so each resume makes a new ad request for non-pro users.
     */
    public final void showAdBanner() {
        setupSystemBars(false, true);
        if (ProUtils.isPro()) {
            return;
        }
        ImageMaskUtil.loadAdByType(this, 0, new AdCallback() {
            @Override
            public void onAdLoaded(final View view) {
                // Even with a zero delay the ad view is shown later, not inside this callback.
                TaskExecutor.post(new AdShowRunnable(EditServerActivity.this, view), 0L);
            }

            @Override
            public void onClose() {
                // Closing the ad empties the whole ad container.
                binding.adLayout.removeAllViews();
            }
        });
    }

    /**
     * Rendering happens in a callback that may run later, so the branches below test the captured
     * index parameter, while setEffectMode reads the currentIndex field at the time the callback
     * runs.
     */
    public final void switchTemplate(final int index, boolean render) {
        // imageIndex is stored in the project immediately, even when render is false, so the saved
        // project records the selection.
        this.serverProject.imageIndex = index;
        this.binding.rlMaskView.removeAllViews();
        this.binding.rlMaskView.setVisibility(View.INVISIBLE);
        // The loop condition calls getOptionViews first, so the optionViews field read in the body
        // is already built.
        for (int i = 0; i < getOptionViews().size(); i++) {
            this.optionViews.get(i).setVisibility(View.INVISIBLE);
        }
        // index must be 0..7, since the option list always has exactly eight entries. Any other
        // value throws.
        getOptionViews().get(index).setVisibility(View.VISIBLE);
        // The old value is captured before it is overwritten, because resizeRenderViewThen needs
        // both the old and the new index to decide whether to resize.
        final int previousIndex = this.currentIndex;
        this.currentIndex = index;
        // With render false, only the selection UI, imageIndex and currentIndex change. No render
        // work runs and the project is not saved; onCreate uses this for the initial template 0.
        if (!render) {
            return;
        }
        // The loading overlay and its animation start here. Nothing in this method hides them
        // again.
        this.binding.rlLoading.setVisibility(View.VISIBLE);
        this.binding.animationView.playAnimation();
        resizeRenderViewThen(previousIndex, new Runnable() {
            @Override
            public void run() {
                // The callback may run after a deferred resize, by which time the activity could
                // be finishing or destroyed.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (renderer == null) {
                    return;
                }
                // Templates 0, 6 and 7 use no overlay. They only set the renderer's effect mode
                // and clear the pending-from-history flag.
                if (index == 0) {
                    EditServerActivity.this.binding.rlMaskView.setVisibility(View.INVISIBLE);
                    EditServerActivity.this.binding.rlMaskView.removeAllViews();
                    EditServerActivity.this.renderer.setEffectMode(EditServerActivity.this.currentIndex);
                    if (EditServerActivity.this.fromHistoryPending) {
                        EditServerActivity.this.fromHistoryPending = false;
                    }
                } else if (index == 1) {
                    EditServerActivity.this.renderer.setEffectMode(EditServerActivity.this.currentIndex);
                    EditServerActivity.this.binding.rlMaskView.setVisibility(View.VISIBLE);
                    EditServerActivity.this.binding.rlMaskView.removeAllViews();
                    LineOverlayView lineOverlayView = new LineOverlayView(EditServerActivity.this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    EditServerActivity.this.binding.rlMaskView.addView(lineOverlayView, layoutParams);
                    lineOverlayView.listener = new LineOverlayListener(EditServerActivity.this);
                    PointF pointF = lineOverlayView.point;
                    PreviewTextureView previewTextureView = EditServerActivity.this.renderer.renderView;
                    TouchMoveRunnable touchMoveRunnable = new TouchMoveRunnable(EditServerActivity.this, pointF);
                    Handler handler = previewTextureView.renderHandler;
                    if (handler != null) {
                        handler.post(touchMoveRunnable);
                    }
                } else if (index == 2) {
                    EditServerActivity.this.binding.rlMaskView.setVisibility(View.VISIBLE);
                    EditServerActivity.this.binding.rlMaskView.removeAllViews();
                    LinePreviewView linePreviewView = new LinePreviewView(EditServerActivity.this);
                    linePreviewView.measure(View.MeasureSpec.makeMeasureSpec(EditServerActivity.this.binding.rlMaskView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(EditServerActivity.this.binding.rlMaskView.getHeight(), 1073741824));
                    linePreviewView.layout(0, 0, EditServerActivity.this.binding.rlMaskView.getWidth(), EditServerActivity.this.binding.rlMaskView.getHeight());
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
                    EditServerActivity.this.renderer.maskDrawable = linePreviewView;
                    MaskOverlayView maskOverlayView = new MaskOverlayView(EditServerActivity.this);
                    EditServerActivity.this.binding.rlMaskView.addView(maskOverlayView, layoutParams2);
                    maskOverlayView.listener = new MaskOverlayListener(EditServerActivity.this, linePreviewView);
                    // The sync task is posted so that it runs after maskOverlayView has been
                    // attached and laid out in rlMaskView.
                    maskOverlayView.post(new ProjectRotateSyncTask(EditServerActivity.this, linePreviewView, maskOverlayView));
                } else if (index == 3) {
                    EditServerActivity.this.binding.rlMaskView.setVisibility(View.VISIBLE);
                    EditServerActivity.this.binding.rlMaskView.removeAllViews();
                    ResultMaskView4 resultMaskView4 = new ResultMaskView4(EditServerActivity.this);
                    resultMaskView4.measure(View.MeasureSpec.makeMeasureSpec(EditServerActivity.this.binding.rlMaskView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(EditServerActivity.this.binding.rlMaskView.getHeight(), 1073741824));
                    resultMaskView4.layout(0, 0, EditServerActivity.this.binding.rlMaskView.getWidth(), EditServerActivity.this.binding.rlMaskView.getHeight());
                    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -1);
                    resultMaskView4.setDrawOnGL(false);
                    resultMaskView4.setOffset(0.0f, 0.0f);
                    EditServerActivity.this.renderer.maskDrawable = resultMaskView4;
                    CompareOverlayView compareOverlayView = new CompareOverlayView(EditServerActivity.this);
                    EditServerActivity.this.binding.rlMaskView.addView(compareOverlayView, layoutParams3);
                    compareOverlayView.listener = new CompareOverlayListener(EditServerActivity.this, resultMaskView4);
                    compareOverlayView.post(new ProjectTransformSyncTask(EditServerActivity.this, resultMaskView4, compareOverlayView));
                } else if (index == 4) {
                    EditServerActivity.this.binding.rlMaskView.setVisibility(View.VISIBLE);
                    EditServerActivity.this.binding.rlMaskView.removeAllViews();
                    ResultMaskView5 resultMaskView5 = new ResultMaskView5(EditServerActivity.this);
                    resultMaskView5.measure(View.MeasureSpec.makeMeasureSpec(EditServerActivity.this.binding.rlMaskView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(EditServerActivity.this.binding.rlMaskView.getHeight(), 1073741824));
                    resultMaskView5.layout(0, 0, EditServerActivity.this.binding.rlMaskView.getWidth(), EditServerActivity.this.binding.rlMaskView.getHeight());
                    RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -1);
                    resultMaskView5.setDrawOnGL(false);
                    resultMaskView5.setOffset(0.0f, 0.0f);
                    EditServerActivity.this.renderer.maskDrawable = resultMaskView5;
                    ColorOverlayView colorOverlayView = new ColorOverlayView(EditServerActivity.this);
                    EditServerActivity.this.binding.rlMaskView.addView(colorOverlayView, layoutParams4);
                    colorOverlayView.listener = new ColorOverlayListener(EditServerActivity.this, resultMaskView5);
                    colorOverlayView.post(new ProjectScaleSyncTask(EditServerActivity.this, resultMaskView5, colorOverlayView));
                } else if (index == 5) {
                    EditServerActivity.this.binding.rlMaskView.setVisibility(View.VISIBLE);
                    EditServerActivity.this.binding.rlMaskView.removeAllViews();
                    ResultMaskView6 resultMaskView6 = new ResultMaskView6(EditServerActivity.this);
                    resultMaskView6.measure(View.MeasureSpec.makeMeasureSpec(EditServerActivity.this.binding.rlMaskView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(EditServerActivity.this.binding.rlMaskView.getHeight(), 1073741824));
                    resultMaskView6.layout(0, 0, EditServerActivity.this.binding.rlMaskView.getWidth(), EditServerActivity.this.binding.rlMaskView.getHeight());
                    RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-1, -1);
                    resultMaskView6.setDrawOnGL(false);
                    resultMaskView6.offsetY = 0.0f;
                    resultMaskView6.invalidate();
                    EditServerActivity.this.renderer.maskDrawable = resultMaskView6;
                    // This is read before the reset at the end of the callback. Since this branch
                    // only runs when index is 5, the reset below never clears it first.
                    float f = serverProject.tranY5;
                    SketchOverlayView sketchOverlayView = new SketchOverlayView(EditServerActivity.this);
                    EditServerActivity.this.binding.rlMaskView.addView(sketchOverlayView, layoutParams5);
                    sketchOverlayView.listener = new SketchOverlayListener(EditServerActivity.this, f, resultMaskView6);
                    sketchOverlayView.post(new TransformFitRunnable(EditServerActivity.this, resultMaskView6));
                } else if (index == 6) {
                    EditServerActivity.this.binding.rlMaskView.setVisibility(View.INVISIBLE);
                    EditServerActivity.this.binding.rlMaskView.removeAllViews();
                    EditServerActivity.this.renderer.setEffectMode(EditServerActivity.this.currentIndex);
                    if (EditServerActivity.this.fromHistoryPending) {
                        EditServerActivity.this.fromHistoryPending = false;
                    }
                } else if (index == 7) {
                    EditServerActivity.this.binding.rlMaskView.setVisibility(View.INVISIBLE);
                    EditServerActivity.this.binding.rlMaskView.removeAllViews();
                    EditServerActivity.this.renderer.setEffectMode(EditServerActivity.this.currentIndex);
                    if (EditServerActivity.this.fromHistoryPending) {
                        EditServerActivity.this.fromHistoryPending = false;
                    }
                }
                // Leaving template 5 clears its stored vertical offset, so a later switch back to
                // 5 starts from zero.
                if (index != 5) {
                    EditServerActivity.this.serverProject.tranY5 = 0.0f;
                }
            }
        });
        // Runs as soon as resizeRenderViewThen returns. For a switch within 0..5 the callback has
        // already run, so its changes (such as the tranY5 reset) are included in this save. When a
        // resize was needed, the callback has not run yet.
        EffectManager.getInstance().saveProject(this.serverProject, true);
    }

    /**
     * Hands a CreateComparisonRunnable to the render thread. It runs with useAsCover false from
     * the back button and true from save. If renderHandler is null, nothing is queued.
     */
    public final void queueRenderAction(boolean useAsCover) {
        PreviewTextureView previewTextureView = binding.renderView;
        CreateComparisonRunnable comparisonRunnable = new CreateComparisonRunnable(this, useAsCover);
        Handler handler = previewTextureView.renderHandler;
        if (handler != null) {
            handler.post(comparisonRunnable);
        }
    }

    public final void showGuideTip(int i) {
        // Each guide index has its own boolean preference key, "sp.serverguide.idx" followed by
        // the index. Once it is set, that guide is skipped.
        if (PrefsManager.getInstance().store.getBoolean("sp.serverguide.idx" + i, false)) {
            return;
        }
        // Guides 3 and 4 are marked shown together, so displaying either one also records the
        // other.
        if (i == 3 || i == 4) {
            PrefsManager.getInstance().setGuideShown(3, true);
            PrefsManager.getInstance().setGuideShown(4, true);
        } else {
            PrefsManager.getInstance().setGuideShown(i, true);
        }
        this.binding.rlGuide.setVisibility(View.VISIBLE);
        // Vertically centers the guide on renderView: renderView's center in rlCenter coordinates,
        // plus rlCenter's top, minus half the guide height. Example: top 100, height 900, rlCenter
        // top 200 and guide height 120 give 100 + 450 + 200 - 60 = 690.
        float top2 = ((binding.renderView.getTop() + (binding.renderView.getHeight() / 2.0f)) + binding.rlCenter.getTop()) - (binding.ivGuide.getHeight() / 2.0f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivGuide.getLayoutParams();
        layoutParams.topMargin = (int) top2;
        binding.ivGuide.setLayoutParams(layoutParams);
        binding.ivGuide.setTranslationX(0.0f);
        // Posted so that GuideTipRunnable runs after the new top margin has been laid out. It
        // receives the guide index and a 3500 ms duration.
        binding.ivGuide.post(new GuideTipRunnable(this, i, 3500L));
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen back icon, including the
        // comparison snapshot.
        onClickIvBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        // The snapshot is only queued on the render thread before finish(). It is not awaited.
        queueRenderAction(false);
        Analytics.logEvent("服务器模板结果页_返回", "1.0");
        finish();
    }

    @OnClick(R.id.iv_save)
    public void onClickIvSave() {
        // Repeated taps on the save icon within the fast-click window are ignored.
        if (ViewClickUtils.isFastClick(binding.ivSave)) {
            return;
        }
        if (this.pathParam == null) {
            finish();
            return;
        }
        // The history record is saved before the pro gate, so it is written even when the purchase
        // page opens instead.
        EffectManager.getInstance().saveHistory(this.historyProject, true);
        BgResItem bgResItem = this.bgItem;
        // A pro background blocks saving for non-pro users, unless it is the template's own
        // default background. In that case the purchase page opens with source code 17 and nothing
        // else happens.
        if (bgResItem != null && bgResItem.pro == 1 && !ProUtils.isPro() && !this.bgItem.name.equals(AppSession.instance.currentItem.background)) {
            PurchaseActivity.launch(this, 17, null);
            return;
        }
        Analytics.logEvent("logSaveStart");
        if (this.serverProject.isUseCelebs) {
            Analytics.logEvent("logCelebsSave");
        }
        if (this.enhanceModelParam) {
            Analytics.logEvent("服务器模板结果页_保存分辨率_512", "1.1");
        } else {
            Analytics.logEvent("服务器模板结果页_保存分辨率_256", "1.1");
        }
        Analytics.logEvent("服务器模板结果页_保存", "1.0");
        Analytics.logEvent("logSaveEnd");
        if (AppSession.instance.currentItem != null && AppSession.instance.currentItem.pro == 1) {
            Analytics.logEvent("服务器付费模板_保存", "1.0");
        }
        // The interstitial receives a callback that performs the real save, so saveProject runs
        // only when that callback fires.
        AdInterstitial.show(
                binding.getRoot(), new ResultCallback() {
                    @Override
                    public void onCallback(Object obj) {
                        saveProject();
                    }
                }, this);
        // Queued right after the ad request, without waiting for the callback, so the cover
        // snapshot does not depend on the ad result.
        queueRenderAction(true);
    }

    @OnClick(R.id.iv_vip)
    public void onClickIvVip() {
        // Opens the purchase page with source code 6.
        PurchaseActivity.launch(this, 6, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_edit_server, null, false);
        // Records the ID of the view being looked up, so that if a lookup fails the exception
        // below can name the view that was missing.
        int missingId;
        // Looks up every view of the layout; a missing one leaves the binding unset.
        bindViews:
        {
            missingId = R.id.ad_layout;
            RelativeLayout adLayout = view.findViewById(missingId);
            if (adLayout == null) break bindViews;
            missingId = R.id.animation_view;
            LottieAnimationView animationView = view.findViewById(missingId);
            if (animationView == null) break bindViews;
            missingId = R.id.backgroundPanel;
            EditServerBackgroundPanel backgroundPanel = view.findViewById(missingId);
            if (backgroundPanel == null) break bindViews;
            missingId = R.id.iv_back;
            ImageView ivBack = view.findViewById(missingId);
            if (ivBack == null) break bindViews;
            missingId = R.id.iv_compare_1;
            RoundedImageView ivCompare1 = view.findViewById(missingId);
            if (ivCompare1 == null) break bindViews;
            missingId = R.id.iv_compare_2;
            RoundedImageView ivCompare2 = view.findViewById(missingId);
            if (ivCompare2 == null) break bindViews;
            missingId = R.id.iv_compare_3;
            RoundedImageView ivCompare3 = view.findViewById(missingId);
            if (ivCompare3 == null) break bindViews;
            missingId = R.id.iv_compare_4;
            RoundedImageView ivCompare4 = view.findViewById(missingId);
            if (ivCompare4 == null) break bindViews;
            missingId = R.id.iv_compare_5;
            RoundedImageView ivCompare5 = view.findViewById(missingId);
            if (ivCompare5 == null) break bindViews;
            missingId = R.id.iv_compare_6;
            RoundedImageView ivCompare6 = view.findViewById(missingId);
            if (ivCompare6 == null) break bindViews;
            missingId = R.id.iv_compare_7;
            RoundedImageView ivCompare7 = view.findViewById(missingId);
            if (ivCompare7 == null) break bindViews;
            missingId = R.id.iv_compare_8;
            RoundedImageView ivCompare8 = view.findViewById(missingId);
            if (ivCompare8 == null) break bindViews;
            missingId = R.id.iv_guide;
            ImageView ivGuide = view.findViewById(missingId);
            if (ivGuide == null) break bindViews;
            missingId = R.id.iv_save;
            ImageView ivSave = view.findViewById(missingId);
            if (ivSave == null) break bindViews;
            missingId = R.id.iv_vip;
            ImageView ivVip = view.findViewById(missingId);
            if (ivVip == null) break bindViews;
            missingId = R.id.ll_compare;
            LinearLayout llCompare = view.findViewById(missingId);
            if (llCompare == null) break bindViews;
            missingId = R.id.renderView;
            PreviewTextureView renderView = view.findViewById(missingId);
            if (renderView == null) break bindViews;
            missingId = R.id.rl_banner;
            RelativeLayout rlBanner = view.findViewById(missingId);
            if (rlBanner == null) break bindViews;
            missingId = R.id.rlCenter;
            RelativeLayout rlCenter = view.findViewById(missingId);
            if (rlCenter == null) break bindViews;
            missingId = R.id.rl_compare_1;
            RelativeLayout rlCompare1 = view.findViewById(missingId);
            if (rlCompare1 == null) break bindViews;
            missingId = R.id.rl_compare_2;
            RelativeLayout rlCompare2 = view.findViewById(missingId);
            if (rlCompare2 == null) break bindViews;
            missingId = R.id.rl_compare_3;
            RelativeLayout rlCompare3 = view.findViewById(missingId);
            if (rlCompare3 == null) break bindViews;
            missingId = R.id.rl_compare_4;
            RelativeLayout rlCompare4 = view.findViewById(missingId);
            if (rlCompare4 == null) break bindViews;
            missingId = R.id.rl_compare_5;
            RelativeLayout rlCompare5 = view.findViewById(missingId);
            if (rlCompare5 == null) break bindViews;
            missingId = R.id.rl_compare_6;
            RelativeLayout rlCompare6 = view.findViewById(missingId);
            if (rlCompare6 == null) break bindViews;
            missingId = R.id.rl_compare_7;
            RelativeLayout rlCompare7 = view.findViewById(missingId);
            if (rlCompare7 == null) break bindViews;
            missingId = R.id.rl_compare_8;
            RelativeLayout rlCompare8 = view.findViewById(missingId);
            if (rlCompare8 == null) break bindViews;
            missingId = R.id.rl_guide;
            RelativeLayout rlGuide = view.findViewById(missingId);
            if (rlGuide == null) break bindViews;
            missingId = R.id.rlLoading;
            RelativeLayout rlLoading = view.findViewById(missingId);
            if (rlLoading == null) break bindViews;
            missingId = R.id.rlMaskView;
            RelativeLayout rlMaskView = view.findViewById(missingId);
            if (rlMaskView == null) break bindViews;
            missingId = R.id.rl_top_bar;
            RelativeLayout rlTopBar = view.findViewById(missingId);
            if (rlTopBar == null) break bindViews;
            missingId = R.id.sv_compare;
            HorizontalScrollView svCompare = view.findViewById(missingId);
            if (svCompare == null) break bindViews;
            missingId = R.id.tv_compare_1;
            TextView tvCompare1 = view.findViewById(missingId);
            if (tvCompare1 == null) break bindViews;
            missingId = R.id.tv_compare_2;
            TextView tvCompare2 = view.findViewById(missingId);
            if (tvCompare2 == null) break bindViews;
            missingId = R.id.tv_compare_3;
            TextView tvCompare3 = view.findViewById(missingId);
            if (tvCompare3 == null) break bindViews;
            missingId = R.id.tv_compare_4;
            TextView tvCompare4 = view.findViewById(missingId);
            if (tvCompare4 == null) break bindViews;
            missingId = R.id.tv_compare_5;
            TextView tvCompare5 = view.findViewById(missingId);
            if (tvCompare5 == null) break bindViews;
            missingId = R.id.tv_compare_6;
            TextView tvCompare6 = view.findViewById(missingId);
            if (tvCompare6 == null) break bindViews;
            missingId = R.id.tv_compare_7;
            TextView tvCompare7 = view.findViewById(missingId);
            if (tvCompare7 == null) break bindViews;
            missingId = R.id.tv_compare_8;
            TextView tvCompare8 = view.findViewById(missingId);
            if (tvCompare8 == null) break bindViews;
            missingId = R.id.tv_guide;
            TextView tvGuide = view.findViewById(missingId);
            if (tvGuide == null) break bindViews;
            missingId = R.id.tv_satisfied;
            TextView tvSatisfied = view.findViewById(missingId);
            if (tvSatisfied == null) break bindViews;
            missingId = R.id.tv_title;
            TextView tvTitle = view.findViewById(missingId);
            if (tvTitle == null) break bindViews;
            missingId = R.id.v_compare_sel_1;
            View vCompareSel1 = view.findViewById(missingId);
            if (vCompareSel1 == null) break bindViews;
            missingId = R.id.v_compare_sel_2;
            View vCompareSel2 = view.findViewById(missingId);
            if (vCompareSel2 == null) break bindViews;
            missingId = R.id.v_compare_sel_3;
            View vCompareSel3 = view.findViewById(missingId);
            if (vCompareSel3 == null) break bindViews;
            missingId = R.id.v_compare_sel_4;
            View vCompareSel4 = view.findViewById(missingId);
            if (vCompareSel4 == null) break bindViews;
            missingId = R.id.v_compare_sel_5;
            View vCompareSel5 = view.findViewById(missingId);
            if (vCompareSel5 == null) break bindViews;
            missingId = R.id.v_compare_sel_6;
            View vCompareSel6 = view.findViewById(missingId);
            if (vCompareSel6 == null) break bindViews;
            missingId = R.id.v_compare_sel_7;
            View vCompareSel7 = view.findViewById(missingId);
            if (vCompareSel7 == null) break bindViews;
            missingId = R.id.v_compare_sel_8;
            View vCompareSel8 = view.findViewById(missingId);
            if (vCompareSel8 == null) break bindViews;
            // The root is cast to ConstraintLayout, so the layout's root element must be one.
            ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new ActivityEditServerBinding(root,
                    adLayout, animationView, backgroundPanel, ivBack, ivCompare1,
                    ivCompare2, ivCompare3, ivCompare4, ivCompare5, ivCompare6,
                    ivCompare7, ivCompare8, ivGuide, ivSave, ivVip,
                    llCompare, renderView, rlBanner, rlCenter,
                    rlCompare1, rlCompare2, rlCompare3, rlCompare4,
                    rlCompare5, rlCompare6, rlCompare7, rlCompare8,
                    rlGuide, rlLoading, rlMaskView, rlTopBar,
                    svCompare, tvCompare1, tvCompare2, tvCompare3, tvCompare4,
                    tvCompare5, tvCompare6, tvCompare7, tvCompare8, tvGuide,
                    tvSatisfied, tvTitle, vCompareSel1, vCompareSel2, vCompareSel3,
                    vCompareSel4, vCompareSel5, vCompareSel6, vCompareSel7, vCompareSel8);
        }
        // binding is null only when a lookup broke out of the block, and this check turns that
        // into an exception naming the missing view.
        if (this.binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        setContentView(this.binding.getRoot());
        // Binding runs after setContentView, so the @OnClick methods for iv_back, iv_save and
        // iv_vip attach to views that are now in the content.
        ButterKnife.bind(this);
        // Later steps read currentItem (pro flag, resId, background), so the screen closes when no
        // template is selected.
        if (AppSession.instance.currentItem == null) {
            finish();
            return;
        }
        adaptTopBar(binding.rlTopBar, false);
        fromHistory = getIntent().getBooleanExtra("isFromHistory", false);
        // Kept separately from fromHistory because template renders clear it, while fromHistory
        // keeps its value.
        fromHistoryPending = fromHistory;
        if (!fromHistory) {
            Analytics.logEvent("历史工程页_创建服务器模板", "1.8");
            // A new project uses the current template type and the shared temp folder ID. Its
            // aspect is fixed at 1.0, and it is saved at once, so its id is available to the
            // ProjectServer created below.
            this.historyProject = new HistoryProject(AppSession.instance.getTemplateType(), BitmapUtils.tempFolderId);
            this.historyProject.aspect = 1.0f;
            // When the "hasGetReward" extra is true, the template's pro flag is not copied into
            // the history project.
            if (!getIntent().getBooleanExtra("hasGetReward", false)) {
                this.historyProject.pro = AppSession.instance.currentItem.pro;
            }
            EffectManager.getInstance().saveHistory(this.historyProject, true);
            this.serverProject = new ProjectServer(this.historyProject.id);
            this.serverProject.isUseCelebs = AppSession.instance.isUseCelebs;
        } else {
            Analytics.logEvent("历史工程页_点击服务器模板", "1.8");
            this.historyProject = (HistoryProject) getIntent().getSerializableExtra("historyProject");
            // A restored project repoints the shared static temp folder ID to its own id, which
            // other BitmapUtils users then see.
            BitmapUtils.tempFolderId = this.historyProject.id;
            this.serverProject = (ProjectServer) getIntent().getSerializableExtra("baseProject");
        }
        if (this.enhanceModelParam) {
            Analytics.logEvent("服务器模板结果页_进入_512", "1.1");
        } else {
            Analytics.logEvent("服务器模板结果页_进入_256", "1.1");
        }
        Analytics.logEvent(AlignMath.join("服务器模板结果页_进入", "1.1", "服务器模板结果页_进入_"), "1.1");
        // The values 4 and 0 are View.INVISIBLE and View.VISIBLE, so the VIP icon is hidden for
        // pro users.
        binding.ivVip.setVisibility(ProUtils.isPro() ? 4 : 0);
        if (!fromHistory) {
            this.pathParam = (BitmapSource) getIntent().getSerializableExtra("pathParam");
            this.serverProject.serverPathParam = this.pathParam;
            // The new project is saved again so that the path parameters are stored with it.
            EffectManager.getInstance().saveProject(this.serverProject, true);
        } else {
            this.pathParam = this.serverProject.serverPathParam;
        }
        // finish() does not return from onCreate, so the renderer setup below still runs, with a
        // null bitmapLoader.
        if (this.pathParam == null) {
            BitmapUtils.showToast(R.string.Memory_Limited);
            finish();
        } else {
            // Tiles 1 to 4 show images from the result paths. Tiles 5 to 8 show fixed preview
            // images bundled in the app's assets.
            Glide.with(this).load(this.pathParam.resultCartoonPath).into(binding.ivCompare1);
            Glide.with(this).load(this.pathParam.resultPath2).into(binding.ivCompare2);
            Glide.with(this).load(this.pathParam.resultPath3Thumb).into(binding.ivCompare3);
            Glide.with(this).load(this.pathParam.resultPath4Thumb).into(binding.ivCompare4);
            Glide.with(this).load("file:///android_asset/splash/compare5.jpg").into(binding.ivCompare5);
            Glide.with(this).load("file:///android_asset/splash/compare6.jpg").into(binding.ivCompare6);
            Glide.with(this).load("file:///android_asset/splash/compare7.jpg").into(binding.ivCompare7);
            Glide.with(this).load("file:///android_asset/splash/compare8.jpg").into(binding.ivCompare8);
            // Each tile gets its own listener class. Which template a tap selects is decided
            // inside those classes, not by the tile's position here.
            binding.rlCompare1.setOnClickListener(new SelectFirstListener(this));
            binding.rlCompare2.setOnClickListener(new SelectSecondListener(this));
            binding.rlCompare3.setOnClickListener(new SelectThirdListener(this));
            binding.rlCompare4.setOnClickListener(new TabClickListener(this));
            binding.rlCompare5.setOnClickListener(new SelectFourthListener(this));
            binding.rlCompare6.setOnClickListener(new SelectFifthListener(this));
            binding.rlCompare7.setOnClickListener(new SelectSixthListener(this));
            binding.rlCompare8.setOnClickListener(new ProcessingStartClickListener(this));
            if (!this.fromHistory) {
                // A new project starts on template 0 without rendering, which only sets the
                // markers and indices. Restored projects skip this call.
                switchTemplate(0, false);
            }
            // When the questionnaire preference for this template's resId is set, the satisfaction
            // link is hidden.
            if (PrefsManager.getInstance().store.getBoolean("hasDoQuestionnaire" + AppSession.instance.currentItem.resId, false)) {
                binding.tvSatisfied.setVisibility(View.INVISIBLE);
            }
            TextView textView = binding.tvSatisfied;
            // Flag 8 is Paint.UNDERLINE_TEXT_FLAG. It is ORed in so the flags already set are
            // kept.
            textView.setPaintFlags(textView.getPaintFlags() | 8);
            binding.tvSatisfied.setOnClickListener(new SatisfiedClickListener(this));
            binding.backgroundPanel.setup();
            binding.backgroundPanel.setSelectedListener(new BgSelectedListener(this));
            // Result generation runs on the background executor, off the UI thread.
            TaskExecutor.executor.execute(new GenerateResultRunnable(this));
        }
        // The renderer and renderView point to each other. The renderer gets pathParam as its
        // bitmap source and a RenderMaskCallback tied to this activity.
        this.renderer = new CartoonRenderer(this);
        this.renderer.renderView = binding.renderView;
        this.renderer.renderView.setRender(this.renderer);
        this.renderer.bitmapLoader = this.pathParam;
        this.renderer.maskCallback = new RenderMaskCallback(this);
        // Posted on rlCenter so that LayoutReadyRunnable runs after the center area has been
        // measured and has its final size.
        this.binding.rlCenter.post(new LayoutReadyRunnable(this));
        showAdBanner();
        if (AppSession.instance.toonItem != null) {
            // The toon item is marked as used only when one is set in the session.
            EffectManager.getInstance().markTemplateUsed(AppSession.instance.toonItem.id);
        }
        if (AppSession.instance.currentItem.pro == 1) {
            Analytics.logEvent("服务器付费模板结果页_进入", "1.3");
        }
        Analytics.logEvent("logEnter");
        if (this.serverProject.isUseCelebs) {
            Analytics.logEvent("logCelebsEnter");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pro status may have changed while the activity was paused, for example on the purchase
        // page. The ad request, VIP icon and background list are therefore refreshed on every
        // resume.
        showAdBanner();
        binding.ivVip.setVisibility(ProUtils.isPro() ? 4 : 0);
        // The adapter may still be null. It is redrawn only when it exists.
        RecyclerView.Adapter adapter = this.binding.backgroundPanel.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from the interstitial callback. While isSaving is true, further calls return at once.
     */
    public final void saveProject() {
        if (this.isSaving) {
            return;
        }
        this.isSaving = true;
        TaskExecutor.post(new ResetFlagRunnable(this), 2000L);
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        PreviewTextureView previewTextureView = binding.renderView;
        // The dialog is handed to the save task, which runs on the render thread when
        // renderHandler is non-null.
        ResultBitmapSaveTask saveTask = new ResultBitmapSaveTask(this, loadingDialog);
        Handler handler = previewTextureView.renderHandler;
        if (handler != null) {
            handler.post(saveTask);
        }
    }
}
