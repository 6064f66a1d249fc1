package com.calvinia.cartoon.feature.mbti;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.AiEffectsAlbumActivity;

/**
 * Entry of the MBTI effect: back leaves, upload opens the album, whose pick goes on to
 * MBTIUploadActivity.
 */
public class MBTIToAlbumActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mbti_to_album);
        ButterKnife.bind(this);
    }

    public void clickIvBack() {
        finish();
    }

    public void clickIvUpload() {
        startActivity(new Intent(this, AiEffectsAlbumActivity.class));
    }
}
