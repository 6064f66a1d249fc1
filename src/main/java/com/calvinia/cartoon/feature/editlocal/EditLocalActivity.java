/*
 * Runs the editor screen for a cartoon project, either newly created from the session's feature or
 * mix item plus an intent project, or reopened from a history entry. onCreate builds or restores a
 * HistoryProject and a local or mix project record, then hands project, base project and callbacks
 * to the render view's feature render and the two menus before initRender runs. Template type 0
 * takes the local path and any other type the mix path, read each time from the AppSession
 * singleton. Toolbar clicks open the canvas and eraser menus. Saving posts a ResultBitmapTask to
 * the render view's handler, and leaving queues a RenderBitmapTask on the shared executor before
 * finishing.
 */
package com.calvinia.cartoon.feature.editlocal;

import app.analytics.Analytics;
import com.calvinia.cartoon.App;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.TaskExecutor;
import app.prefs.PrefsManager;
import app.cartoon.core.dialog.CutoutTutorialDialog;
import com.calvinia.cartoon.dialog.LoadingDialog;
import app.editlocal.task.BitmapResultCallback;
import app.editlocal.task.ClearRenderTask;
import app.editlocal.task.EditResultCallback;
import app.editlocal.task.OverlayCloseListener;
import app.editlocal.task.RefreshEraserMarkTask;
import app.editlocal.task.RenderBitmapTask;
import app.editlocal.eraser.EraserEditLocalMenu;
import app.feature.eraser.render.HairFeatureFragment;
import app.feature.eraser.render.ResultBitmapTask;
import app.manager.AppSession;
import app.manager.EffectManager;
import app.cartoon.core.manager.EraserInfoManager;
import app.manager.ProUtils;
import app.ui.click.ViewClickUtils;
import app.cartoon.core.view.EditSurfaceView;
import app.image.util.ImageMaskUtil;
import app.support.base.helper.EventHelper;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.feature.Feature;
import com.calvinia.cartoon.bean.EraserInfo;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.bean.ProjectLocal;
import com.calvinia.cartoon.bean.ProjectMix;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditLocalBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;
import com.calvinia.cartoon.feature.editlocal.menu.CanvasEditLocalMenu;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;

import java.util.List;

public class EditLocalActivity extends BaseActivity {
    public static final String TAG = EditLocalActivity.class.getSimpleName();

    public ActivityEditLocalBinding binding;
    /**
     * Chooses between restoring and creating in onCreate, and adds the history save events in
     * onClickIvSave.
     */
    public boolean isFromHistory;
    public Feature feature;
    public Project project;
    public MixItem mixItem;
    public ProjectLocal projectLocal;
    public ProjectMix projectMix;
    public HistoryProject historyProject;
    /**
     * Set by onClickIvEraser and cleared only by onBackPressed; while true, back closes the eraser
     * instead of leaving.
     */
    public boolean isErasing;
    /**
     * Width over height, so a 1080 by 1920 project gives 0.5625.
     */
    public float canvasAspect;
    /**
     * Filled only by isEraserAvailable on a matching erasable entry; a later call with no match
     * leaves the old value in place.
     */
    public EraserInfo eraserInfo;
    public CanvasEditLocalMenu canvasMenu;
    public EraserEditLocalMenu eraserMenu;

    /**
     * The first entry whose id equals the session toon item's id decides: isNotErase gives false,
     * otherwise the entry is kept and true returned. With no match or a null toon item, only
     * template type 2 enables the eraser.
     */
    public final boolean isEraserAvailable() {
        List<EraserInfo> list = EraserInfoManager.getInstance().getEraserInfos();
        Log.e(TAG, "checkEraser: list " + list);
        for(int i = 0; AppSession.instance.toonItem != null && i < list.size(); ++i) {
            if(list.get(i).id == AppSession.instance.toonItem.id) {
                if (list.get(i).isNotErase) {
                    return false;
                } else {
                    eraserInfo = list.get(i);
                    return true;
                }
            }
        }
        return AppSession.instance.getTemplateType() == 2;
    }

    /**
     * The render task is queued and the result page started at once, so the two run side by side;
     * this activity stays open.
     */
    public final void openResultPage(String imagePath) {
        TaskExecutor.executor.execute(new RenderBitmapTask(this, true));

        Intent intent = new Intent(EditLocalActivity.this, ResultActivity.class);
        intent.putExtra("imagePath", imagePath);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife binds, so the @OnClick views exist when it looks
        // them up.
        binding = ActivityEditLocalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        feature = AppSession.instance.feature;
        mixItem = AppSession.instance.mixItem;
        project = (Project) getIntent().getSerializableExtra("project");
        isFromHistory = getIntent().getBooleanExtra("isFromHistory", false);
        // A new project needs the intent project and either a session feature or mix item;
        // otherwise it finishes and returns before anything is saved.
        if (!isFromHistory) {
            if ((feature == null && mixItem == null) || project == null) {
                finish();
                return;
            }
            // The local or mix record reuses this history id, which ties the two records together.
            historyProject = new HistoryProject(AppSession.instance.getTemplateType(), project.id);
            boolean hasGetReward = getIntent().getBooleanExtra("hasGetReward", false);
            if (AppSession.instance.getTemplateType() == 0) {
                Analytics.logEvent("历史工程页_创建本地模板", "1.8");
                // Pro is marked only when no reward was granted and the session feature is pro;
                // otherwise it keeps its default.
                if (!hasGetReward && AppSession.instance.feature.pro) {
                    historyProject.pro = 1;
                }
                projectLocal = new ProjectLocal(historyProject.id);
                projectLocal.project = project;
                projectLocal.isUseCelebs = AppSession.instance.isUseCelebs;
            } else {
                Analytics.logEvent("历史工程页_创建组合型模板", "1.8");
                if (!hasGetReward) {
                    historyProject.pro = AppSession.instance.mixItem.pro;
                }
                projectMix = new ProjectMix(historyProject.id);
                projectMix.project = project;
                projectMix.isUseCelebs = AppSession.instance.isUseCelebs;
            }
            // Width is cast before dividing so integer division cannot truncate, e.g. 1080 and
            // 1920 give 0.5625 rather than 0.
            historyProject.aspect = (float) project.width / project.height;
            // The history entry is saved before the render view is set up.
            EffectManager.getInstance().saveHistory(historyProject, true);
        } else {
            // On the history path the records come from intent extras, and project is taken from
            // the stored base project.
            historyProject = (HistoryProject) getIntent().getSerializableExtra("historyProject");

            if (AppSession.instance.getTemplateType() == 0) {
                Analytics.logEvent("历史工程页_点击本地模板", "1.8");
                projectLocal = (ProjectLocal) getIntent().getSerializableExtra("baseProject");
                project = projectLocal.project;

            } else {
                Analytics.logEvent("历史工程页_点击组合型模板", "1.8");
                projectMix = (ProjectMix) getIntent().getSerializableExtra("baseProject");
                project = projectMix.project;
            }
        }
        // Repeats the guard for the history path, where feature and mix item still come from the
        // session.
        if ((feature == null && mixItem == null) || project == null) {
            finish();
            return;
        }
        adaptTopBar(binding.clTopBar, false);

        canvasMenu = new CanvasEditLocalMenu(this, R.id.view_stub_menu_canvas);
        eraserMenu = new EraserEditLocalMenu(this, R.id.view_stub_menu_eraser);
        // If feature is null, mixItem is non-null here because of the guard above.
        if (feature != null) {
            if (feature.pro) {
                Analytics.logEvent("本地付费模板编辑页_展示结果", "1.1");
            }
            EventHelper.finishEvent(EventHelper.beginEvent("本地模板编辑页_展示结果", "1.1", "本地模板编辑页_展示结果_"), "1.1");
        } else {
            if (mixItem.pro == 1) {
                Analytics.logEvent("组合型付费模板结果页_进入", "1.2");
            }
            EventHelper.finishEvent(EventHelper.beginEvent("组合型模板结果页_进入", "1.2", "组合型模板结果页_进入_"), "1.2");
        }
        binding.featureRenderView.getFeatureRender().project = project;
        binding.featureRenderView.getFeatureRender().bitmapCallback = new EditResultCallback(this);

        eraserMenu.project = project;
        // The eraser menu resumes from the record's saved eraser image and mark paths, picked by
        // the same template type test as onCreate.
        if (AppSession.instance.getTemplateType() == 0) {
            eraserMenu.lastImagePath = projectLocal.eraserPath;
            eraserMenu.lastLabel = projectLocal.markPath;
            binding.featureRenderView.getFeatureRender().baseProject = projectLocal;
        } else {
            eraserMenu.lastImagePath = projectMix.eraserPath;
            eraserMenu.lastLabel = projectMix.markPath;
            binding.featureRenderView.getFeatureRender().baseProject = projectMix;
        }
        binding.featureRenderView.getFeatureRender().fromProject = isFromHistory;
        binding.featureRenderView.getFeatureRender().historyProject = historyProject;

        if (isFromHistory) {
            // Restore the saved canvas and portrait state of the history project
            if (projectLocal != null) {
                // Both branches set the saved aspect; a free aspect also restores its rect from
                // rectValues in left, top, right, bottom order.
                if (projectLocal.isFreeAspect) {
                    canvasMenu.setAspect(historyProject.aspect);
                    canvasMenu.setFreeRect(new RectF(projectLocal.rectValues[0], projectLocal.rectValues[1], projectLocal.rectValues[2], projectLocal.rectValues[3]));
                } else {
                    canvasMenu.setAspect(historyProject.aspect);
                }
                // Matrix.setValues reads nine values, so the saved arrays are expected to hold at
                // least that many.
                binding.featureRenderView.getFeatureRender().canvasHelper.matrix.setValues(projectLocal.canvasValues);
                binding.featureRenderView.getFeatureRender().portraitHelper.matrix.setValues(projectLocal.portraitValues);
            } else if (projectMix != null) {
                if (projectMix.isFreeAspect) {
                    canvasMenu.setAspect(historyProject.aspect);
                    canvasMenu.setFreeRect(new RectF(projectMix.rectValues[0], projectMix.rectValues[1], projectMix.rectValues[2], projectMix.rectValues[3]));
                } else {
                    canvasMenu.setAspect(historyProject.aspect);
                }
                binding.featureRenderView.getFeatureRender().canvasHelper.matrix.setValues(projectMix.canvasValues);
                binding.featureRenderView.getFeatureRender().portraitHelper.matrix.setValues(projectMix.portraitValues);
            }
            canvasAspect = historyProject.aspect;
        } else {
            canvasMenu.setAspect((float) project.width / project.height);
            canvasAspect = (float) project.width / project.height;
        }
        // Icon visibility is set before initRender starts drawing.
        refreshViewVisibility();
        binding.featureRenderView.initRender();
        // The tutorial shows only while the flag is unset; the flag is written with apply right
        // after, so it shows once.
        if (!PrefsManager.getInstance().store.preferences.getBoolean("showCutoutTutorial", false)) {
            new CutoutTutorialDialog(this).show();
            PrefsManager.getInstance().store.preferences.edit().putBoolean("showCutoutTutorial", true).apply();
        }
        if (AppSession.instance.toonItem != null) {
            EffectManager.getInstance().markTemplateUsed(AppSession.instance.toonItem.id);
        }
        Analytics.logEvent("logEditEnter");
        if (AppSession.instance.getTemplateType() == 0) {
            if (projectLocal != null && projectLocal.isUseCelebs) {
                Analytics.logEvent("logCelebsEnter");
            }
        } else {
            if (projectMix != null && projectMix.isUseCelebs) {
                Analytics.logEvent("logCelebsEnter");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing is posted to the render view's handler so it runs there; with no handler it is
        // skipped.
        EditSurfaceView renderView = binding.featureRenderView;
        ClearRenderTask clearTask = new ClearRenderTask(this);
        Handler handler = renderView.handler;
        if (handler != null) {
            handler.post(clearTask);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the eraser first, then an open canvas menu, and only then leaves the page.
        if (isErasing) {
            eraserMenu.setMenuVisible(false);
            isErasing = false;
            EditSurfaceView renderView = binding.featureRenderView;
            // After the eraser closes, a mark refresh is posted to the render handler, if one
            // exists.
            RefreshEraserMarkTask refreshTask = new RefreshEraserMarkTask(this);
            Handler handler = renderView.handler;
            if (handler != null) {
                handler.post(refreshTask);
            }
        } else if (canvasMenu.menuView != null && canvasMenu.menuView.getVisibility() == View.VISIBLE) {
            // An open canvas menu closes first, as the eraser menu does.
            canvasMenu.setMenuVisible(false);
        } else {
            onClickIvBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupSystemBars(false, true);
        // Non-pro users get an ad load on each resume, with a listener tied to this activity.
        if (!ProUtils.isPro()) {
            Context context = App.context;
            ImageMaskUtil.loadAdByType(this, 0, new OverlayCloseListener(this));
        }
        // Runs on every resume, so icons update after returning from the purchase page.
        refreshViewVisibility();
    }

    /**
     * spacePro shows only when the eraser and VIP icons both show; isEraserAvailable runs twice
     * and can rewrite eraserInfo each time.
     */
    public final void refreshViewVisibility() {
        binding.ivEraser.setVisibility(isEraserAvailable() ? View.VISIBLE : View.GONE);
        binding.ivVip.setVisibility(ProUtils.isPro() ? View.GONE : View.VISIBLE);
        binding.spacePro.setVisibility((!isEraserAvailable() || ProUtils.isPro()) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        if (mixItem != null) {
            Analytics.logEvent("组合型模板结果页_返回", "1.2");
        }
        // The render task is queued on the executor before finish, so it can keep running after
        // this activity closes.
        TaskExecutor.executor.execute(new RenderBitmapTask(this, false));
        finish();
    }

    @OnClick(R.id.iv_canvas)
    public void onClickIvCanvas() {
        canvasMenu.setMenuVisible(true);
        // The portrait matrix is copied only on the first canvas open, since the flag is never
        // cleared here.
        HairFeatureFragment featureRender = binding.featureRenderView.getFeatureRender();
        // Keep the portrait matrix from before the first canvas edit
        if (!featureRender.portraitMatrixSaved) {
            featureRender.savedPortraitMatrix.set(featureRender.portraitHelper.matrix);
            featureRender.portraitMatrixSaved = true;
        }
        // Only types 0 and 2 log an event here; any other type logs nothing.
        if (AppSession.instance.getTemplateType() == 0) {
            Analytics.logEvent("本地模板编辑页_画布尺寸", "1.2");
        } else if (AppSession.instance.getTemplateType() == 2){
            Analytics.logEvent("组合型模板编辑页_画布尺寸", "1.2");
        }
    }

    @OnClick(R.id.iv_eraser)
    public void onClickIvEraser() {
        if (AppSession.instance.getTemplateType() == 2) {
            Analytics.logEvent("组合型模板编辑页_橡皮擦", "1.2");
        } else {
            Analytics.logEvent("本地模板编辑页_橡皮擦", "1.2");
        }
        // The menu gets the binding before it is shown, as it needs the activity's views.
        eraserMenu.activityBinding = binding;
        eraserMenu.setMenuVisible(true);
        isErasing = true;
    }

    @OnClick(R.id.iv_save)
    public void onClickIvSave() {
        // Rapid repeat taps are dropped so only one save can start.
        if (ViewClickUtils.isFastClick(binding.ivSave)) return;
        Analytics.logEvent("logSaveClick");
        if (projectLocal != null) {
            if (projectLocal.isUseCelebs) {
                Analytics.logEvent("logCelebsSave");
            }
        } else if (projectMix != null) {
            if (projectMix.isUseCelebs) {
                Analytics.logEvent("logCelebsSave");
            }
        }

        if (isFromHistory) {
            Analytics.logEvent("历史工程页_点击模板_保存", "1.8");
            Analytics.logEvent("logHistorySave");
            if (feature != null) {
                Analytics.logEvent("历史工程页_点击本地模板_保存", "1.8");
            } else if (mixItem != null) {
                Analytics.logEvent("历史工程页_点击组合型模板_保存", "1.8");
            }
        }

        if (feature != null) {
            Analytics.logEvent("本地模板编辑页_保存", "1.0");
            Analytics.logEvent("logLocalSave");
            if (feature.pro) {
                Analytics.logEvent("本地付费模板编辑页_保存", "1.0");
            }
        } else if (mixItem != null) {
            Analytics.logEvent("组合型模板结果页_保存", "1.2");
            Analytics.logEvent("logMixSave");
            if (mixItem.pro == 1) {
                Analytics.logEvent("组合型付费模板_保存", "1.2");
            }
        }

        // The dialog goes to the callback, so the callback can close it when the bitmap is ready.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.message = getString(R.string.saving);
        loadingDialog.show();
        FeatureRenderView renderView = binding.featureRenderView;
        BitmapResultCallback resultCallback = new BitmapResultCallback(this, loadingDialog);
        Handler handler = renderView.handler;
        // With no render handler, the callback gets null at once on this thread, so the dialog is
        // still passed to the callback.
        if (handler == null) {
            resultCallback.onCallback(null);
        } else {
            handler.post(new ResultBitmapTask(renderView, resultCallback));
        }
    }

    @OnClick(R.id.iv_vip)
    public void onClickIvVip() {
        // The mix path and the local path pass different launch codes to the purchase page.
        if (mixItem != null) {
            PurchaseActivity.launch(this, 8, null);
        } else {
            PurchaseActivity.launch(this, 4, null);
        }
    }
}
