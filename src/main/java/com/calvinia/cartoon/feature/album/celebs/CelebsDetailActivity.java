package com.calvinia.cartoon.feature.album.celebs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityCelebsDetailBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import java.io.InputStream;

import app.celebs.cache.CelebsRepository;
import app.celebs.cache.CopyrightTextLoader;
import app.celebs.cache.RecentCelebsSaver;
import app.image.util.ImageMaskUtil;
import app.util.TaskExecutor;

/**
 * One celebrity photo (extra celebsImageConfig) with its name and the copyright note. Use downloads
 * its source image from the CDN (the thumbnail when no source loads), keeps it among the recent
 * celebs and answers RESULT_OK with isUse and the image's imagePath.
 */
public class CelebsDetailActivity extends BaseActivity {
    public ActivityCelebsDetailBinding binding;
    public CelebsImageConfig imageConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCelebsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adaptTopBar(findViewById(R.id.iv_back));
        imageConfig = (CelebsImageConfig) getIntent().getSerializableExtra("celebsImageConfig");
        // Without the extra there is nothing to show or use, so the screen closes before any view
        // is filled.
        if (imageConfig == null) {
            finish();
            return;
        }
        binding.textPrimary.setText(imageConfig.name);
        // Only the thumbnail loads here; the source image is fetched only when use runs.
        Glide.with(this).load(imageConfig.getThumbnailCdnUrl()).into(binding.imageView);
        TaskExecutor.executor.execute(new CopyrightTextLoader(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        binding.relativeLayout.setOnClickListener(v -> use());
    }

    public final void use() {
        showLoading();
        // The callback is wrapped in runOnUiThread, so hideLoading, the toast and finish always
        // run on the UI thread, whichever thread delivers it.
        CelebsRepository.INSTANCE.downloadSrcImage(0, imageConfig, loaded -> runOnUiThread(() -> {
            hideLoading();
            if (!loaded) {
                Toast.makeText(this, R.string.please_check_your_network, Toast.LENGTH_SHORT).show();
                return;
            }
            // The recent entry is saved only after a successful download, so a failed attempt
            // leaves the recent row unchanged.
            TaskExecutor.executor.execute(new RecentCelebsSaver(this));
            // The caller gets the local path where the source image was stored, not a URL.
            setResult(RESULT_OK, new Intent().putExtra("isUse", true).putExtra("imagePath", imageConfig.getSrcImageLocalPath()));
            finish();
        }));
    }

    public final String readText(InputStream is) {
        return ImageMaskUtil.readStreamText(is);
    }
}
