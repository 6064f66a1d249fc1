/*
 * Connects six clickable views on the main screen to click handlers on the activity, and
 * disconnects them again. At construction each view is looked up as required by id inside source,
 * stored in a field, and given a debouncing ButterKnife listener that forwards to one target
 * method. unbind is valid exactly once; it nulls the target, then each view's listener and field.
 */
package com.calvinia.cartoon.feature.evvito;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class EvviToMainActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a repeated unbind can tell that the bindings are already cleared.
   */
  public EvviToMainActivity target;

  public View albumRealFaceView;

  public View albumModelFaceView;

  public View mixStyleView;

  public View mixView;

  public View ivBack;

  public View viewClickMask;

  @UiThread
  public EvviToMainActivity_ViewBinding(EvviToMainActivity target, View source) {
    this.target = target;

    View view;
    // Fails immediately with this description if the layout lacks the id, so every view must be
    // present before this binding is built.
    view = Utils.findRequiredView(source, R.id.cv_album_real_face, "method 'onClickCvAlbumRealFace'");
    albumRealFaceView = view;
    // Debouncing keeps rapid repeat taps from each calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCvAlbumRealFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_album_model_face, "method 'onClickCvAlbumModelFace'");
    albumModelFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCvAlbumModelFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mix_style, "method 'onClickRlMixStyle'");
    mixStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRlMixStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mix, "method 'onClickRlMix'");
    mixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRlMix();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_click_mask, "method 'onClickViewClickMask'");
    viewClickMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewClickMask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a double unbind, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners captured the activity through the constructor parameter, so they must be
    // removed for the views to stop holding it.
    albumRealFaceView.setOnClickListener(null);
    albumRealFaceView = null;
    albumModelFaceView.setOnClickListener(null);
    albumModelFaceView = null;
    mixStyleView.setOnClickListener(null);
    mixStyleView = null;
    mixView.setOnClickListener(null);
    mixView = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    viewClickMask.setOnClickListener(null);
    viewClickMask = null;
  }
}
