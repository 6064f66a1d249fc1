/*
 * Connects nine result-screen controls to their handlers on AgeMorphResultActivity and removes
 * those connections on unbind. ButterKnife.bind in the activity constructs this class with the
 * window's decor view as source; each step finds a view by id, stores it and sets a debounced
 * click listener that calls the matching method. unbind may run once and clears the target, every
 * listener and every stored view.
 */
package com.calvinia.cartoon.feature.agemorph;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class AgeMorphResultActivity_ViewBinding implements Unbinder {
  public AgeMorphResultActivity target;

  public View ivHomeView;

  public View ivBackView;

  public View rlSaveView;

  public View rlShareView;

  public View rlSnapchatView;

  public View rlTiktokView;

  public View rlWeixinHaoyouView;

  public View rlWeixinPyqView;

  public View rlDouyinView;

  /**
   * A missing id makes findRequiredView throw with the quoted method name, stopping the binding
   * with earlier listeners already set.
   */
  @UiThread
  public AgeMorphResultActivity_ViewBinding(final AgeMorphResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClickIvHome'");
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvBack();
      }
    });
    // The save handler goes on the rl_save row container, not on the iv_save image.
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'onClickIvSave'");
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickIvShare'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvShare();
      }
    });
    // The Snapchat and TikTok rows are bound although onCreate makes them INVISIBLE, so these
    // listeners fire only if the rows are shown again.
    view = Utils.findRequiredView(source, R.id.rl_snapchat, "method 'onClickShareSnapchat'");
    rlSnapchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareSnapchat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tiktok, "method 'onClickShareTiktok'");
    rlTiktokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareTiktok();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin_haoyou, "method 'onClickShareWxHy'");
    rlWeixinHaoyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareWxHy();
      }
    });
    // The activity sets this row GONE for video results, so this listener is reached only for
    // images.
    view = Utils.findRequiredView(source, R.id.rl_weixin_pyq, "method 'onClickShareWxPyq'");
    rlWeixinPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareWxPyq();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_douyin, "method 'onClickShareDouyin'");
    rlDouyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareDouyin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here, before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed while the field still references its view, then the field is
    // cleared.
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlSnapchatView.setOnClickListener(null);
    rlSnapchatView = null;
    rlTiktokView.setOnClickListener(null);
    rlTiktokView = null;
    rlWeixinHaoyouView.setOnClickListener(null);
    rlWeixinHaoyouView = null;
    rlWeixinPyqView.setOnClickListener(null);
    rlWeixinPyqView = null;
    rlDouyinView.setOnClickListener(null);
    rlDouyinView = null;
  }
}
