/*
 * Shows a finished age-morph result, either an image or a video, and offers save, share and
 * navigation actions for it. onCreate builds the view binding by hand from the inflated layout and
 * lets ButterKnife attach the click handlers. It then reads the result path and the image/video
 * flag from the intent and prepares the matching preview: a frame task and surface callback for
 * video, or Glide plus a preview task for images. Save and share handlers branch on the same flag,
 * and the back, home and system-back exits go through releasePlayerAndFinish so a stored
 * MediaPlayer is stopped and released first.
 */
package com.calvinia.cartoon.feature.agemorph;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.App;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog.TimedToast;
import lib.cartoon.base.feature.agemorph.PlayerSurfaceCallback;
import lib.cartoon.base.feature.agemorph.FrameExtractTask;
import lib.cartoon.base.feature.agemorph.ImageSaveTask;
import lib.cartoon.base.feature.agemorph.VideoPreviewTask;
import lib.cartoon.base.feature.agemorph.VideoSaveTask;
import app.ui.click.ViewClickUtils;
import app.analytics.Analytics;
import app.util.TaskExecutor;
import app.util.ShareHelper;
import app.util.ShareUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityAgeMorphResultBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.MainActivity;

public class AgeMorphResultActivity extends BaseActivity {

    public static final String TAG = AgeMorphResultActivity.class.getSimpleName();

    public ActivityAgeMorphResultBinding binding;

    /**
     * This class never stores a player here itself; it only starts, stops, releases and clears
     * one, and each use checks for null first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Filled from the "path" extra; it holds the result file in both modes, so Glide, the save
     * tasks and all sharing read it for images as well.
     */
    public String videoPath;
    /**
     * Rotation in degrees parsed from the video metadata; stays 0 in image mode.
     */
    public int videoRotation;
    /**
     * True for image results and false for video; defaults to true when "inImageTab" is absent.
     */
    public boolean imageTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the same root can go to the binding and to setContentView;
        // the cast below needs the layout root to be a RelativeLayout.
        View root = getLayoutInflater().inflate(R.layout.activity_age_morph_result, null, false);
        ConstraintLayout clBottom = requireView(root, R.id.cl_bottom);
        ImageView ivBack = requireView(root, R.id.iv_back);
        ImageView ivDouyin = requireView(root, R.id.iv_douyin);
        ImageView ivHome = requireView(root, R.id.iv_home);
        ImageView ivSave = requireView(root, R.id.iv_save);
        ImageView ivShare = requireView(root, R.id.iv_share);
        RoundedImageView ivShow = requireView(root, R.id.ivShow);
        ImageView ivSnapchat = requireView(root, R.id.iv_snapchat);
        ImageView ivTiktok = requireView(root, R.id.iv_tiktok);
        ImageView ivWeixinHaoyou = requireView(root, R.id.iv_weixin_haoyou);
        ImageView ivWeixinPyq = requireView(root, R.id.iv_weixin_pyq);
        SurfaceView playSurfaceView = requireView(root, R.id.play_surface_view);
        RelativeLayout rlDouyin = requireView(root, R.id.rl_douyin);
        RelativeLayout rlSave = requireView(root, R.id.rl_save);
        RelativeLayout rlShare = requireView(root, R.id.rl_share);
        RelativeLayout rlSnapchat = requireView(root, R.id.rl_snapchat);
        RelativeLayout rlTiktok = requireView(root, R.id.rl_tiktok);
        RelativeLayout rlTopBar = requireView(root, R.id.rl_top_bar);
        RelativeLayout rlWeixinHaoyou = requireView(root, R.id.rl_weixin_haoyou);
        RelativeLayout rlWeixinPyq = requireView(root, R.id.rl_weixin_pyq);
        TextView tvDouyin = requireView(root, R.id.tv_douyin);
        TextView tvSave = requireView(root, R.id.tv_save);
        TextView tvShare = requireView(root, R.id.tv_share);
        TextView tvSnapchat = requireView(root, R.id.tv_snapchat);
        TextView tvWeixinHaoyou = requireView(root, R.id.tv_weixin_haoyou);
        TextView tvWeixinPyq = requireView(root, R.id.tv_weixin_pyq);
        binding = new ActivityAgeMorphResultBinding((RelativeLayout) root,
                clBottom, ivBack, ivDouyin, ivHome, ivSave,
                ivShare, ivShow, ivSnapchat, ivTiktok, ivWeixinHaoyou,
                ivWeixinPyq, playSurfaceView, rlDouyin, rlSave,
                rlShare, rlSnapchat, rlTiktok, rlTopBar,
                rlWeixinHaoyou, rlWeixinPyq, tvDouyin, tvSave,
                tvShare, tvSnapchat, tvWeixinHaoyou, tvWeixinPyq);
        setContentView(root);
        // ButterKnife.bind passes the window's decor view to the generated binding, so it must
        // follow setContentView or every required-view lookup would fail.
        ButterKnife.bind(this);
        adaptTopBar(binding.rlTopBar, false);

        imageTab = getIntent().getBooleanExtra("inImageTab", true);
        videoPath = getIntent().getStringExtra("path");
        // finish() does not return, so on an empty or missing path the share-row visibility code
        // at the end still runs.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
        } else {
            Analytics.logEvent("年龄渐变_完成页进入", "2.1");

            TimedToast toast = new TimedToast(this);
            toast.message = getString(R.string.saved);
            toast.show(1000L);

            if (!imageTab) {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                boolean loaded = false;
                try {
                    mediaMetadataRetriever.setDataSource(videoPath);
                    // The task exists before the rotation is read, so if parsing fails it is never
                    // queued and the finally block releases the retriever.
                    FrameExtractTask frameExtractTask = new FrameExtractTask(this, mediaMetadataRetriever);

                    // 获取视频旋转角度
                    String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    // extractMetadata can return null, and parseInt then throws
                    // NumberFormatException, which the catch below turns into finish().
                    videoRotation = Integer.parseInt(rotation);
                    loaded = true;
                    // Queued after the metadata read; the task releases the retriever once it has
                    // the frame.
                    TaskExecutor.executor.execute(frameExtractTask);
                } catch (Exception e) {
                    // loaded stays false here, so no surface callback is attached.
                    finish();
                } finally {
                    // The retriever is released here only when the metadata read failed and no
                    // frame task holds it.
                    try {
                        if (!loaded) {
                            mediaMetadataRetriever.release();
                        }
                    } catch (java.io.IOException ignored) {
                    }
                }
                // The holder callback receives the surface's create, change and destroy events; it
                // is added only after the metadata read succeeded.
                if (loaded) {
                    binding.playSurfaceView.getHolder().addCallback(new PlayerSurfaceCallback(this));
                }
            } else {
                // GONE hides the video surface and frees its layout space.
                binding.playSurfaceView.setVisibility(View.GONE);

                // 图片预览
                Glide.with(this)
                        .load(videoPath)
                        .into(binding.ivShow);

                // Runs on the shared executor with the same path Glide just loaded.
                VideoPreviewTask previewTask = new VideoPreviewTask(this, videoPath);
                TaskExecutor.executor.execute(previewTask);
            }
        }

        Context appContext = App.context;
        // INVISIBLE hides the Snapchat and TikTok rows but keeps their space, and invisible rows
        // receive no taps.
        binding.rlSnapchat.setVisibility(View.INVISIBLE);
        binding.rlTiktok.setVisibility(View.INVISIBLE);
        binding.rlWeixinHaoyou.setVisibility(View.VISIBLE);
        binding.rlWeixinPyq.setVisibility(View.VISIBLE);
        binding.rlDouyin.setVisibility(View.VISIBLE);

        if (!imageTab) {
            binding.rlWeixinPyq.setVisibility(View.GONE);
        }
    }

    // 查找必需的视图，缺失时抛出异常
    private static <T extends View> T requireView(View root, int id) {
        // T is inferred from the caller's variable, so a wrong view type fails with
        // ClassCastException at the call site, not here.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // With no stored player nothing happens; a player that is already playing is left alone.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClickIvBack() {
        releasePlayerAndFinish();
    }

    @OnClick({R.id.iv_home})
    public void onClickIvHome() {
        // This guard applies on top of ButterKnife's own debouncing.
        if (ViewClickUtils.isFastClick(binding.ivHome)) return;

        // MainActivity starts before the player is released and this activity finishes; the intent
        // carries no flags.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        releasePlayerAndFinish();
    }

    @OnClick({R.id.rl_save})
    public void onClickIvSave() {
        if (ViewClickUtils.isFastClick(binding.ivSave)) return;

        // The image save task gets the path, while the video save task gets only the activity.
        if (imageTab) {
            ImageSaveTask imageSaveTask = new ImageSaveTask(this, videoPath);
            TaskExecutor.executor.execute(imageSaveTask);
        } else {
            VideoSaveTask videoSaveTask = new VideoSaveTask(this);
            TaskExecutor.executor.execute(videoSaveTask);
        }
    }

    @OnClick({R.id.rl_share})
    public void onClickIvShare() {
        if (ViewClickUtils.isFastClick(binding.rlShare)) return;

        // Both branches pass the same path, null and true; only the first argument differs, 1 for
        // images and 0 for video.
        if (imageTab) {
            ShareHelper sh = new ShareHelper(this);
            sh.shareImage(1, videoPath, null, true);
        } else {
            ShareHelper sh = new ShareHelper(this);
            sh.shareImage(0, videoPath, null, true);
        }
    }

    @OnClick({R.id.rl_douyin})
    public void onClickShareDouyin() {
        if (ViewClickUtils.isFastClick(binding.rlDouyin)) return;

        // 年龄渐变_完成页_抖音分享点击
        Analytics.logEvent("年龄渐变_完成页_抖音分享点击", "2.1");
        // The third argument is true for video results; tags are looked up under "ageMorph" and
        // the callback ignores the outcome.
        ShareUtils.shareToDouyin(
                this,
                videoPath,
                !imageTab, // 是否视频
                ShareUtils.getTags("ageMorph"),
                new ShareUtils.ShareCallback() {
                    @Override
                    public void onShareResult(boolean success) {

                    }
                }
        );
    }

    @OnClick({R.id.rl_weixin_pyq})
    public void onClickShareWxPyq() {
        if (ViewClickUtils.isFastClick(binding.rlWeixinPyq)) return;

        // 年龄渐变_完成页_微信朋友圈分享点击
        Analytics.logEvent("年龄渐变_完成页_微信朋友圈分享点击", "2.1");
        // Passes false and 1 in every mode, but the row is GONE for video, so taps reach it only
        // for image results.
        ShareUtils.shareToWechat(this, videoPath, false, 1, new ShareUtils.ShareCallback() {
            @Override
            public void onShareResult(boolean success) {

            }
        });
    }

    @OnClick({R.id.rl_weixin_haoyou})
    public void onClickShareWxHy() {
        if (ViewClickUtils.isFastClick(binding.rlWeixinHaoyou)) return;

        // 年龄渐变_完成页_微信好友分享点击
        Analytics.logEvent("年龄渐变_完成页_微信好友分享点击", "2.1");
        // Images go to shareToWechat with 0 where the pyq share passes 1; video uses the same
        // ShareHelper call as the share button does for video.
        if (imageTab) {
            ShareUtils.shareToWechat(this, videoPath, false, 0, new ShareUtils.ShareCallback() {
                @Override
                public void onShareResult(boolean success) {

                }
            });
        } else {
            ShareHelper sh = new ShareHelper(this);
            sh.shareImage(0, videoPath, null, true);
        }
    }

    @OnClick({R.id.rl_snapchat})
    public void onClickShareSnapchat() {
        if (ViewClickUtils.isFastClick(binding.rlSnapchat)) return;

        // 年龄渐变_完成页_snapchat分享点击
        Analytics.logEvent("年龄渐变_完成页_snapchat分享点击", "2.1");
    }

    @OnClick({R.id.rl_tiktok})
    public void onClickShareTiktok() {
        if (ViewClickUtils.isFastClick(binding.rlTiktok)) return;

        // 年龄渐变_完成页_tiktok分享点击
        Analytics.logEvent("年龄渐变_完成页_tiktok分享点击", "2.1");
        ShareUtils.getTags("ageMorph");
    }

    /**
     * Clearing the field after stop, reset and release makes a repeated call skip the player and
     * only call finish().
     */
    public final void releasePlayerAndFinish() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        releasePlayerAndFinish();
    }

}
