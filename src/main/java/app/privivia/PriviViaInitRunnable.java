/*
 * Sets up the animated template editor. It builds the renderer and starts a playback Timer. Then,
 * depending on what the template carries, it fills the dispersion panel and the saber panel with
 * their lists, seek bars and listeners. If the template, the project or the session's toon item is
 * missing, it finishes the activity instead. The restoring flag decides whether saved choices are
 * selected again or defaults are applied, and the method ends by marking the session's template as
 * used.
 */
package app.privivia;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calvalor.task.BitmapUtils;
import app.export.helper.DispersionHelper;
import app.animate.render.AnimateProjectRenderer;
import app.analytics.Analytics;
import app.manager.AppSession;
import app.repository.DispersionRepository;
import app.manager.EffectManager;
import app.repository.SaberRepository;
import app.util.TaskExecutor;
import app.util.AlignMath;

import com.garviria.filterset.saber.bean.SaberInfo;
import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.adapter.DispersionListAdapter;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;
import com.calvinia.cartoon.feature.privivia.saber.SaberAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public final  class PriviViaInitRunnable implements Runnable {
    public final PriviViaActivity activity;

    public PriviViaInitRunnable(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override
    public final void run() {
        PriviViaActivity activity = this.activity;
        // All three are read below; returning early means no renderer or timer is created.
        if (activity.template == null || activity.project == null ||
                AppSession.instance.toonItem == null) {
            activity.finish();
            return;
        }
        activity.renderer = new AnimateProjectRenderer(activity);
        final AnimateProjectRenderer renderer = activity.renderer;
        renderer.project = activity.project;
        // Hands the template to the renderer and checks its dispersion data in one step; without
        // that data, dispersion stays unset and the dispersion panel block below is skipped.
        if ((renderer.animateItem = activity.template).dispersionBean != null) {
            final Dispersion dispersion = new Dispersion(activity.template.dispersionBean);
            activity.dispersion = dispersion;
            // savedDispersion is only set on a fresh start; when restoring, whatever it already
            // holds is left as is.
            if (!activity.restoring) {
                final Dispersion savedDispersion = new Dispersion(activity.template.dispersionBean);
                activity.savedDispersion = savedDispersion;
            }
            activity.dispersionCache = DispersionHelper.cachePath;
        }
        // The float cast avoids integer division: 1080 × 1920 gives 0.5625 instead of 0.
        activity.renderer.setAspectRatio(activity.project.width / (float) activity.project.height);
        activity.renderer.renderCallback = new RenderEngineCallback(activity);
        Analytics.logEvent(AlignMath.join("动态模板编辑页_进入", "1.7", "动态模板编辑页_进入_"), "1.7");
        // Every template logs the entry event; paid ones (pro == 1) log a second event as well.
        if (activity.template.pro == 1) {
            Analytics.logEvent("动态付费模板编辑页_进入", "1.7");
        }
        // Posted to the surface view's queue, so it runs on the main thread after this method
        // returns.
        activity.binding.surfaceView.post(new SurfaceSetupRunnable(activity));
        activity.binding.surfaceView.setRenderListener(new SurfaceRenderListener(activity));
        activity.timer = new Timer();
        // Ticks every 41 ms starting now, and each tick advances the clock by one 41666 µs step,
        // so both run at about 24 per second.
        activity.timer.schedule(new PlaybackTimerTask(activity), 0L, 41L);
        TaskExecutor.post(new PriviViaCallbackTask(activity), 500L);
        final Dispersion currentDispersion = activity.dispersion;
        // The labeled block lets a missing dispersion skip the whole panel setup with a single
        // break.
        setupDispersion:
        {
            if (currentDispersion == null) {
                break setupDispersion;
            }
            // tempDispersion starts as a separate copy of the live dispersion, and the restore
            // lookup below matches presets against it.
            final Dispersion tempDispersion = new Dispersion(currentDispersion);
            activity.tempDispersion = tempDispersion;
            activity.binding.coverView.setVisibility(View.INVISIBLE);
            activity.binding.dispersionPanel.setVisibility(View.VISIBLE);
            final LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            activity.binding.rvDispersion.setLayoutManager(manager);
            activity.dispersionAdapter = new DispersionListAdapter(activity);
            // The adapter holds the repository's list itself, and the restore loop indexes that
            // same list, so positions line up.
            final List<Dispersion> dispersions = DispersionRepository.getInstance().getDispersions();
            final DispersionListAdapter adapter = activity.dispersionAdapter;
            adapter.items = dispersions;
            adapter.notifyDataSetChanged();
            activity.binding.rvDispersion.setAdapter(activity.dispersionAdapter);
            // When restoring, the first preset with the same shape as tempDispersion is selected
            // and scrolled to; if none matches, nothing is selected.
            if (activity.restoring) {
                for (int index = 0; index < dispersions.size(); ++index) {
                    if (dispersions.get(index).equalShape(activity.tempDispersion)) {
                        activity.dispersionAdapter.select(index);
                        BitmapUtils.scrollToPositionHighlight(activity.binding.rvDispersion, index, false);
                        break;
                    }
                }
            }
            activity.dispersionAdapter.listener = new DispersionListListener(activity);
            activity.binding.ivDispersionCancel.setOnClickListener(new DispersionCancelClickListener(activity));
            activity.binding.ivDispersionApply.setOnClickListener(new DispersionApplyClickListener(activity));
            activity.binding.coverView.setOnClickListener(ConsumeClickListener.INSTANCE);
            // pointFactor is shown as a percentage, and the cast truncates; for example, 0.5
            // becomes progress 50.
            activity.binding.sbPointFactor.setProgress((int)(activity.dispersion.pointFactor * 100.0f));
            activity.binding.sbPointFactor.post(new PointFactorLayoutRunnable(activity));
            activity.binding.sbPointFactor.setOnSeekBarChangeListener(new PointFactorSeekListener(activity));
            activity.binding.btnForward.setOnClickListener(new ForwardClickListener(activity));
            activity.binding.tvPreviewMode.setOnClickListener(new PreviewLabelClickListener(activity));
            activity.binding.tvMotionMode.setOnClickListener(new MotionLabelClickListener(activity));
            activity.binding.btnReset.setOnClickListener(new TouchResetClickListener(activity));
            activity.binding.ivMotionMode.setOnClickListener(new MotionModeClickListener(activity));
            activity.binding.ivPreviewMode.setOnClickListener(new PreviewModeClickListener(activity));
            activity.binding.touchView.post(new TouchViewInitRunnable(activity));
            final TouchEventTranView touchView = activity.binding.touchView;
            touchView.touchDownListener = new DispersionTouchDownListener(activity);
            touchView.touchUpListener = new DispersionTouchUpListener(activity);
        }
        // Only templates with saber parameters get the saber panel. The array receives the saber
        // body colour as HSV and is shared by both listeners below.
        if (activity.template.saberParamBean != null) {
            final float[] array = new float[3];
            activity.binding.saberPanel.setVisibility(View.VISIBLE);
            final LinearLayoutManager manager3 = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            activity.binding.rvSaber.setLayoutManager(manager3);
            final SaberAdapter saberAdapter = new SaberAdapter(SaberRepository.getInstance().getSabers());
            activity.saberAdapter = saberAdapter;
            activity.binding.rvSaber.setAdapter(saberAdapter);
            if (activity.restoring) {
                final SaberRepository saberRepository = SaberRepository.getInstance();
                // When restoring, projectAnimate and its saberInfo must already be set.
                final int id = activity.projectAnimate.saberInfo.id;
                final Iterator<SaberInfo> iterator = saberRepository.saberList.iterator();
                SaberInfo saberInfo;
                while (true) {
                    final boolean hasNext = iterator.hasNext();
                    saberInfo = null;
                    if (!hasNext) {
                        break;
                    }
                    saberInfo = iterator.next();
                    if (saberInfo.id == id) {
                        break;
                    }
                }
                activity.currentSaber = saberInfo;
                // The renderer gets a clone, not the project's own parameter object.
                activity.renderer.setSaberParams(activity.projectAnimate.saberParamBean.clone());
                // colorToHSV fills the array with hue in 0–360 and saturation and value in 0–1.
                Color.colorToHSV(activity.projectAnimate.saberParamBean.body.getDiffuseColor(), array);
                activity.binding.rvSaber.scrollToPosition(SaberRepository.getInstance().getSabers().indexOf(activity.currentSaber));
            }
            else {
                // Fresh start: the first saber preset becomes the default and is stored on the
                // project along with the template's parameters. get(0) needs a non-empty list.
                final SaberInfo saberInfo2 = (SaberInfo) SaberRepository.getInstance().getSabers().get(0);
                activity.currentSaber = saberInfo2;
                activity.projectAnimate.saberInfo = saberInfo2;
                activity.projectAnimate.saberParamBean = activity.template.saberParamBean;
                activity.renderer.setSaberParams(activity.template.saberParamBean.clone());
                Color.colorToHSV(activity.template.saberParamBean.body.getDiffuseColor(), array);
                // The project is saved right away so the default saber is persisted.
                EffectManager.getInstance().saveProject(activity.projectAnimate, true);
            }
            activity.saberAdapter.setSelectData(activity.currentSaber);
            activity.saberAdapter.notifyDataSetChanged();
            SeekBar hueSeekBar = activity.binding.sbSaberHue;
            float hue = array[0];
            float scale = 100;
            // The hue in array[0] (0–360) becomes the seek bar progress through AlignMath.scale
            // with 360 and 100.
            hueSeekBar.setProgress((int) AlignMath.scale(hue, scale, 360.0f, scale));
            // Both listeners get the same array object, so a preset pick and a hue drag read and
            // write one shared HSV value.
            activity.saberAdapter.setOnSelectListener(new SaberPresetSelectListener(activity, array));
            activity.saberAdapter.purchaseListener = new PurchaseRequestListener(activity);
            activity.binding.sbSaberHue.setOnSeekBarChangeListener(new SaberColorSeekListener(activity, array));
        }
        // Runs for every template that passed the null check, with or without dispersion or saber
        // panels.
        EffectManager.getInstance().markTemplateUsed(AppSession.instance.toonItem.id);
    }

}
