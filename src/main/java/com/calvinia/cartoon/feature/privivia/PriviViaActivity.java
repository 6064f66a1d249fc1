package com.calvinia.cartoon.feature.privivia;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.calvinia.cartoon.bean.ProjectAnimate;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.garviria.picsfeature.bean.Project;

import app.manager.AppSession;

/**
 * Animate editor: shows the "project" extra as an animate project, plays it, and saves it as MP4.
 * The dispersion and saber panels are not joined yet.
 */
public class PriviViaActivity extends BaseActivity {
    public ProjectAnimate projectAnimate;
    public boolean playing;
    public String savedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privivia);
        ButterKnife.bind(this);
        Project project = (Project) getIntent().getSerializableExtra("project");
        projectAnimate = new ProjectAnimate(project.id);
        projectAnimate.project = project;
        projectAnimate.animateItem = AppSession.instance.animateItem;
        playing = true;
    }

    public void onClickIvVip() {
        PurchaseActivity.launch(this, 26, null);
    }

    public void onClickIvSave() {
        projectAnimate.saveMp4((path, success) -> runOnUiThread(() -> {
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
}
