/*
 * Wires the fourteen clickable views of the full-body result screen to the activity's @OnClick
 * handlers with debouncing listeners; unbind() detaches them again.
 */
package com.calvinia.cartoon.feature.custommodel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class CustomModelFullResultActivity_ViewBinding implements Unbinder {
    public CustomModelFullResultActivity target;
    /**
     * Each bound view, in the order listed in the constructor, kept so unbind can detach its
     * listener.
     */
    public View[] views;

    @UiThread
    public CustomModelFullResultActivity_ViewBinding(final CustomModelFullResultActivity target, View source) {
        this.target = target;
        // The fourteen views are looked up and wired in this order. A missing id throws from
        // findRequiredView, leaving the views bound before it wired and this array unset.
        views = new View[]{
                bind(source, R.id.iv_back, "onClickIvBack", target::onClickIvBack),
                bind(source, R.id.iv_home, "onClickIvHome", target::onClickIvHome),
                bind(source, R.id.rl_one_more, "onClickIvOneMore", target::onClickIvOneMore),
                bind(source, R.id.rl_share, "onClickIvShare", target::onClickIvShare),
                bind(source, R.id.rl_templates, "onClickIvTemplates", target::onClickIvTemplates),
                bind(source, R.id.iv_remove_water, "onClickRemove", target::onClickRemove),
                bind(source, R.id.rl_ins, "onClickShareIns", target::onClickShareIns),
                bind(source, R.id.rl_messenger, "onClickShareMessenger", target::onClickShareMessenger),
                bind(source, R.id.rl_telegram, "onClickShareTelegram", target::onClickShareTelegram),
                bind(source, R.id.rl_whatsapp, "onClickShareWhatsApp", target::onClickShareWhatsApp),
                bind(source, R.id.rl_snapchat, "onClickSnapchat", target::onClickSnapchat),
                bind(source, R.id.rl_tiktok, "onClickTiktok", target::onClickTiktok),
                bind(source, R.id.rl_wechat_pyq, "onClickWeChatPyq", target::onClickWeChatPyq),
                bind(source, R.id.rl_wechat_hy, "onClickWechatHy", target::onClickWechatHy)};
    }

    /**
     * Finds the required view and attaches a debouncing listener that runs handler. The method
     * name is used only in the error text for a missing id.
     */
    private static View bind(View source, int id, String method, Runnable handler) {
        View view = Utils.findRequiredView(source, id, "method '" + method + "'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The method reference was bound to target when the constructor ran, so the
                // handler keeps its activity until unbind clears the listener.
                handler.run();
            }
        });
        return view;
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails fast, because target is already null after the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Clearing each listener drops the method references that hold the activity; nulling the
        // array alone would leave them attached to the views.
        for (View view : views) {
            view.setOnClickListener(null);
        }
        views = null;
    }
}
