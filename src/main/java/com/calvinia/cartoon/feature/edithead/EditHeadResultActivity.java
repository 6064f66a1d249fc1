/*
 * Shows a finished edited-head image and offers ways to leave, buy watermark removal or share it.
 * onCreate inflates the layout and checks that every expected view exists. It then builds the
 * binding, hides most share rows, loads the image at imagePath into the preview and starts several
 * helper tasks. Each click handler is throttled per view, then either starts another activity or
 * passes imagePath to a share helper. Link-based shares go through uploadThenRun, which uploads
 * the image once and caches its remote address in shareUrl, so later link shares skip the upload.
 */
package com.calvinia.cartoon.feature.edithead;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.App;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.PrefsManager;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityHeadResultBinding;
import com.calvinia.cartoon.dialog.LoadingDialog;
import com.calvinia.cartoon.dialog.TagTipDialog;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.AiEffectsAlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import callbacks.UploadDoneRunnable;

import app.ui.click.ViewClickUtils;

import album.AlbumEntry;

import app.manager.ProUtils;
import app.manager.AppSession;
import app.analytics.Analytics;

import permission.PermissionHelper;

import runnables.ResultRunnable;

import upload.ImageUploader;

import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.TaskExecutor;

public class EditHeadResultActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Prefix for link shares, filled in onCreate from a string resource; the link handlers append
     * a space and the share page link to it.
     */
    public String shareText;
    /**
     * Local path of the result image taken from the launching intent; the preview, every share
     * handler and the upload in uploadThenRun all read it.
     */
    public String imagePath;
    /**
     * Read from the intent extra noWatermarkResultPath in onCreate; null when that extra is
     * absent.
     */
    public String noWatermarkPath;
    public ActivityHeadResultBinding binding;
    public boolean isReady = false;
    /**
     * Set to true just before the purchase screen opens; onResume clears it once the clean
     * picture has replaced the marked one.
     */
    public boolean openedPurchase;
    /**
     * Empty until the first successful upload; once it is set, uploadThenRun runs link shares at
     * once without uploading again.
     */
    public String shareUrl; // upload后获取的图片链接

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_head_result, null, false);
        // every view of the layout must exist; the first missing id goes into the error
        int missingId;
        // Labeled block: a failed lookup breaks out to the throw below with missingId still
        // holding that view's id, while a full pass reaches the return at the block's end.
        bind:
        {
            missingId = R.id.ad_layout;
            RelativeLayout adLayout = ViewBindings.findChildViewById(view, missingId);
            if (adLayout == null) break bind;
            missingId = R.id.cl_bottom;
            // Views the binding does not keep are only checked for presence; the ones it keeps are
            // held in locals for the constructor call below.
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.fl_banner;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.iv_back;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.iv_facebook;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(view, missingId);
            if (ivHome == null) break bind;
            missingId = R.id.iv_ins;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.iv_messenger;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.iv_one_more;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.iv_remove_water;
            TextView ivRemoveWater = ViewBindings.findChildViewById(view, missingId);
            if (ivRemoveWater == null) break bind;
            missingId = R.id.iv_root_back;
            ImageView ivRootBack = ViewBindings.findChildViewById(view, missingId);
            if (ivRootBack == null) break bind;
            missingId = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(view, missingId);
            if (ivShare == null) break bind;
            missingId = R.id.iv_show;
            ImageView ivShow = ViewBindings.findChildViewById(view, missingId);
            if (ivShow == null) break bind;
            missingId = R.id.iv_snapchat;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.iv_telegram;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.iv_templates;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.iv_tiktok;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.iv_wechat_hy;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.iv_wechat_pyq;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.iv_whatsapp;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.rl_facebook;
            RelativeLayout rlFacebook = ViewBindings.findChildViewById(view, missingId);
            if (rlFacebook == null) break bind;
            missingId = R.id.rl_ins;
            RelativeLayout rlIns = ViewBindings.findChildViewById(view, missingId);
            if (rlIns == null) break bind;
            missingId = R.id.rl_messenger;
            RelativeLayout rlMessenger = ViewBindings.findChildViewById(view, missingId);
            if (rlMessenger == null) break bind;
            missingId = R.id.rl_one_more;
            RelativeLayout rlOneMore = ViewBindings.findChildViewById(view, missingId);
            if (rlOneMore == null) break bind;
            missingId = R.id.rl_share;
            RelativeLayout rlShare = ViewBindings.findChildViewById(view, missingId);
            if (rlShare == null) break bind;
            missingId = R.id.rl_snapchat;
            RelativeLayout rlSnapchat = ViewBindings.findChildViewById(view, missingId);
            if (rlSnapchat == null) break bind;
            missingId = R.id.rl_telegram;
            RelativeLayout rlTelegram = ViewBindings.findChildViewById(view, missingId);
            if (rlTelegram == null) break bind;
            missingId = R.id.rl_templates;
            RelativeLayout rlTemplates = ViewBindings.findChildViewById(view, missingId);
            if (rlTemplates == null) break bind;
            missingId = R.id.rl_tiktok;
            RelativeLayout rlTiktok = ViewBindings.findChildViewById(view, missingId);
            if (rlTiktok == null) break bind;
            missingId = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(view, missingId);
            if (rlTopBar == null) break bind;
            missingId = R.id.rl_wechat_hy;
            RelativeLayout rlWechatHy = ViewBindings.findChildViewById(view, missingId);
            if (rlWechatHy == null) break bind;
            missingId = R.id.rl_wechat_pyq;
            RelativeLayout rlWechatPyq = ViewBindings.findChildViewById(view, missingId);
            if (rlWechatPyq == null) break bind;
            missingId = R.id.rl_whatsapp;
            RelativeLayout rlWhatsapp = ViewBindings.findChildViewById(view, missingId);
            if (rlWhatsapp == null) break bind;
            missingId = R.id.sv_bottom;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_facebook;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_ins;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_messenger;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_one_more;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_share;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_snapchat;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_telegram;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_templates;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_tiktok;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_title;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_wechat_hy;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_wechat_pyq;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tv_whatsapp;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bind;

            // The binding receives the root cast to RelativeLayout plus the 19 views held in
            // locals: six single views and thirteen rl_ rows.
            binding = new ActivityHeadResultBinding((RelativeLayout) view, adLayout, ivHome, ivRemoveWater, ivRootBack,
                    ivShare, ivShow, rlFacebook, rlIns, rlMessenger, rlOneMore, rlShare, rlSnapchat, rlTelegram,
                    rlTemplates, rlTiktok, rlTopBar, rlWechatHy, rlWechatPyq, rlWhatsapp);
            setContentView(view);
            // Must come after setContentView so that the @OnClick handlers below can find their
            // views in the content hierarchy.
            ButterKnife.bind(this);

            // With no picked tile in AppSession (the home screen or its AI-effects list sets it) the
            // screen closes at once; binding and content are already set, but nothing below runs,
            // so imagePath stays null.
            if (AppSession.instance.toonItem == null) {
                finish();
                return;
            }

            adaptTopBar(binding.rlTopBar);

            // 获取数据
            imagePath = getIntent().getStringExtra("imagePath");
            // getStringExtra returns null for an absent extra, so either path is null when the
            // launcher leaves it out.
            noWatermarkPath = getIntent().getStringExtra("noWatermarkResultPath");
            Context context = App.context;

            // Row visibility is forced in code whatever the layout says: of the per-app rows only
            // rl_tiktok, rl_wechat_hy and rl_wechat_pyq end up visible, so the hidden rows' click
            // handlers cannot fire while they stay hidden.
            binding.rlSnapchat.setVisibility(View.GONE);
            binding.rlIns.setVisibility(View.GONE);
            binding.rlWhatsapp.setVisibility(View.GONE);
            binding.rlMessenger.setVisibility(View.GONE);
            binding.rlTelegram.setVisibility(View.GONE);

            binding.rlTiktok.setVisibility(View.VISIBLE);
            binding.rlWechatHy.setVisibility(View.VISIBLE);
            binding.rlWechatPyq.setVisibility(View.VISIBLE);

            binding.rlFacebook.setVisibility(View.GONE);

            shareText = getString(R.string.common_share_text);

            // Both tasks receive the activity itself, so they can reach its public fields; they
            // are posted before the preview load starts.
            TaskExecutor.post(this::updateAppStats, 0);
            // 加载原图
            Glide.with(this)
                    .load(imagePath)
                    .into(binding.ivShow);
            // View.post queues the task for the UI thread and, while ivShow is not yet attached,
            // holds it until attachment, so it runs only after onCreate has returned.
            // The permission request is made only when ProUtils.isAdEnabled() returns false.
            if (!ProUtils.isAdEnabled()) {
                // 请求权限
                PermissionHelper.request(this, 0, () -> Glide.with(this).load(imagePath).into(binding.ivShow));
            }
            // Returning here skips the throw, which is reached only through a break out of the
            // labeled block.
            return;
        }
        // getResourceName turns the recorded id into its resource name; for example, a layout
        // without iv_share fails with a message ending in that view's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Back from the purchase screen as a pro user, the picture without the mark takes the
        // marked one's place.
        if (openedPurchase && noWatermarkPath != null && ProUtils.isPro()) {
            openedPurchase = false;
            imagePath = noWatermarkPath;
            Glide.with(this).load(imagePath).into(binding.ivShow);
        }
        // Checked again on every resume: the remove-watermark button shows while there is a
        // picture without the mark and the user is not pro.
        binding.ivRemoveWater.setVisibility(noWatermarkPath != null && !ProUtils.isPro() ? View.VISIBLE : View.GONE);
        // rl_templates is hidden on each resume, overriding the layout, so onClickIvTemplates
        // cannot be reached from the screen while this holds.
        binding.rlTemplates.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        // finish() only schedules the close, so the event after it is still logged.
        finish();
        Analytics.logEvent("完成页_返回");
    }

    @OnClick(R.id.rl_share)
    public void onClickIvShare() {
        // The fast-click check is keyed on the view passed in; a tap it throttles is dropped without
        // feedback.
        if (ViewClickUtils.isFastClick(binding.rlShare)) {
            return;
        }
        // No target package is given here, unlike the per-app handlers, which pass one as the
        // third argument.
        new ShareHelper(this).shareImage(1, imagePath, null, true);
    }

    @OnClick(R.id.rl_templates)
    public void onClickIvTemplates() {
        if (ViewClickUtils.isFastClick(binding.rlTemplates)) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in this task, every activity above it, this
        // one included, is finished; otherwise a new instance starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        Analytics.logEvent("完成页_更多模板");
    }

    @OnClick(R.id.rl_one_more)
    public void onClickIvOneMore() {
        if (ViewClickUtils.isFastClick(binding.rlOneMore)) {
            return;
        }
        Intent intent = new Intent();
        // The feature switch picks which album screen starts; both choices get the same CLEAR_TOP
        // flag.
        if (AlbumEntry.instance.fromAiEffects) {
            intent.setClass(this, AiEffectsAlbumActivity.class);
        } else {
            intent.setClass(this, AlbumActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.iv_home)
    public void onClickIvHome() {
        if (ViewClickUtils.isFastClick(binding.ivHome)) {
            return;
        }
        // No intent flags are set here, unlike the templates and one-more handlers.
        startActivity(new Intent(this, MainActivity.class));
    }

    @OnClick(R.id.iv_remove_water)
    public void onClickRemoveWatermark() {
        if (ViewClickUtils.isFastClick(binding.ivRemoveWater)) {
            return;
        }
        // Set before the purchase screen opens, so the flag is already true when this activity
        // resumes afterwards.
        openedPurchase = true;
        PurchaseActivity.launch(this, 63, null);
    }

    @OnClick(R.id.rl_facebook)
    public void onClickShareFacebook() {
        if (ViewClickUtils.isFastClick(binding.rlFacebook)) {
            return;
        }
        new ShareHelper(this).shareImage(1, imagePath, "com.facebook.katana", true);
    }

    @OnClick(R.id.rl_ins)
    public void onClickShareIns() {
        if (ViewClickUtils.isFastClick(binding.rlIns)) {
            return;
        }
        // Logged on the tap itself, before the user has confirmed the dialog.
        Analytics.logEvent("模板_分享_instagram");
        // 分享到instagram
        TagTipDialog dialog = new TagTipDialog(this);
        // Sharing starts only from onConfirm; onCancel does nothing, so dismissing the dialog
        // shares nothing.
        dialog.callback = new TagTipDialog.Callback() {
            @Override
            public void onConfirm() {
                new ShareHelper(EditHeadResultActivity.this).shareImage(1, imagePath, "com.instagram.android", true);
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

        Analytics.logEvent("模板_分享_whatsapp");
        // The lambda reads shareUrl when it runs, not when it is created: either right away, when
        // a link is cached, or after a successful upload has stored one.
        uploadThenRun(() -> {
            ShareHelper shareHelper = new ShareHelper(EditHeadResultActivity.this);
            // The message is shareText, a space, then the share page link with shareUrl appended
            // unencoded as its img parameter.
            shareHelper.shareText(shareText + " https://share.example/share/en2.html?img=" + shareUrl, "com.whatsapp");
        });
    }

    @OnClick(R.id.rl_messenger)
    public void onClickShareMessenger() {
        if (ViewClickUtils.isFastClick(binding.rlMessenger)) {
            return;
        }
        Analytics.logEvent("模板_分享_messenger");
        // Same upload-then-share flow as onClickShareWhatsApp; only the logged event and the
        // target package differ.
        uploadThenRun(() -> {
            ShareHelper shareHelper = new ShareHelper(EditHeadResultActivity.this);
            shareHelper.shareText(shareText + " https://share.example/share/en2.html?img=" + shareUrl, "com.facebook.orca");
        });
    }

    @OnClick(R.id.rl_telegram)
    public void onClickShareTelegram() {
        if (ViewClickUtils.isFastClick(binding.rlTelegram)) {
            return;
        }
        Analytics.logEvent("模板_分享_telegram");
        // Same flow again, with its own event name and target package.
        uploadThenRun(() -> {
            ShareHelper shareHelper = new ShareHelper(EditHeadResultActivity.this);
            shareHelper.shareText(shareText + " https://share.example/share/en2.html?img=" + shareUrl, "org.telegram.messenger");
        });
    }

    @OnClick(R.id.rl_snapchat)
    public void onClickSnapchat() {
        if (ViewClickUtils.isFastClick(binding.rlSnapchat)) {
            return;
        }
        Analytics.logEvent("logSnapchatClick");
        // The loading dialog is shown on the UI thread before SnapchatTask is posted.
        showLoading();
        TaskExecutor.post(() -> {
            new ShareHelper(this).shareImage(1, imagePath, "com.snapchat.android", false);
            hideLoading();
        }, 0);
    }

    @OnClick(R.id.rl_tiktok)
    public void onClickTiktok() {
        if (ViewClickUtils.isFastClick(binding.rlTiktok)) {
            return;
        }
        // The share sends imagePath as it is, with the platform list loaded under the key common
        // and the final flag false.
        Context context = App.context;
        // 分享原图
        ShareUtils.shareToTiktok(this, imagePath, false, ShareUtils.getTags("common"), new TiktokShareCallback());
    }

    @OnClick(R.id.rl_wechat_hy)
    public void onClickWechatHy() {
        if (ViewClickUtils.isFastClick(binding.rlWechatHy)) {
            return;
        }
        Analytics.logEvent("模板_分享_微信好友");
        // Apart from the callback, the leading 0 here versus 1 in onClickWeChatPyq is the only
        // difference between the two calls.
        ShareUtils.shareToWechat(this, imagePath, false, 0, new WechatFriendShareCallback());
    }

    @OnClick(R.id.rl_wechat_pyq)
    public void onClickWeChatPyq() {
        if (ViewClickUtils.isFastClick(binding.rlWechatPyq)) {
            return;
        }
        Analytics.logEvent("模板_分享_微信朋友圈");
        ShareUtils.shareToWechat(this, imagePath, false, 1, new WechatMomentsShareCallback());
    }

    /**
     * Runs runnable at once if shareUrl is known; otherwise it first uploads imagePath behind a
     * cancellable loading dialog. Each call made while shareUrl is still empty starts its own
     * upload and its own dialog.
     */
    public final void uploadThenRun(Runnable runnable) {
        // 需要先上传
        if (TextUtils.isEmpty(shareUrl)) {
            // A one-element array lets the cancel listener and the completion runnable share a
            // flag they can change, which a captured local boolean could not be.
            boolean[] cancelled = new boolean[]{false};
            LoadingDialog dialog = new LoadingDialog(this);
            dialog.message = getString(R.string.Uploading_please_wait);
            dialog.cancelListener = new UploadCancelListener(cancelled, dialog);
            dialog.show();
            // Cancelling the dialog only sets the flag; the upload started here keeps running.
            ImageUploader.Holder.INSTANCE.upload(imagePath, new ImageUploader.UploadCallback() {
                @Override
                public void onSuccess(@NonNull String outSideImagePath, @NonNull String insideImagePath) {
                    // Stored even if the user cancelled, so the next link share reuses this link
                    // without uploading.
                    shareUrl = outSideImagePath;
                    // runOnUiThread moves the completion onto the UI thread, whatever thread
                    // onSuccess runs on.
                    runOnUiThread(new UploadDoneRunnable(EditHeadResultActivity.this, dialog, cancelled, runnable, 3));
                }

                @Override
                public void onError() {
                    // On failure the dialog is dismissed and runnable never runs; shareUrl stays
                    // empty, so the next tap uploads again.
                    runOnUiThread(new ResultRunnable(dialog, 3));
                }
            });
        } else {
            runnable.run();
        }
    }

    public final void updateAppStats() {
        PrefsManager.getInstance().setHasResult(true);
        PrefsManager.getInstance().setResultCount(PrefsManager.getInstance().getResultCount() + 1);

        PrefsManager.getInstance().getResultCount();
        Context context = App.context;
    }
}
