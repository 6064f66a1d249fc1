package com.calvinia.cartoon.feature.privivia;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.ProjectAnimate;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditDynamicBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.adapter.DispersionListAdapter;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.saber.SaberAdapter;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.garviria.filterset.saber.bean.SaberInfo;
import com.garviria.picsfeature.bean.Project;

import java.util.Timer;

import app.animate.render.AnimateProjectRenderer;
import app.callback.ResultCallback;
import app.manager.AppSession;
import app.manager.ProUtils;
import app.privivia.PriviViaInitRunnable;

/**
 * Animate editor: shows the "project" extra with the session's animate template, plays it, lets
 * the user pick the template's dispersion and saber presets (PriviViaInitRunnable builds the
 * panels), and saves it as MP4.
 */
public class PriviViaActivity extends BaseActivity {
    public ActivityEditDynamicBinding binding;
    public AnimateItem template;
    public Project project;
    public ProjectAnimate projectAnimate;
    public AnimateProjectRenderer renderer;
    public Timer timer;
    public boolean restoring;
    public boolean playing;
    public volatile boolean surfaceReady;
    public volatile long playTimeUs;
    public String savedPath;

    public Dispersion dispersion;
    public Dispersion savedDispersion;
    public Dispersion tempDispersion;
    public String dispersionCache;
    public DispersionListAdapter dispersionAdapter;

    public SaberAdapter saberAdapter;
    public SaberInfo currentSaber;
    /** Preset 0: the template's own saber. */
    public SaberInfo originSaber;
    /** Holds the pro flag of the chosen saber. */
    public final SaberInfo saberProState = new SaberInfo();
    public boolean saberColorTracked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditDynamicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        project = (Project) getIntent().getSerializableExtra("project");
        template = AppSession.instance.animateItem;
        projectAnimate = new ProjectAnimate(project.id);
        projectAnimate.project = project;
        projectAnimate.animateItem = template;
        if (template != null && template.saberParamBean != null) {
            originSaber = new SaberInfo();
            originSaber.saberParamBean = template.saberParamBean;
        }
        playing = true;
        new PriviViaInitRunnable(this).run();
    }

    /** Tells the callback, on the main thread, whether this template can be saved without paying. */
    public void checkAsync(ResultCallback<Boolean> callback) {
        boolean free = ProUtils.isPro() || template.pro == 0;
        runOnUiThread(() -> callback.onCallback(free));
    }

    /** Shows the adjust panel's mode icons for the dispersion being edited. */
    public void initAdjustPanel() {
        binding.ivPreviewMode.setSelected(dispersion.mode == 0);
        binding.ivMotionMode.setSelected(dispersion.mode == 1);
    }

    /** Sets the adjust panel's tab back to unselected; the caller then selects the one it opens. */
    public void updateAdjustTabs() {
        binding.paramsTabIndicator.setVisibility(View.INVISIBLE);
        binding.paramsTabText.setTextColor(Color.GRAY);
    }

    public void onClickIvVip() {
        PurchaseActivity.launch(this, 26, null);
    }

    public void onClickIvSave() {
        projectAnimate.saveMp4((path, success) -> runOnUiThread(() -> {
            if (!success) {
                return;
            }
            savedPath = path;
            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        }));
    }

    public void onClickIvPlay() {
        playing = !playing;
    }

    public void onCLickIvBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
