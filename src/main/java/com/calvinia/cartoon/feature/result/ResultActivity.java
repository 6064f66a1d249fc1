/*
 * Shows a finished cartoon image, read from the "imagePath" extra, and offers navigation plus
 * system, WeChat, TikTok and Snapchat share actions, logging analytics events along the way.
 * onCreate needs AppSession.instance.toonItem and closes the screen at once without it.
 * templateType is read from AppSession once in onCreate, and the one-more and share handlers then
 * use it to choose extra per-template events. Banner ads load only for non-pro users.
 * showRateUsDialog runs a counter-based rating prompt kept in PrefsManager.
 */
package com.calvinia.cartoon.feature.result;

import app.analytics.Analytics;
import app.prefs.PrefsManager;
import com.calvinia.cartoon.App;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.core.dialog.RateDialog;
import app.cartoon.core.feature.agemorph.AdLoadCallback;
import com.app.core.feature.result.ResultPreloadTask;
import com.app.core.feature.result.ResultWarmupTask;
import com.app.core.feature.result.SnapchatShareTask;
import com.app.core.helper.AppContextHolder;
import app.calvalor.task.BitmapUtils;
import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.TaskExecutor;
import app.manager.AppSession;
import app.manager.ProUtils;
import app.ui.click.ViewClickUtils;
import ads.BannerAdLoader;
import com.bumptech.glide.Glide;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityHeadResultBinding;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.MainActivity;

public class ResultActivity extends BaseActivity {

    public static final int placeholderRes = 0;

    /**
     * Inflated in onCreate; the click handlers pass its views to ViewClickUtils.isFastClick, so it
     * must be set before any click arrives.
     */
    public ActivityHeadResultBinding binding;

    // 模板类型 0本地模板，1服务器模板，2组合模板
    public int templateType;
    /**
     * Null when the extra is absent; the same value goes to Glide and to every share call.
     */
    public String imagePath;

    public boolean isBusy = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHeadResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Wires the @OnClick handlers below through ResultActivity_ViewBinding against the content
        // view set just above, so it must run after setContentView.
        ButterKnife.bind(this);

        // The early return skips all remaining setup, so nothing below runs for a screen that is
        // closing.
        if (AppSession.instance.toonItem == null) {
            finish();
            return;
        }

        adaptTopBar(binding.rlTopBar, false);

        imagePath = getIntent().getStringExtra("imagePath");

        Context context = App.context;
        // The Snapchat row starts hidden, so onClickSnapchat is only reachable if some other code
        // makes it visible.
        binding.rlSnapchat.setVisibility(View.GONE);
        binding.rlTiktok.setVisibility(View.VISIBLE);
        binding.rlWechatHy.setVisibility(View.VISIBLE);
        binding.rlWechatPyq.setVisibility(View.VISIBLE);

        // Both tasks get this activity and are queued on TaskExecutor.executor; onCreate does not
        // wait for them to finish.
        TaskExecutor.executor.execute(new ResultPreloadTask(this));
        TaskExecutor.executor.execute(new ResultWarmupTask(this));

        Glide.with(this)
                .load(imagePath)
                .into(binding.ivShow);

        // Read only here, so a later change in AppSession is not seen by the handlers.
        templateType = AppSession.instance.getTemplateType();

        if (templateType == 7) {
            Analytics.logEvent("发型功能完成页_进入", "1.5cn");
        }

        setupSystemBars(false, true);

        if (!ProUtils.isPro()) {
            BannerAdLoader.load(this, 0, new AdLoadCallback(binding.adLayout));
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        finish();
        Analytics.logEvent("完成页_返回", "1.0");
    }

    @OnClick(R.id.iv_home)
    public void onClickIvHome() {
        // A second guard on top of the debouncing listener in ResultActivity_ViewBinding.
        if (ViewClickUtils.isFastClick(binding.ivHome)) return;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        Analytics.logEvent("完成页_Home", "1.0");
    }

    @OnClick(R.id.rl_one_more)
    public void onClickIvOneMore() {
        if (ViewClickUtils.isFastClick(binding.rlOneMore)) return;
        Intent intent = new Intent(this, AlbumActivity.class);
        // CLEAR_TOP closes any activities above an existing AlbumActivity in the task, this one
        // included, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        Analytics.logEvent("完成页_再来一张", "1.0");
        // The general event above is always logged; for example templateType 1 adds the
        // server-template event, and a type outside 0, 1, 2 and 7 adds nothing.
        if (templateType == 0) {
            Analytics.logEvent("完成页_本地模板" + "_" + "再来一张", "1.0");
        } else if (templateType == 1) {
            Analytics.logEvent("完成页_服务器模板" + "_" + "再来一张", "1.0");
        } else if (templateType == 2) {
            Analytics.logEvent("组合型模板完成页_再来一张", "1.2");
        } else if (templateType == 7) {
            Analytics.logEvent("发型功能完成页_再来一张","1.5cn");
        }
    }

    @OnClick(R.id.rl_templates)
    public void onClickIvTemplates() {
        if (ViewClickUtils.isFastClick(binding.rlTemplates)) return;
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        Analytics.logEvent("完成页_更多模板", "1.0");
    }

    @OnClick(R.id.rl_share)
    public void onClickIvShare() {
        if (ViewClickUtils.isFastClick(binding.rlShare)) return;
        Analytics.logEvent("完成页_分享", "1.0");
        if (templateType == 0) {
            Analytics.logEvent("完成页_本地模板" + "_" + "分享", "1.0");
        } else if (templateType == 1) {
            Analytics.logEvent("完成页_服务器模板" + "_" + "分享", "1.0");
        } else if (templateType == 2) {
            Analytics.logEvent("组合型模板完成页_分享", "1.2");
        } else if (templateType == 7) {
            Analytics.logEvent("发型功能完成页_分享","1.5cn");
        }
        ShareHelper shareHelper = new ShareHelper(this);
        shareHelper.shareImage(1, imagePath, null, true);
    }

    @OnClick(R.id.rl_snapchat)
    public void onClickSnapchat() {
        if (ViewClickUtils.isFastClick(binding.rlSnapchat)) return;
        Analytics.logEvent("markSnapchatShare");
        // The loading indicator is shown before the task is queued; this method does not hide it.
        showLoading();
        TaskExecutor.executor.execute(new SnapchatShareTask(this));
    }

    @OnClick(R.id.rl_wechat_pyq)
    public void onClickWeChatPyq() {
        if (ViewClickUtils.isFastClick(binding.rlWechatPyq)) return;
        if (templateType == 7) {
            Analytics.logEvent("发型功能完成页_朋友圈分享","1.5cn");
        }
        // The int argument differs between the two WeChat handlers, 1 here and 0 below, and is the
        // only thing separating the two targets; the share result is ignored.
        ShareUtils.shareToWechat(this, imagePath, false, 1, new ShareUtils.ShareCallback() {
            @Override
            public void onShareResult(boolean success) {

            }
        });
    }

    @OnClick(R.id.rl_wechat_hy)
    public void onClickWechatHy() {
        if (ViewClickUtils.isFastClick(binding.rlWechatHy)) return;
        if (templateType == 7) {
            Analytics.logEvent("发型功能完成页_微信分享","1.5cn");
        }
        ShareUtils.shareToWechat(this, imagePath, false, 0, new ShareUtils.ShareCallback() {
            @Override
            public void onShareResult(boolean success) {

            }
        });
    }

    @OnClick(R.id.rl_tiktok)
    public void onClickTiktok() {
        if (ViewClickUtils.isFastClick(binding.rlTiktok)) return;
        Analytics.logEvent("markTiktokShare");
        Context context = App.context;
        if (templateType == 7) {
            Analytics.logEvent("发型功能完成页_抖音分享","1.5cn");
        }
        // Tags come from ShareUtils.getTags("common"); as with WeChat, the result callback does
        // nothing.
        ShareUtils.shareToTiktok(this, imagePath, false, ShareUtils.getTags("common"),
                new ShareUtils.ShareCallback() {
                    @Override
                    public void onShareResult(boolean success) {

                    }
                });
    }

    public final void showRateUsDialog() {
        int rate = PrefsManager.getInstance().getRateCount();
        // Prompts only while the stored rate count is at most the saved "rateUsRate" value, which
        // defaults to 0.
        if (rate > PrefsManager.getInstance().store.preferences.getInt("rateUsRate", 0)) return;
        int c = PrefsManager.getInstance().store.preferences.getInt("rateUsTimes", 0);
        // -1 marks the prompt as finished; the positive handler below stores it through
        // setRateTimes.
        if (c == -1) return;
        c++;
        PrefsManager.getInstance().setRateTimes(c);
        // The count goes up on each call and the dialog appears only at 1 and 3: starting from 0,
        // the first call shows it with the not_now text, the second only saves 2, and the third
        // shows it with the i_don_t_like text.
        if (c == 1 || c == 3) {
            // Copied into a final local so the anonymous listener can capture it.
            final int finalC = c;
            RateDialog dialog = new RateDialog(this);
            if (finalC == 1) {
                dialog.secondaryText = getString(R.string.not_now);
            } else {
                dialog.secondaryText = getString(R.string.i_don_t_like);
            }
            dialog.listener = new RateDialog.Listener() {
                @Override
                public void onPositive(RateDialog dialog) {
                    dialog.dismiss();
                    Analytics.logEvent("logRateStar_" + dialog.rating);
                    // Only a rating above 3 opens the store page; any other rating only shows a
                    // thank-you toast.
                    if (dialog.rating > 3) {
                        AppContextHolder.openMarket(ResultActivity.this, getPackageName());
                        Analytics.logEvent("完成页_非激励性评星弹窗_跳转", "1.7");
                    } else {
                        Analytics.logEvent("完成页_非激励性评星弹窗_未跳转", "1.7");
                        BitmapUtils.showToast(getString(R.string.Review_received));
                    }
                    // Any positive answer, high or low, stops later prompts.
                    PrefsManager.getInstance().setRateTimes(-1);
                    Analytics.logEvent("完成页_非激励性评星弹窗_评价", "1.0");
                }

                @Override
                public void onNegative(RateDialog dialog) {
                    dialog.dismiss();
                    // Closing the dialog leaves the counter as saved, so a dismissal at 1 still
                    // lets the prompt show again when the count reaches 3.
                    if (finalC == 3) {
                        BitmapUtils.showToast(R.string.Thank_you_for_using);
                    }
                    if (finalC == 1) {
                        Analytics.logEvent("完成页_非激励性评星弹窗_现在不评", "1.0");
                    } else {
                        Analytics.logEvent("完成页_非激励性评星弹窗_不喜欢", "1.0");
                    }
                }
            };
            dialog.show();
            Analytics.logEvent("完成页_非激励性评星弹窗", "1.0");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
