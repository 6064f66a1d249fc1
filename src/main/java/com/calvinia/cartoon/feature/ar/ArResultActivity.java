/*
 * Shows a finished AR filter result and offers share, back and reshoot actions. The resultType
 * extra picks video, still image or GIF. onCreate reads the path extra, shows the matching view,
 * sets one of the three is*Result flags and hands slow work to background tasks. The share
 * handlers later read those flags and resultPath to choose the share type they pass on. Every
 * action logs an analytics event keyed on the shared ArStatistics source and media flags before it
 * shares or closes the page.
 */
package com.calvinia.cartoon.feature.ar;

import com.calvinia.cartoon.App;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityArResultBinding;
import com.calvinia.cartoon.dialog.TipPopupWindow;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.cartoon.core.feature.agemorph.AdLoadCallback;
import arresult.ArStatistics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ui.click.ViewClickUtils;

import app.analytics.Analytics;
import app.manager.ProUtils;

import pl.droidsonroids.gif.GifDrawable;

import ads.BannerAdLoader;

import app.util.DensityUtils;
import app.util.ShareUtils;
import app.util.ShareHelper;
import app.util.TaskExecutor;

public class ArResultActivity extends BaseActivity {
    public static final int DEFAULT_ZERO = 0;
    public ActivityArResultBinding binding;
    /**
     * File path from the arResultPath extra; every share handler sends this path, so it must stay
     * set after onCreate.
     */
    public String resultPath;
    /**
     * At most one of these three flags is set, by the resultType branch in onCreate; if the type
     * is unknown, all stay false.
     */
    public boolean isImageResult;
    public boolean isVideoResult;
    public boolean isGifResult;
    /**
     * Set only for GIF results; it is both the drawable shown in gifGiv and the player driven by
     * mediaController.
     */
    public GifDrawable gifDrawable;
    public MediaController mediaController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        // Pushes the top bar below the status bar so it is not drawn under it.
        adaptTopBar(binding.rlTopBar);

        TipPopupWindow tipPopupWindow = new TipPopupWindow(this);
        tipPopupWindow.text = getString(R.string.saved);
        tipPopupWindow.listener = () -> { };
        // Shows the saved tip for 1000 ms; the listener runs when the tip closes.
        tipPopupWindow.show(1000L);

        ArStatistics statistics = ArStatistics.getInstance();
        // Every entry logs one general event, an extra event on low-end devices, and one of four
        // events chosen by source (album or edit) and media (video or photo).
        Analytics.logEvent("vnn\u6ee4\u955c\u5b8c\u6210\u9875_\u8fdb\u5165");
        if (statistics.lowEndDevice) {
            Analytics.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u5b8c\u6210\u9875_\u8fdb\u5165");
        }
        if (ArStatistics.fromAlbum) {
            if (ArStatistics.isVideo) {
                Analytics.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u89c6\u9891\u5b8c\u6210\u9875_\u8fdb\u5165");
            } else {
                Analytics.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u7167\u7247\u5b8c\u6210\u9875_\u8fdb\u5165");
            }
        } else if (ArStatistics.isVideo) {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u89c6\u9891\u5b8c\u6210\u9875_\u8fdb\u5165");
        } else {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u7167\u7247\u5b8c\u6210\u9875_\u8fdb\u5165");
        }

        resultPath = getIntent().getStringExtra("arResultPath");
        // finish() does not return, so the banner and share-row setup below still runs for an
        // empty path.
        if (TextUtils.isEmpty(resultPath)) {
            finish();
        } else {
            // The value defaults to -1 when the extra is missing, so it falls into the final else
            // and the page closes.
            int resType = getIntent().getIntExtra("resultType", -1);
            if (resType == 0) {
                isVideoResult = true;
                binding.rlVideoContent.setVisibility(View.VISIBLE);
                videoSetup:
                {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        // setDataSource throws on a path it cannot read. The catch then breaks out
                        // of the labelled block, so the player is never wired to a bad file.
                        retriever.setDataSource(resultPath);
                        // Reads the video size off the UI thread and fits the player to it.
                        TaskExecutor.executor.execute(() -> {
                            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            releaseRetriever(retriever);
                            fitHeight(binding.videoView, w, h);
                        });
                    } catch (Exception e) {
                        releaseRetriever(retriever);
                        // an unreadable video closes the page without setting up the player
                        finish();
                        break videoSetup;
                    }
                    binding.videoView.setSeekBar(binding.seekbarArResult);
                    binding.videoView.setBtnPlay(binding.ivPlay);
                    binding.videoView.setVideoPath(resultPath);
                    // Posting defers this task until the video view has been laid out.
                    binding.videoView.post(() -> binding.videoView.play());
                }
            } else if (resType == 1) {
                isImageResult = true;
                binding.ivResultImage.setVisibility(View.VISIBLE);
                // Decodes the picture off the UI thread, then shows it.
                TaskExecutor.executor.execute(() -> {
                    Bitmap bitmap = BitmapFactory.decodeFile(resultPath);
                    runOnUiThread(() -> binding.ivResultImage.setImageBitmap(bitmap));
                });
            } else if (resType == 2) {
                isGifResult = true;
                binding.gifGiv.setVisibility(View.VISIBLE);
                try {
                    // Decoding the GIF can throw IOException; the catch only prints it, so gifGiv
                    // stays visible with no drawable and no controller.
                    gifDrawable = new GifDrawable(resultPath);
                    GifDrawable gif = gifDrawable;
                    TaskExecutor.executor.execute(() -> fitHeight(binding.gifGiv,
                            String.valueOf(gif.getIntrinsicWidth()), String.valueOf(gif.getIntrinsicHeight())));
                    binding.gifGiv.setImageDrawable(gifDrawable);
                    mediaController = new MediaController(this);
                    // The cast holds because the line above just set this drawable; GifDrawable
                    // implements MediaController's player interface, so the controller can drive
                    // the GIF.
                    mediaController.setMediaPlayer((GifDrawable) binding.gifGiv.getDrawable());
                    mediaController.setAnchorView(binding.gifGiv);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                finish();
                Context resultContext = App.context;
            }
        }

        // Users without a permanent subscription get a banner loaded into the bottom frame; the
        // else collapses that frame to zero height so it takes no space.
        if (!ProUtils.isPro()) {
            Context bannerContext = App.context;
            BannerAdLoader.load(this, 0, new AdLoadCallback(binding.flBottom));
        } else {
            ViewGroup.LayoutParams rlBanner = binding.flBottom.getLayoutParams();
            rlBanner.height = 0;
            binding.flBottom.setLayoutParams(rlBanner);
        }

        Context appContext = App.context;
        // The CN share row is always used and the EN row always hidden.
        binding.llShareImageEn.setVisibility(View.GONE);
        binding.llShareImageCn.setVisibility(View.VISIBLE);
        if (isVideoResult || isGifResult) {
            List<View> showViews = new ArrayList<>();
            // Video and GIF results hide this channel; the three that remain are resized below.
            binding.rlWeixinPyqAr.setVisibility(View.GONE);
            showViews.add(binding.rlWeixinHy);
            showViews.add(binding.rlDouyinAr);
            showViews.add(binding.rlShareZhAr);
            // split the screen width evenly across the remaining share channels
            for (int i = 0; i < showViews.size(); i++) {
                View view = showViews.get(i);
                LinearLayout.LayoutParams rlBanner = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Integer division: on a 1080 px wide screen each of the 3 channels gets 360 px;
                // on 1081 px they still get 360 and 1 px goes unused.
                rlBanner.width = DensityUtils.getScreenWidth() / showViews.size();
                view.setLayoutParams(rlBanner);
            }
        }
    }

    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    /** Off the UI thread: sizes the view to the screen width at the media's aspect, if known. */
    public void fitHeight(View view, String width, String height) {
        if (width == null || height == null || Integer.parseInt(width) <= 0) {
            return;
        }
        int h = DensityUtils.getScreenWidth() * Integer.parseInt(height) / Integer.parseInt(width);
        runOnUiThread(() -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = h;
            view.setLayoutParams(params);
        });
    }

    @OnClick(2131297449)
    public void onClickWeixin() {
        ArStatistics.getInstance().recordShare();
        Analytics.logEvent("vnn\u6ee4\u955c\u5b8c\u6210\u9875_\u5fae\u4fe1\u5206\u4eab");
        if (ArStatistics.getInstance().isEditVideo()) {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u89c6\u9891\u5b8c\u6210\u9875_\u5fae\u4fe1\u5206\u4eab");
        }

        // Videos use a separate video share call; images and GIFs both go through shareImage with
        // type 1.
        if (isVideoResult) {
            ShareUtils.shareToWechat(this, resultPath, true, 0, success -> { });
        } else {
            new ShareHelper(this).shareImage(1, resultPath, "com.tencent.mm", false);
        }
    }

    @OnClick(2131297452)
    public void onClickWeiXinPyq() {
        ArStatistics.getInstance().recordShare();
        Analytics.logEvent("vnn\u6ee4\u955c\u5b8c\u6210\u9875_\u670b\u53cb\u5708\u5206\u4eab");
        if (ArStatistics.getInstance().isEditVideo()) {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u89c6\u9891\u5b8c\u6210\u9875_\u670b\u53cb\u5708\u5206\u4eab");
        }
        // Here a GIF counts as type 1, the same as an image, unlike the ins and system shares
        // where only images get 1.
        new ShareHelper(this).shareImage(
                !isVideoResult ? 1 : 0,
                resultPath, "com.tencent.mm", false);
    }

    @OnClick(2131297290)
    public void onClickDouyin() {
        ArStatistics.getInstance().recordShare();
        Analytics.logEvent("vnn\u6ee4\u955c\u5b8c\u6210\u9875_\u6296\u97f3\u5206\u4eab");
        if (ArStatistics.getInstance().isEditVideo()) {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u89c6\u9891\u5b8c\u6210\u9875_\u6296\u97f3\u5206\u4eab");
        }
        String path = resultPath;
        boolean isVideo = isVideoResult;
        ArrayList<String> tagList = ShareUtils.getTags("common");
        // The share uses the common tag list and a callback that does nothing on completion.
        ShareUtils.shareToDouyin(this, path, isVideo, tagList, new ShareDoneCallback());
    }

    @OnClick(2131297317)
    public void onClickIns() {
        ArStatistics.getInstance().recordShare();
        Analytics.logEvent("vnn\u6ee4\u955c\u5b8c\u6210\u9875_ins\u5206\u4eab");
        if (ArStatistics.getInstance().isEditVideo()) {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u89c6\u9891\u5b8c\u6210\u9875_ins\u5206\u4eab");
        }
        ShareHelper shareUtilNew = new ShareHelper(this);
        String path = resultPath;
        // Only still images send type 1; GIFs and videos both send 0.
        shareUtilNew.shareImage(isImageResult ? 1 : 0, path, "com.instagram.android", false);
    }

    @OnClick(2131297402)
    public void onClickShareZh() {
        // No target package is given, and the last flag is true only for images.
        int type = isImageResult ? 1 : 0;
        new ShareHelper(this).shareImage(type, resultPath, null, type != 0);
    }

    @OnClick(R.id.iv_share)
    public void onClickIvShare() {
        // Rapid repeat taps return early, before any event is logged or a share is started.
        if (ViewClickUtils.isFastClick(binding.ivShare)) {
            return;
        }
        ArStatistics.getInstance().recordShare();
        Analytics.logEvent("vnn\u6ee4\u955c\u5b8c\u6210\u9875_\u7cfb\u7edf\u5206\u4eab");
        if (ArStatistics.getInstance().isEditVideo()) {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u89c6\u9891\u5b8c\u6210\u9875_\u7cfb\u7edf\u5206\u4eab");
        }
        int type = isImageResult ? 1 : 0;
        // Sends the same arguments as onClickShareZh but also logs the share events first.
        new ShareHelper(this).shareImage(type, resultPath, null, type != 0);
    }

    @OnClick(2131297423)
    public void onClickTiktok() {
        if (ViewClickUtils.isFastClick(binding.rlTiktok)) {
            return;
        }
        ArStatistics.getInstance().recordShare();
        Analytics.logEvent("vnn\u6ee4\u955c\u5b8c\u6210\u9875_tiktok\u5206\u4eab");
        if (ArStatistics.getInstance().isEditVideo()) {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u89c6\u9891\u5b8c\u6210\u9875_tiktok\u5206\u4eab");
        }
        ShareUtils.shareToTiktok(this, resultPath, isVideoResult, ShareUtils.getTags("common"), new ShareDoneCallback());
    }

    @OnClick(2131297404)
    public void onClickShareSnapchat() {
        if (ViewClickUtils.isFastClick(binding.rlSnapchat)) {
            return;
        }
        ArStatistics.getInstance().recordShare();
        Analytics.logEvent("vnn\u6ee4\u955c\u5b8c\u6210\u9875_snapchat\u5206\u4eab");
        if (ArStatistics.getInstance().isEditVideo()) {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u89c6\u9891\u5b8c\u6210\u9875_snapchat\u5206\u4eab");
        }
        new ShareHelper(this).shareImage(isImageResult ? 1 : 0, resultPath, "com.snapchat.android", false);
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        ArStatistics statistics = ArStatistics.getInstance();
        Analytics.logEvent("vnn\u6ee4\u955c\u5b8c\u6210\u9875_\u8fd4\u56de");
        if (statistics.lowEndDevice) {
            Analytics.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u5b8c\u6210\u9875_\u8fd4\u56de");
        }
        if (ArStatistics.fromAlbum) {
            if (ArStatistics.isVideo) {
                Analytics.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u89c6\u9891\u5b8c\u6210\u9875_\u8fd4\u56de");
            } else {
                Analytics.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u7167\u7247\u5b8c\u6210\u9875_\u8fd4\u56de");
            }
        } else if (ArStatistics.isVideo) {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u89c6\u9891\u5b8c\u6210\u9875_\u8fd4\u56de");
        } else {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u7167\u7247\u5b8c\u6210\u9875_\u8fd4\u56de");
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        // The system back key goes through clickBack, so it logs the same events as the on-screen
        // back button.
        clickBack();
    }

    @OnClick(R.id.iv_ar_home)
    public void clickHome(View view) {
        ArStatistics statistics = ArStatistics.getInstance();
        Analytics.logEvent("vnn\u6ee4\u955c\u5b8c\u6210\u9875_\u91cd\u62cd");
        if (statistics.lowEndDevice) {
            Analytics.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u5b8c\u6210\u9875_\u91cd\u62cd");
        }
        if (ArStatistics.fromAlbum) {
            if (ArStatistics.isVideo) {
                Analytics.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u89c6\u9891\u5b8c\u6210\u9875_\u91cd\u62cd");
            } else {
                Analytics.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u7167\u7247\u5b8c\u6210\u9875_\u91cd\u62cd");
            }
        } else if (ArStatistics.isVideo) {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u89c6\u9891\u5b8c\u6210\u9875_\u91cd\u62cd");
        } else {
            Analytics.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u7167\u7247\u5b8c\u6210\u9875_\u91cd\u62cd");
        }
        // Opens a fresh edit screen and finishes this one, so back from there does not return to
        // this result.
        startActivity(new Intent(this, ArEditActivity.class));
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gifDrawable != null) {
            gifDrawable.recycle();
        }
    }

}
