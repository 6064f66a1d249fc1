/*
 * Shows a finished smile-effect image and offers navigation and sharing actions for it. onCreate
 * reads the image path from the launching Intent, loads it into the result view with Glide,
 * chooses which share buttons are visible and starts background tasks. Each click handler first
 * checks ClickUtils.isFastClick against its own bound view, then logs an event and passes
 * imagePath to a share helper. Link-based shares go through ensureUploadedThen, which uploads the
 * image once and caches the returned URL in uploadedUrl so later shares reuse it. The handlers
 * read views from binding, so binding must be assigned before ButterKnife.bind wires the clicks.
 */
package com.calvinia.cartoon.feature.function.smile;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.App;
import callbacks.UploadDoneRunnable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityHeadResultBinding;
import com.calvinia.cartoon.dialog.LoadingDialog;
import com.calvinia.cartoon.dialog.TagTipDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.AiEffectsAlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import upload.ImageUploader;

import runnables.ResultRunnable;

import tasks.ActivityTask;
import app.prefs.PrefsManager;
import tasks.PermissionCallback;
import tasks.SnapchatTask;

import app.ui.click.ViewClickUtils;

import app.manager.ProUtils;
import app.analytics.Analytics;

import permission.PermissionHelper;
import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.TaskExecutor;

public class SmileResultActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Assigned in onCreate before ButterKnife.bind; every click handler reads one of its views for
     * the fast-click check.
     */
    public ActivityHeadResultBinding binding;
    /**
     * Both come from Intent extras in onCreate and are null when the launcher did not supply them.
     */
    public String imagePath, noWatermarkPath;
    public String shareText;
    public boolean shareLocked = false;
    public boolean removeWatermarkPending;

    /**
     * Null until the first successful upload; TextUtils.isEmpty treats null and empty alike as
     * "not uploaded", and once set the value is reused by every later link share of this activity
     * instance.
     */
    public String uploadedUrl;

    // Uploads the image first when no share URL exists yet, then runs the action.
    public final void ensureUploadedThen(Runnable action) {
        if (TextUtils.isEmpty(uploadedUrl)) {
            // A one-element array lets the anonymous cancel listener change a flag captured from
            // this method; the same array goes to UploadDoneRunnable, so that runnable sees the
            // flag set here.
            boolean[] oriCanceled = new boolean[1];
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.message = getString(R.string.Uploading_please_wait);
            loadingDialog.cancelListener = new LoadingDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    // Cancelling only sets the flag and closes the dialog; nothing here stops the
                    // upload that has already started.
                    oriCanceled[0] = true;
                    loadingDialog.dismiss();
                }
            };
            loadingDialog.show();
            // One shared uploader instance, taken from its Holder.
            ImageUploader uploader = ImageUploader.Holder.INSTANCE;
            uploader.upload(imagePath, new ImageUploader.UploadCallback() {
                @Override
                public void onSuccess(String oriUrl, String clayToonUrl) {
                    // Only the first URL from the callback is cached; the second one is ignored.
                    // It is stored before the UI-thread hand-off, so it is set even if the user
                    // cancelled the dialog.
                    uploadedUrl = oriUrl;
                    // Dialog, cancel flag and action are handed to the UI thread together.
                    runOnUiThread(new UploadDoneRunnable(SmileResultActivity.this, loadingDialog, oriCanceled, action, 5));
                }

                @Override
                public void onError() {
                    // uploadedUrl stays empty on error, so the next link share tries the upload
                    // again.
                    runOnUiThread(new ResultRunnable(loadingDialog, 21));
                }
            });
        } else {
            // Cached case: the action runs at once on the calling thread, without a dialog.
            action.run();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        finish();
        Analytics.logEvent("微笑完成页_返回");
    }

    @OnClick(R.id.iv_home)
    public void onClickIvHome() {
        if (ViewClickUtils.isFastClick(binding.ivHome)) {
            return;
        }
        Analytics.logEvent("微笑完成页_home");
        Intent intent1 = new Intent(this, MainActivity.class);
        startActivity(intent1);
    }

    @OnClick(R.id.rl_one_more)
    public void onClickIvOneMore() {
        if (ViewClickUtils.isFastClick(binding.rlOneMore)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, AiEffectsAlbumActivity.class);
        // With CLEAR_TOP, if the album screen is already in the task, the activities above it,
        // including this one, are removed instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.iv_remove_water)
    public void onClickRemoveWater() {
        if (ViewClickUtils.isFastClick(binding.ivRemoveWater)) {
            return;
        }
        // Set before the purchase screen opens; the value 63 is passed through unchanged.
        removeWatermarkPending = true;
        PurchaseActivity.launch(this, 63, null);
    }

    @OnClick(R.id.rl_share)
    public void onClickIvShare() {
        if (ViewClickUtils.isFastClick(binding.rlShare)) {
            return;
        }
        Analytics.logEvent("logShareClick");
        // No target package is given here, while onClickShareIns passes one to the same shareImage
        // call.
        new ShareHelper(this).shareImage(1,
                imagePath, null, true);
    }

    @OnClick(R.id.rl_tiktok)
    public void onClickTiktok() {
        if (ViewClickUtils.isFastClick(binding.rlTiktok)) {
            return;
        }
        Analytics.logEvent("logTiktokClick");
        Analytics.logEvent("logShareClick");
        Context context = App.context;
        ShareUtils.shareToTiktok(this, imagePath, false, ShareUtils.getTags("common"), new ShareUtils.ShareCallback() {
            @Override
            public void onShareResult(boolean success) {
            }
        });
    }

    @OnClick(R.id.rl_snapchat)
    public void onClickSnapchat() {
        if (ViewClickUtils.isFastClick(binding.rlSnapchat)) {
            return;
        }
        Analytics.logEvent("logSnapchatClick");
        Analytics.logEvent("logShareClick");
        // The loading indicator appears before the work moves to a background thread through
        // SnapchatTask.
        showLoading();
        TaskExecutor.executor.execute(new SnapchatTask(this, 0));
    }

    @OnClick(R.id.rl_wechat_hy)
    public void onClickWechatHy() {
        if (ViewClickUtils.isFastClick(binding.rlWechatHy)) {
            return;
        }
        Analytics.logEvent("模板_分享_微信好友");
        Analytics.logEvent("logShareClick");
        // The link can only be built after the upload, because it embeds uploadedUrl as a query
        // parameter.
        ensureUploadedThen(new Runnable() {
            @Override
            public void run() {
                String url = "https://share.example/share/zh2.html?img=" + uploadedUrl;
                String title = getString(R.string.weixin_share_title);
                String description = getString(R.string.weixin_share_description);
                // Both the link and the local image path are passed, so the share carries the page
                // link and the picture.
                ShareUtils.shareUrlToWechat(0, url, title, description, imagePath);
            }
        });
    }

    @OnClick(R.id.rl_wechat_pyq)
    public void onClickWeChatPyq() {
        if (ViewClickUtils.isFastClick(binding.rlWechatPyq)) {
            return;
        }
        Analytics.logEvent("logShareClick");
        // This share sends the local file directly, so it needs no upload.
        ShareUtils.shareToWechat(this,
                imagePath, false, 1,
                new ShareUtils.ShareCallback() {
                    @Override
                    public void onShareResult(boolean success) {
                    }
                });
    }

    @OnClick(R.id.rl_ins)
    public void onClickShareIns() {
        if (ViewClickUtils.isFastClick(binding.rlIns)) {
            return;
        }
        Analytics.logEvent("logShareClick");
        // The image is shared only if the user confirms in the dialog; onCancel does nothing.
        TagTipDialog dialog = new TagTipDialog(this);
        dialog.callback = new TagTipDialog.Callback() {
            @Override
            public void onConfirm() {
                new ShareHelper(SmileResultActivity.this).shareImage(1,
                        imagePath, "com.instagram.android", true);
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.tag = getString(R.string.toonhub_tag);
        dialog.show();
    }

    @OnClick(R.id.rl_whatsapp)
    public void onClickShareWhatsApp() {
        if (ViewClickUtils.isFastClick(binding.rlWhatsapp)) {
            return;
        }
        Analytics.logEvent("logShareClick");
        // The message is shareText from onCreate followed by the page link, so it needs the
        // uploaded URL.
        ensureUploadedThen(new Runnable() {
            @Override
            public void run() {
                new ShareHelper(SmileResultActivity.this).shareText(
                        shareText + " https://share.example/share/en2.html?img=" + uploadedUrl,
                        "com.whatsapp");
            }
        });
    }

    @OnClick(R.id.rl_telegram)
    public void onClickShareTelegram() {
        if (ViewClickUtils.isFastClick(binding.rlTelegram)) {
            return;
        }
        Analytics.logEvent("logShareClick");
        ensureUploadedThen(new Runnable() {
            @Override
            public void run() {
                new ShareHelper(SmileResultActivity.this).shareText(
                        shareText + " https://share.example/share/en2.html?img=" + uploadedUrl,
                        "org.telegram.messenger");
            }
        });
    }

    @OnClick(R.id.rl_messenger)
    public void onClickShareMessenger() {
        if (ViewClickUtils.isFastClick(binding.rlMessenger)) {
            return;
        }
        Analytics.logEvent("logShareClick");
        ensureUploadedThen(new Runnable() {
            @Override
            public void run() {
                new ShareHelper(SmileResultActivity.this).shareText(
                        shareText + " https://share.example/share/en2.html?img=" + uploadedUrl,
                        "com.facebook.orca");
            }
        });
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHeadResultBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        ButterKnife.bind(this);
        adaptTopBar(binding.rlTopBar);

        Analytics.logEvent("微笑完成页_进入");
        imagePath = getIntent().getStringExtra("imagePath");
        noWatermarkPath = getIntent().getStringExtra("noWatermarkResultPath");
        Context context = App.context;
        // Only three share rows stay visible. The hidden rows keep their handlers, but a GONE view
        // receives no clicks, so those handlers run only if the view is shown again.
        binding.rlSnapchat.setVisibility(View.GONE);
        binding.rlIns.setVisibility(View.GONE);
        binding.rlWhatsapp.setVisibility(View.GONE);
        binding.rlMessenger.setVisibility(View.GONE);
        binding.rlTelegram.setVisibility(View.GONE);
        binding.rlTiktok.setVisibility(View.VISIBLE);
        binding.rlWechatHy.setVisibility(View.VISIBLE);
        binding.rlWechatPyq.setVisibility(View.VISIBLE);
        shareText = getString(R.string.common_share_text);

        // Both tasks run off the UI thread, and their completion order relative to each other and
        // to the rest of onCreate is not fixed.
        TaskExecutor.executor.execute(() -> {
            PrefsManager.getInstance().setHasResult(true);
            PrefsManager.getInstance().setResultCount(PrefsManager.getInstance().getResultCount() + 1);
        });
        TaskExecutor.executor.execute(new ActivityTask(this, 1));

        // Glide loads the file at imagePath into resultImage asynchronously, bound to this
        // activity's lifecycle.
        Glide.with(this)
                .load(imagePath)
                .into(binding.ivShow);
        // The permission request is made only when ProUtils.isAdEnabled() returns false.
        if (!ProUtils.isAdEnabled()) {
            PermissionHelper.request(this, 0,
                    new PermissionCallback(this));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onCreate starts ActivityTask with 1 and onResume starts it with 0, so the first launch
        // runs both, and each later resume runs only the 0 variant.
        TaskExecutor.executor.execute(new ActivityTask(this, 0));
        // The banner is hidden again on every resume, not only once at creation.
        binding.adLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
