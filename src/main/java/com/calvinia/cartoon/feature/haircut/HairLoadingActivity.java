/*
 * The haircut feature's loading screen, opened from the album with the picked photo (imagePath,
 * sourcePath). It shows the loading layout under the top bar; the system back key and the toolbar
 * back button both open the exit confirmation, whose exit closes the screen.
 */
package com.calvinia.cartoon.feature.haircut;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityHairLoadingBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

public class HairLoadingActivity extends BaseActivity {

    public ActivityHairLoadingBinding binding;
    /** The picked photo that the haircut works on. */
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHairLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        adaptTopBar(binding.rlTopBar);
        imagePath = getIntent().getStringExtra("imagePath");
    }

    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        confirmExit();
    }
}
