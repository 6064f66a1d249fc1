/*
 * Connects eleven tappable views in CustomModelResultActivity's layout to the activity's click
 * handlers, and later detaches them. The constructor finds each view by id inside source, stores
 * it in a field, and gives it a listener object that calls one handler on target. unbind then
 * removes those listeners and clears the references. Construction must run on the UI thread after
 * the layout has been inflated into source. unbind may be called only once per instance.
 */
package com.calvinia.cartoon.feature.custommodel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class CustomModelResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats a null value as proof of a second call.
   */
  public CustomModelResultActivity target;

  public View backView;

  public View homeView;

  public View saveView;

  public View shareView;

  public View snapchatView;

  public View insView;

  public View tiktokView;

  public View wechatFriendView;

  public View wechatMomentsView;

  public View oneMoreView;

  public View removeWatermarkView;

  @UiThread
  public CustomModelResultActivity_ViewBinding(final CustomModelResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted handler if the id is absent
    // from source, so a layout missing any of these ids fails here rather than on a later tap.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    backView = view;
    // Each listener holds its own reference to target, so the activity stays reachable from this
    // view until unbind clears the listener.
    view.setOnClickListener(new CustomModelResultActivity_ViewBinding$BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClickIvHome'");
    homeView = view;
    view.setOnClickListener(new CustomModelResultActivity_ViewBinding$HomeClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClickIvSave'");
    saveView = view;
    view.setOnClickListener(new CustomModelResultActivity_ViewBinding$SaveClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickIvShare'");
    shareView = view;
    view.setOnClickListener(new CustomModelResultActivity_ViewBinding$ShareClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_snapchat, "method 'onClickIvSnapchat'");
    snapchatView = view;
    view.setOnClickListener(new CustomModelResultActivity_ViewBinding$SnapchatClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_ins, "method 'onClickIvIns'");
    insView = view;
    view.setOnClickListener(new CustomModelResultActivity_ViewBinding$InsClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_tiktok, "method 'onClickTiktok'");
    tiktokView = view;
    view.setOnClickListener(new CustomModelResultActivity_ViewBinding$TiktokClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_wechat_hy, "method 'onClickWechatHaoyou'");
    wechatFriendView = view;
    view.setOnClickListener(new CustomModelResultActivity_ViewBinding$WechatFriendClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_wechat_pyq, "method 'onClickWechatPengyouquan'");
    wechatMomentsView = view;
    view.setOnClickListener(new CustomModelResultActivity_ViewBinding$WechatMomentsClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_one_more, "method 'onClickOneMore'");
    oneMoreView = view;
    view.setOnClickListener(new CustomModelResultActivity_ViewBinding$OneMoreClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_remove_water, "method 'onClickRemoveWatermark'");
    removeWatermarkView = view;
    view.setOnClickListener(new CustomModelResultActivity_ViewBinding$RemoveWatermarkClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    // target is nulled before the views are touched, so a second call fails with this message
    // instead of a NullPointerException on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener on the view, not only nulling the field, is what removes the view's
    // path back to the activity through that listener.
    backView.setOnClickListener(null);
    backView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    snapchatView.setOnClickListener(null);
    snapchatView = null;
    insView.setOnClickListener(null);
    insView = null;
    tiktokView.setOnClickListener(null);
    tiktokView = null;
    wechatFriendView.setOnClickListener(null);
    wechatFriendView = null;
    wechatMomentsView.setOnClickListener(null);
    wechatMomentsView = null;
    oneMoreView.setOnClickListener(null);
    oneMoreView = null;
    removeWatermarkView.setOnClickListener(null);
    removeWatermarkView = null;
  }
}
