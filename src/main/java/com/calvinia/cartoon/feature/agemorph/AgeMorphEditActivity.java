package com.calvinia.cartoon.feature.agemorph;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * Shows the aged face the upload screen made (imagePath) over the photo it came from (sourcePath,
 * shown while compare is held). Picture and video are two tabs; done opens the result screen on
 * the picture. No code in the tree makes the morph video, so the video tab has nothing to hand on.
 */
public class AgeMorphEditActivity extends BaseActivity {
    public String imagePath;
    public String sourcePath;
    public boolean isFromAlbum;
    public boolean inImageTab = true;
    public String videoPath;
    public ImageView ivImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_morph_edit);
        ButterKnife.bind(this);
        adaptTopBar(findViewById(R.id.iv_back));
        ivImage = findViewById(R.id.iv_image);
        imagePath = getIntent().getStringExtra("imagePath");
        sourcePath = getIntent().getStringExtra("sourcePath");
        isFromAlbum = getIntent().getBooleanExtra("isFromAlbum", false);
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }
        showImage(imagePath);
    }

    public void showImage(String path) {
        ivImage.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    /** Another photo: back to the album that opened the upload. */
    public void onClickChange() {
        finish();
    }

    public void onClickPicture() {
        inImageTab = true;
        findViewById(R.id.rl_picture).setSelected(true);
        findViewById(R.id.rl_video).setSelected(false);
    }

    public void onClickVideo() {
        inImageTab = false;
        findViewById(R.id.rl_picture).setSelected(false);
        findViewById(R.id.rl_video).setSelected(true);
    }

    public void onClickGetVideo() {
        onClickVideo();
    }

    public void onClickIvBack() {
        finish();
    }

    public void onClickIvSave() {
        String path = inImageTab ? imagePath : videoPath;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(this, AgeMorphResultActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("inImageTab", inImageTab);
        startActivity(intent);
    }

    public boolean onTouchCompare(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            showImage(sourcePath);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            showImage(imagePath);
        }
        return true;
    }
}
