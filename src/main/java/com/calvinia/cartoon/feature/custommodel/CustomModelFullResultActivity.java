/*
 * Shows a finished full-body result image and offers ways to leave, make another, remove the
 * watermark or share it. onCreate stops early when there is no current session. Otherwise it reads
 * the image path and clean-copy path from the launching intent. Two background tasks then size the
 * preview from the file's bounds and show the remove button only when the clean copy exists on
 * disk. Share buttons either hand the local file to ShareHelper or ShareUtils, or go through
 * uploadThenRun. That method uploads the image once, keeps the returned URL in uploadedUrl and
 * reuses it for every later link share.
 */
package com.calvinia.cartoon.feature.custommodel;

import com.calvinia.cartoon.App;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.click.ViewClickUtils;

import com.bumptech.glide.Glide;
import app.prefs.PrefsManager;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityHeadResultBinding;
import com.calvinia.cartoon.dialog.LoadingDialog;
import com.calvinia.cartoon.dialog.TagTipDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.AiEffectsAlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import album.AlbumEntry;

import app.manager.ProUtils;
import app.manager.AppSession;
import app.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;

import permission.PermissionHelper;

import upload.ImageUploader;

import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.TaskExecutor;

public class CustomModelFullResultActivity extends BaseActivity {

    public static final int NO_FLAG = 0;
    public ActivityHeadResultBinding binding;
    /**
     * Set to true just before the purchase screen is opened from the remove button.
     */
    public boolean waitingForPurchase;
    public String imagePath;
    /**
     * Path of the result without a watermark; the remove button is shown only when this is
     * non-empty and the file exists.
     */
    public String noWatermarkPath;
    public String shareText;
    /**
     * Remote URL of the uploaded image; empty until the first successful upload, after which
     * uploadThenRun skips uploading and runs its callback at once.
     */
    public String uploadedUrl;
    public boolean uploadInProgress = false;
    private boolean resultCounted = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHeadResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        // With no current session the page has nothing to show, so it finishes before reading the
        // intent extras or loading any image.
        if (AppSession.instance.feature == null) {
            finish();
            return;
        }
        adaptTopBar(binding.rlTopBar);
        Analytics.logEvent("加号按钮全身模式完成页_进入");
        imagePath = getIntent().getStringExtra("imagePath");
        noWatermarkPath = getIntent().getStringExtra("noWatermarkResultPath");
        Context context = App.context;

        // Only ivTiktok, ivWechatHy and ivWeChatPyq are visible; the other share buttons are
        // hidden, though their click handlers stay bound.
        binding.rlSnapchat.setVisibility(View.GONE);
        binding.rlIns.setVisibility(View.GONE);
        binding.rlWhatsapp.setVisibility(View.GONE);
        binding.rlMessenger.setVisibility(View.GONE);
        binding.rlTelegram.setVisibility(View.GONE);
        binding.rlTiktok.setVisibility(View.VISIBLE);
        binding.rlWechatHy.setVisibility(View.VISIBLE);
        binding.rlWechatPyq.setVisibility(View.VISIBLE);
        shareText = getString(R.string.common_share_text);

        TaskExecutor.executor.execute(() -> {
            // Fit the preview's height to the result's aspect ratio
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
            // allocating pixels, so reading the size is cheap off the UI thread.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            // A missing or undecodable file leaves the dimensions at zero or below, so the layout
            // is left as it is and the division below never sees a zero width.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return;
            }
            // Posting to the view runs the resize on the UI thread once the view has a width. For
            // example, a width of 1080 and a 1000 by 1500 image give 1080 * 1500 / 1000 = 1620;
            // multiplying first keeps integer division from truncating the ratio.
            binding.ivShow.post(() -> {
                ViewGroup.LayoutParams params = binding.ivShow.getLayoutParams();
                params.height = binding.ivShow.getWidth() * options.outHeight / options.outWidth;
                binding.ivShow.setLayoutParams(params);
            });
        });
        TaskExecutor.executor.execute(() -> {
            // Removing the watermark needs a clean copy of the result
            boolean hasCleanCopy = !TextUtils.isEmpty(noWatermarkPath) && new File(noWatermarkPath).exists();
            // The file check runs in the background; only the visibility change is sent back to
            // the UI thread.
            runOnUiThread(() -> binding.ivRemoveWater.setVisibility(hasCleanCopy ? View.VISIBLE : View.GONE));
        });
        // The image is loaded at once, and when the ad switch is off it is loaded again from the
        // callback of the permission request with code 0.
        Glide.with(this).load(imagePath).into(binding.ivShow);
        if (!ProUtils.isAdEnabled()) {
            PermissionHelper.request(this, 0, () -> Glide.with(this).load(imagePath).into(binding.ivShow));
        }
    }

    public final void updateAppLogCounter() {
        // Sets the has-result flag and raises the stored result count by one.
        PrefsManager.getInstance().setHasResult(true);
        PrefsManager.getInstance().setResultCount(PrefsManager.getInstance().getResultCount() + 1);
        PrefsManager.getInstance().getResultCount();
        Context context = App.context;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The count update runs in the background on the first resume only, so coming back from
        // another screen does not count again; the templates button is hidden on every resume.
        if (!resultCounted) {
            resultCounted = true;
            TaskExecutor.executor.execute(this::updateAppLogCounter);
        }
        binding.rlTemplates.setVisibility(View.GONE);
        // Back from a purchase that went through, the clean copy takes the result's place.
        if (waitingForPurchase && ProUtils.isPro()) {
            waitingForPurchase = false;
            imagePath = noWatermarkPath;
            uploadedUrl = null;
            binding.ivRemoveWater.setVisibility(View.GONE);
            Glide.with(this).load(imagePath).into(binding.ivShow);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        Analytics.logEvent("加号按钮全身模式完成页_返回");
        finish();
        Analytics.logEvent("完成页_返回");
    }

    @OnClick(R.id.iv_home)
    public void onClickIvHome() {
        // Taps that come too fast on the same view are ignored, so one burst of taps starts only
        // one screen.
        if (ViewClickUtils.isFastClick(binding.ivHome)) {
            return;
        }
        startActivity(new Intent(CustomModelFullResultActivity.this, MainActivity.class));
        Analytics.logEvent("加号按钮全身模式完成页_home");
    }

    @OnClick(R.id.rl_one_more)
    public void onClickIvOneMore() {
        if (ViewClickUtils.isFastClick(binding.rlOneMore)) {
            return;
        }
        Intent intent = new Intent();

        // Returns to whichever album screen started the flow. CLEAR_TOP reuses an instance already
        // in the back stack and finishes the activities above it, this one included.
        if (AlbumEntry.instance.fromAiEffects) {
            intent.setClass(this, AiEffectsAlbumActivity.class);
        } else {
            intent.setClass(this, CustomModelAlbumActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.rl_share)
    public void onClickIvShare() {
        if (ViewClickUtils.isFastClick(binding.rlShare)) {
            return;
        }
        Analytics.logEvent("logShareClick");
        // Unlike the app-specific buttons, a null package name gives ShareHelper no target app.
        new ShareHelper(this).shareImage(1, imagePath, null, true);
    }

    @OnClick(R.id.rl_templates)
    public void onClickIvTemplates() {
        if (ViewClickUtils.isFastClick(binding.rlTemplates)) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        Analytics.logEvent("完成页_更多模板");
    }

    @OnClick(R.id.iv_remove_water)
    public void onClickRemove() {
        if (ViewClickUtils.isFastClick(binding.ivRemoveWater)) {
            return;
        }
        waitingForPurchase = true;
        PurchaseActivity.launch(CustomModelFullResultActivity.this, 63, null);
    }

    @OnClick(R.id.rl_ins)
    public void onClickShareIns() {
        if (ViewClickUtils.isFastClick(binding.rlIns)) {
            return;
        }
        Analytics.logEvent("模板_分享_instagram");
        Analytics.logEvent("logShareClick");
        // The tag tip dialog comes first; the image is shared only from onConfirm, and dismissing
        // the dialog does nothing.
        TagTipDialog dialog = new TagTipDialog(CustomModelFullResultActivity.this);
        dialog.callback = new TagTipDialog.Callback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                ShareHelper shareHelper = new ShareHelper(CustomModelFullResultActivity.this);
                shareHelper.shareImage(1, imagePath, "com.instagram.android", true);
            }
        };
        dialog.tag = getString(R.string.toonhub_tag);
        dialog.show();
    }

    @OnClick(R.id.rl_messenger)
    public void onClickShareMessenger() {
        if (ViewClickUtils.isFastClick(binding.rlMessenger)) {
            return;
        }
        Analytics.logEvent("logShareClick");
        Analytics.logEvent("模板_分享_messenger");
        // This button shares a link rather than the file, so the image must be uploaded first. The
        // text is the common share text, a space, then the share page address with uploadedUrl
        // appended.
        uploadThenRun(() -> {
            ShareHelper shareHelper = new ShareHelper(CustomModelFullResultActivity.this);
            shareHelper.shareText(shareText + " " + "https://share.example/share/en2.html?img="+uploadedUrl, "com.facebook.orca");
        });
    }

    @OnClick(R.id.rl_telegram)
    public void onClickShareTelegram() {
        if (ViewClickUtils.isFastClick(binding.rlTelegram)) {
            return;
        }
        Analytics.logEvent("模板_分享_telegram");
        Analytics.logEvent("logShareClick");
        uploadThenRun(() -> {
            ShareHelper shareHelper = new ShareHelper(CustomModelFullResultActivity.this);
            // Same link text as the messenger button; only the target package differs.
            shareHelper.shareText(shareText + " " + "https://share.example/share/en2.html?img="+uploadedUrl, "org.telegram.messenger");
        });
    }

    @OnClick(R.id.rl_whatsapp)
    public void onClickShareWhatsApp() {
        if (ViewClickUtils.isFastClick(binding.rlWhatsapp)) {
            return;
        }
        Analytics.logEvent("模板_分享_whatsapp");
        Analytics.logEvent("logShareClick");
        uploadThenRun(() -> {
            ShareHelper shareHelper = new ShareHelper(CustomModelFullResultActivity.this);
            shareHelper.shareText(shareText + " " + "https://share.example/share/en2.html?img="+uploadedUrl, "com.whatsapp");
        });
    }

    @OnClick(R.id.rl_snapchat)
    public void onClickSnapchat() {
        if (ViewClickUtils.isFastClick(binding.rlSnapchat)) {
            return;
        }
        Analytics.logEvent("logSnapchatShare");
        Analytics.logEvent("logShareClick");
        // The loading dialog is shown on the UI thread before the share itself moves to a
        // background thread.
        showLoading();
        TaskExecutor.executor.execute(() -> new ShareHelper(this).shareImage(1, imagePath, "com.snapchat.android", true));
    }

    @OnClick(R.id.rl_tiktok)
    public void onClickTiktok() {
        if (ViewClickUtils.isFastClick(binding.rlTiktok)) {
            return;
        }
        Analytics.logEvent("logTiktokShare");
        Analytics.logEvent("logShareClick");
        Context context = App.context;
        // The tags for the "common" group are passed to shareToTiktok together with the local
        // image path.
        ArrayList<String> at_list = ShareUtils.getTags("common");
        ShareUtils.shareToTiktok(CustomModelFullResultActivity.this, imagePath, false, at_list, new TiktokShareCallback());
    }

    @OnClick(R.id.rl_wechat_pyq)
    public void onClickWeChatPyq() {
        if (ViewClickUtils.isFastClick(binding.rlWechatPyq)) {
            return;
        }
        Analytics.logEvent("模板_分享_微信朋友圈");
        Analytics.logEvent("logShareClick");
        // The moments share sends the local file directly, so unlike the friend share it does not
        // wait for an upload.
        ShareUtils.shareToWechat(CustomModelFullResultActivity.this, imagePath, false, 1, new WeChatMomentsCallback());
    }

    @OnClick(R.id.rl_wechat_hy)
    public void onClickWechatHy() {
        if (ViewClickUtils.isFastClick(binding.rlWechatHy)) {
            return;
        }
        Analytics.logEvent("模板_分享_微信好友");
        Analytics.logEvent("logShareClick");
        // The friend share sends a URL with a title, a description and the local image path, so it
        // needs the upload to finish first.
        uploadThenRun(() -> {
            ShareUtils.shareUrlToWechat(0, "https://share.example/share/zh2.html?img="+uploadedUrl,
                    getString(R.string.weixin_share_title),getString(R.string.weixin_share_description),imagePath);

        });
    }

    /**
     * Runs callback only once the image has a remote URL. The first call shows a cancellable
     * loading dialog, uploads, and runs callback on the UI thread. Once uploadedUrl is set, later
     * calls run callback at once on the calling thread.
     */
    public final void uploadThenRun(Runnable callback) {
        if (TextUtils.isEmpty(uploadedUrl)) {
            // A one-element array lets the cancel listener and the upload callback share one
            // mutable flag, since lambdas and anonymous classes can capture only effectively final
            // locals.
            final boolean[] cancelled = {false};

            // 上传中对话框，点击返回可以取消
            LoadingDialog dialog = new LoadingDialog(CustomModelFullResultActivity.this);
            dialog.message = getString(R.string.Uploading_please_wait);
            dialog.cancelListener = new UploadCancelListener(cancelled, dialog);
            dialog.show();

            ImageUploader.Holder.INSTANCE.upload(imagePath, new ImageUploader.UploadCallback() {
                @Override
                public void onSuccess(String url, String shareUrl) {
                    // The URL is stored even if the user cancelled, so the next share button skips
                    // the upload.
                    uploadedUrl = url;
                    runOnUiThread(() -> {
                        dialog.dismiss();
                        // Cancelling only stops the callback from running; the upload callback
                        // still arrives and still dismisses the dialog.
                        if (!cancelled[0]) {
                            callback.run();
                        }
                    });
                }

                @Override
                public void onError() {
                    // On failure the dialog closes and callback never runs; uploadedUrl stays
                    // empty, so the next tap uploads again.
                    runOnUiThread(dialog::dismiss);
                }
            });
        } else {
            callback.run();
        }
    }
}
