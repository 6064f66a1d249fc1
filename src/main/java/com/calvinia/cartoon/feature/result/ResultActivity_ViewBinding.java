/*
 * Connects each clickable view in the result layout to its ResultActivity handler and later
 * removes those links. The constructor looks up nine views by id in source, keeps each in a field
 * and gives it a DebouncingOnClickListener that forwards to the matching method. unbind clears
 * target first, then removes every listener and view reference, so a second call throws.
 */
package com.calvinia.cartoon.feature.result;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class ResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the check that stops a second unbind.
   */
  public ResultActivity target;

  public View viewIvBack;

  public View viewIvHome;

  public View viewRlOneMore;

  public View viewRlTemplates;

  public View viewRlShare;

  public View viewRlSnapchat;

  public View viewRlTiktok;

  public View viewRlWechatHy;

  public View viewRlWechatPyq;

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the handler in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    viewIvBack = view;
    // The debouncing listener drops rapid repeat clicks before doClick forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClickIvHome'");
    viewIvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one_more, "method 'onClickIvOneMore'");
    viewRlOneMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvOneMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_templates, "method 'onClickIvTemplates'");
    viewRlTemplates = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvTemplates();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickIvShare'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_snapchat, "method 'onClickSnapchat'");
    viewRlSnapchat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSnapchat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tiktok, "method 'onClickTiktok'");
    viewRlTiktok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTiktok();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_hy, "method 'onClickWechatHy'");
    viewRlWechatHy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWechatHy();
      }
    });
    // The method named here uses the capital C of onClickWeChatPyq, which differs from
    // onClickWechatHy.
    view = Utils.findRequiredView(source, R.id.rl_wechat_pyq, "method 'onClickWeChatPyq'");
    viewRlWechatPyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWeChatPyq();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws IllegalStateException on a repeat call rather than touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener holds the activity passed to the constructor, so removing the
    // listeners ends the views' references to it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    viewRlOneMore.setOnClickListener(null);
    viewRlOneMore = null;
    viewRlTemplates.setOnClickListener(null);
    viewRlTemplates = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlSnapchat.setOnClickListener(null);
    viewRlSnapchat = null;
    viewRlTiktok.setOnClickListener(null);
    viewRlTiktok = null;
    viewRlWechatHy.setOnClickListener(null);
    viewRlWechatHy = null;
    viewRlWechatPyq.setOnClickListener(null);
    viewRlWechatPyq = null;
  }
}
