/*
 * Connects the clickable views of an ArResultActivity layout to its handler methods, and later
 * disconnects them. The constructor looks up ten views by id under a source root. It keeps each
 * view in a field and attaches a small listener object that forwards the click to a matching
 * method on the activity. unbind may be called at most once, after construction. It clears the
 * target and strips every listener, so no view keeps a reference to the activity.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class ArResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeated call.
   */
  public ArResultActivity target;

  /**
   * Each view field is kept only so that unbind can reach the same view again and remove its
   * listener.
   */
  public View viewBack;

  public View viewHome;

  public View viewTiktok;

  public View viewIvShare;

  public View viewSnapchat;

  public View viewIns;

  public View viewWeixin;

  public View viewWeixinPyq;

  public View viewDouyin;

  public View viewShareZh;

  @UiThread
  public ArResultActivity_ViewBinding(final ArResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    viewBack = view;
    // The listener holds the activity, so the activity stays reachable from this view until unbind
    // removes the listener.
    view.setOnClickListener(new ArResultActivity_ViewBinding$BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_ar_home, "method 'clickHome'");
    viewHome = view;
    view.setOnClickListener(new ArResultActivity_ViewBinding$HomeClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_tiktok, "method 'onClickTiktok'");
    viewTiktok = view;
    view.setOnClickListener(new ArResultActivity_ViewBinding$TiktokClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickIvShare'");
    viewIvShare = view;
    view.setOnClickListener(new ArResultActivity_ViewBinding$IvShareClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_snapchat, "method 'onClickShareSnapchat'");
    viewSnapchat = view;
    view.setOnClickListener(new ArResultActivity_ViewBinding$SnapchatClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_ins, "method 'onClickIns'");
    viewIns = view;
    view.setOnClickListener(new ArResultActivity_ViewBinding$InsClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_weixin_hy, "method 'onClickWeixin'");
    viewWeixin = view;
    view.setOnClickListener(new ArResultActivity_ViewBinding$WeixinClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_weixin_pyq_ar, "method 'onClickWeiXinPyq'");
    viewWeixinPyq = view;
    view.setOnClickListener(new ArResultActivity_ViewBinding$WeixinPyqClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_douyin_ar, "method 'onClickDouyin'");
    viewDouyin = view;
    view.setOnClickListener(new ArResultActivity_ViewBinding$DouyinClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_share_zh_ar, "method 'onClickShareZh'");
    viewShareZh = view;
    view.setOnClickListener(new ArResultActivity_ViewBinding$ShareZhClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    ArResultActivity target = this.target;
    // A second call throws here, before it touches the view fields that the first call already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewTiktok.setOnClickListener(null);
    viewTiktok = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewSnapchat.setOnClickListener(null);
    viewSnapchat = null;
    viewIns.setOnClickListener(null);
    viewIns = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewWeixinPyq.setOnClickListener(null);
    viewWeixinPyq = null;
    viewDouyin.setOnClickListener(null);
    viewDouyin = null;
    viewShareZh.setOnClickListener(null);
    viewShareZh = null;
  }
}
