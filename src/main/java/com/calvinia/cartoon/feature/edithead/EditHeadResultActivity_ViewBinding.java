/*
 * Wires fifteen clickable views of the edit-head result screen to no-argument handler methods on
 * the activity. The constructor looks each view up by id in the root view, keeps it in a field and
 * gives it a debouncing listener that forwards the tap to one handler. It must run once, after the
 * layout is inflated. Later, unbind() detaches every listener and drops every reference, and a
 * second call throws.
 */
package com.calvinia.cartoon.feature.edithead;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class EditHeadResultActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind(). A null value marks the binding as already released, so a second
     * unbind() throws.
     */
    public EditHeadResultActivity activity;
    /**
     * Each view field keeps its looked-up view only so unbind() can later remove that view's
     * listener.
     */
    public View backView;
    public View homeView;
    public View oneMoreView;
    public View removeWatermarkView;
    public View templatesView;
    public View shareView;
    public View facebookView;
    public View tiktokView;
    public View snapchatView;
    public View wechatHyView;
    public View wechatPyqView;
    public View insView;
    public View whatsAppView;
    public View telegramView;
    public View messengerView;

    /**
     * Runs on the UI thread because it attaches listeners to views. Every lookup uses
     * findRequiredView, which throws an exception quoting the description string when the id is
     * missing from rootView. The layout must therefore contain all fifteen ids.
     */
    @UiThread
    public EditHeadResultActivity_ViewBinding(EditHeadResultActivity activity, View rootView) {
        this.activity = activity;
        View view;
        view = Utils.findRequiredView(rootView, R.id.iv_back, "method 'onClickIvBack'");
        backView = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, so a quick double tap calls the handler once. The clicked view passed to
        // doClick is not used.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the constructor's activity argument, not the field.
                // Nulling the field in unbind() does not release it; only clearing the listener
                // does.
                activity.onClickIvBack();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.iv_home, "method 'onClickIvHome'");
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickIvHome();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.rl_one_more, "method 'onClickIvOneMore'");
        oneMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickIvOneMore();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.iv_remove_water, "method 'onClickRemoveWatermark'");
        removeWatermarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickRemoveWatermark();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.rl_templates, "method 'onClickIvTemplates'");
        templatesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickIvTemplates();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.rl_share, "method 'onClickIvShare'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickIvShare();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.rl_snapchat, "method 'onClickSnapchat'");
        snapchatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickSnapchat();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.rl_tiktok, "method 'onClickTiktok'");
        tiktokView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickTiktok();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.rl_wechat_hy, "method 'onClickWechatHy'");
        wechatHyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickWechatHy();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.rl_wechat_pyq, "method 'onClickWeChatPyq'");
        wechatPyqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickWeChatPyq();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.rl_ins, "method 'onClickShareIns'");
        insView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickShareIns();
            }
        });
        // If any id is absent, the constructor throws at that lookup. The views bound before it
        // keep their listeners, and the views after it are never bound.
        view = Utils.findRequiredView(rootView, R.id.rl_facebook, "method 'onClickShareFacebook'");
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickShareFacebook();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.rl_whatsapp, "method 'onClickShareWhatsApp'");
        whatsAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickShareWhatsApp();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.rl_telegram, "method 'onClickShareTelegram'");
        telegramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickShareTelegram();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.rl_messenger, "method 'onClickShareMessenger'");
        messengerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickShareMessenger();
            }
        });
    }

    /**
     * Undoes the constructor: after this call no bound view can reach the activity through its
     * click listener.
     */
    @Override
    @CallSuper
    public final void unbind() {
        // A second call finds activity already null and throws here, before it would dereference
        // the view fields that were nulled last time.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the guard above trips on any later call.
        activity = null;

        // Removing each listener breaks the view-to-activity reference held by the anonymous
        // listener. Nulling the field then lets this binding drop the view as well.
        backView.setOnClickListener(null);
        backView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        oneMoreView.setOnClickListener(null);
        oneMoreView = null;
        removeWatermarkView.setOnClickListener(null);
        removeWatermarkView = null;
        templatesView.setOnClickListener(null);
        templatesView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        snapchatView.setOnClickListener(null);
        snapchatView = null;
        tiktokView.setOnClickListener(null);
        tiktokView = null;
        wechatHyView.setOnClickListener(null);
        wechatHyView = null;
        wechatPyqView.setOnClickListener(null);
        wechatPyqView = null;
        insView.setOnClickListener(null);
        insView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        whatsAppView.setOnClickListener(null);
        whatsAppView = null;
        telegramView.setOnClickListener(null);
        telegramView = null;
        messengerView.setOnClickListener(null);
        messengerView = null;
    }
}
