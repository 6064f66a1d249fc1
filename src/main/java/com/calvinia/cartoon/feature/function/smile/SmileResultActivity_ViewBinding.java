/*
 * Connects the result layout's clickable views to SmileResultActivity's handlers, following the
 * ButterKnife pattern. The constructor looks up each required view by id in source, keeps it in a
 * field, and installs a DebouncingOnClickListener that forwards the click to the matching activity
 * method. unbind reverses this by detaching every listener and dropping the references. It may run
 * only once per instance.
 */
package com.calvinia.cartoon.feature.function.smile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class SmileResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
     */
    public SmileResultActivity target;

    /**
     * Each view is kept only so that unbind can remove its listener later.
     */
    public View backView;
    public View homeView;
    public View oneMoreView;
    public View removeWaterView;
    public View shareView;
    public View snapchatView;
    public View tiktokView;
    public View wechatHyView;
    public View wechatPyqView;
    public View insView;
    public View whatsAppView;
    public View telegramView;
    public View messengerView;

    /**
     * findRequiredView throws if the layout has no view with the given id, and the description
     * string names the handler in that error. A missing id therefore fails while binding, before
     * any click can happen.
     */
    @UiThread
    public SmileResultActivity_ViewBinding(final SmileResultActivity target, View source) {
        this.target = target;

        // One local variable is reused for every lookup; the fields keep the lasting references.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
        backView = view;
        // ButterKnife's debouncing listener adds its own guard against rapid repeated clicks on
        // top of the isFastClick check inside each activity handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so the view holds a reference to the
                // activity until unbind clears it.
                target.onClickIvBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClickIvHome'");
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_one_more, "method 'onClickIvOneMore'");
        oneMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvOneMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_remove_water, "method 'onClickRemoveWater'");
        removeWaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRemoveWater();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickIvShare'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvShare();
            }
        });
        // This view is bound even though onCreate hides it; while it is GONE it gets no clicks, so
        // the listener has no effect.
        view = Utils.findRequiredView(source, R.id.rl_snapchat, "method 'onClickSnapchat'");
        snapchatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSnapchat();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tiktok, "method 'onClickTiktok'");
        tiktokView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTiktok();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat_hy, "method 'onClickWechatHy'");
        wechatHyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWechatHy();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat_pyq, "method 'onClickWeChatPyq'");
        wechatPyqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWeChatPyq();
            }
        });
        // Like the Snapchat, WhatsApp, Telegram and Messenger rows, this row is hidden in onCreate
        // but bound the same way.
        view = Utils.findRequiredView(source, R.id.rl_ins, "method 'onClickShareIns'");
        insView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShareIns();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_whatsapp, "method 'onClickShareWhatsApp'");
        whatsAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShareWhatsApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_telegram, "method 'onClickShareTelegram'");
        telegramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShareTelegram();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_messenger, "method 'onClickShareMessenger'");
        messengerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShareMessenger();
            }
        });
    }

    @Override
    @CallSuper
    public final void unbind() {
        // A second unbind call fails here, before it can dereference fields that are already null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the instance counts as unbound before any listener is
        // removed.
        this.target = null;

        // Removing the listener drops the last reference the view holds to the activity through
        // the captured target; setting the field to null also releases the view.
        backView.setOnClickListener(null);
        backView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        oneMoreView.setOnClickListener(null);
        oneMoreView = null;
        removeWaterView.setOnClickListener(null);
        removeWaterView = null;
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
        whatsAppView.setOnClickListener(null);
        whatsAppView = null;
        telegramView.setOnClickListener(null);
        telegramView = null;
        // Messenger is handled last here, the same order as in the constructor, and no listener is
        // left behind.
        messengerView.setOnClickListener(null);
        messengerView = null;
    }
}
