package com.calvinia.cartoon.feature.evvito;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.artbreeder.ArtBreederPhotoListener;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.evvito.bean.EvviToProject;
import com.calvinia.cartoon.feature.evvito.bean.EvviToStyle;

import app.evvito.dialog.listener.EvviToStyleDialog;

import butterknife.ButterKnife;

/**
 * The EvviTo mix screen: it holds the project whose task carries the user's (real) and the model
 * photo, and the mix button hands the project to the upload screen. The style row opens the style
 * dialog; the two album cards open the album dialogs, which are not in the build yet.
 */
public class EvviToMainActivity extends BaseActivity {
    public EvviToProject project;
    public EvviToStyleDialog styleDialog;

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

    /** The style dialog: a tapped style is selected, the confirmed one is named on the style row. */
    public void onClickRlMixStyle() {
        if (styleDialog == null) {
            styleDialog = new EvviToStyleDialog(this);
            styleDialog.onStyleSelected = new ArtBreederPhotoListener() {
                @Override
                public void onClick(int position, Object item) {
                    styleDialog.styleAdapter.setSelectData((EvviToStyle) item);
                    styleDialog.styleAdapter.notifyDataSetChanged();
                }
            };
            styleDialog.onConfirm = new ArtBreederPhotoListener() {
                @Override
                public void onAction() {
                    ((TextView) findViewById(R.id.rl_mix_style)).setText(styleDialog.styleAdapter.selectData.getDisplayName());
                }
            };
        }
        styleDialog.show();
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
