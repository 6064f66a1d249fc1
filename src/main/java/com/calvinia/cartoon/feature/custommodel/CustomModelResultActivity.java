/*
 * Result page of the custom model (head mode), opened by the custom-model album's ImageTask with
 * the picture in imagePath. It shows the picture, saves it into the gallery, shares it to the
 * listed apps, and leads home, back to the album, or to the purchase that removes the watermark.
 * The click handlers are wired by CustomModelResultActivity_ViewBinding through ButterKnife.
 */
package com.calvinia.cartoon.feature.custommodel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.AiEffectsAlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import album.AlbumEntry;

import app.manager.ProUtils;
import app.ui.click.ViewClickUtils;
import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.TaskExecutor;

import lib.cartoon.base.feature.agemorph.ImageSaveTask;

public class CustomModelResultActivity extends BaseActivity {

    public String imagePath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_model_result);
        ButterKnife.bind(this);
        imagePath = getIntent().getStringExtra("imagePath");
        Glide.with(this).load(imagePath).into((ImageView) findViewById(R.id.iv_show));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a user who is not pro is offered the watermark removal.
        findViewById(R.id.iv_remove_water).setVisibility(ProUtils.isPro() ? View.GONE : View.VISIBLE);
    }

    public void onClickIvBack() {
        finish();
    }

    public void onClickIvHome() {
        startActivity(new Intent(this, MainActivity.class));
    }

    public void onClickIvSave() {
        if (ViewClickUtils.isFastClick(findViewById(R.id.iv_save))) {
            return;
        }
        TaskExecutor.executor.execute(new ImageSaveTask(this, imagePath));
    }

    public void onClickIvShare() {
        new ShareHelper(this).shareImage(1, imagePath, null, true);
    }

    public void onClickIvSnapchat() {
        new ShareHelper(this).shareImage(1, imagePath, "com.snapchat.android", true);
    }

    public void onClickIvIns() {
        new ShareHelper(this).shareImage(1, imagePath, "com.instagram.android", true);
    }

    public void onClickTiktok() {
        ShareUtils.shareToTiktok(this, imagePath, false, ShareUtils.getTags("common"), new TiktokShareCallback());
    }

    public void onClickWechatHaoyou() {
        ShareUtils.shareToWechat(this, imagePath, false, 0, success -> { });
    }

    public void onClickWechatPengyouquan() {
        ShareUtils.shareToWechat(this, imagePath, false, 1, new WeChatMomentsCallback());
    }

    /** Back to the album the flow started from, closing the screens above it. */
    public void onClickOneMore() {
        Class<?> album = AlbumEntry.instance.fromAiEffects ? AiEffectsAlbumActivity.class : CustomModelAlbumActivity.class;
        startActivity(new Intent(this, album).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void onClickRemoveWatermark() {
        PurchaseActivity.launch(this, 63, null);
    }
}
