package com.calvinia.cartoon.feature.evvito;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.evvito.bean.EvviToProject;

import butterknife.ButterKnife;

/**
 * The EvviTo mix screen: it holds the project whose task carries the user's (real) and the model
 * photo, and the mix button hands the project to the upload screen. The two album cards and the
 * style row open the album and style dialogs, which are not in the build yet.
 */
public class EvviToMainActivity extends BaseActivity {
    public EvviToProject project;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evvito_main);
        ButterKnife.bind(this);
        adaptTopBar(findViewById(R.id.iv_back));
        project = new EvviToProject(System.currentTimeMillis());
    }

    public void onClickCvAlbumRealFace() {
    }

    public void onClickCvAlbumModelFace() {
    }

    public void onClickRlMixStyle() {
    }

    /** Mixing needs both photos. */
    public void onClickRlMix() {
        if (project.task.realPhoto == null || project.task.modelPhoto == null) {
            return;
        }
        startActivity(new Intent(this, EvviToUploadActivity.class).putExtra("project", project));
    }

    public void onClickIvBack() {
        finish();
    }

    public void onClickViewClickMask() {
        findViewById(R.id.view_click_mask).setVisibility(View.GONE);
    }
}
