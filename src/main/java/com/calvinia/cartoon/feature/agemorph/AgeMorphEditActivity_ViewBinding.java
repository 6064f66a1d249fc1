/*
 * Wires the edit screen's controls to handler methods on the target activity and removes that
 * wiring on request. The constructor finds each view by id in the given root, keeps it in a field
 * and attaches a listener that forwards to the activity; six get click listeners and the compare
 * view gets a touch listener. unbind may run once, after construction, and drops every listener
 * and stored reference.
 */
package com.calvinia.cartoon.feature.agemorph;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class AgeMorphEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already released.
   */
  public AgeMorphEditActivity target;

  public View ivChangeView;

  public View rlPictureView;

  public View rlVideoView;

  public View rlGetVideoView;

  public View ivBackView;

  public View ivDoneView;

  public View ivCompareView;

  /**
   * Each lookup throws if the layout lacks the id, with the quoted method name in the message, so
   * binding stops at the first absent view and the listeners set before it stay attached.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public AgeMorphEditActivity_ViewBinding(final AgeMorphEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'onClickChange'");
    ivChangeView = view;
    // A debouncing listener drops clicks that arrive before the re-enable step posted by an
    // earlier debounced click has run, so a double tap reaches onClickChange once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_picture, "method 'onClickPicture'");
    rlPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video, "method 'onClickVideo'");
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_video, "method 'onClickGetVideo'");
    rlGetVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetVideo();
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
    view = Utils.findRequiredView(source, R.id.iv_done, "method 'onClickIvSave'");
    ivDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_compare, "method 'onTouchCompare'");
    ivCompareView = view;
    // Every motion event is passed through, and the boolean the activity returns decides whether
    // the view consumes the event and keeps receiving the rest of the gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchCompare(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here, before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    rlPictureView.setOnClickListener(null);
    rlPictureView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    rlGetVideoView.setOnClickListener(null);
    rlGetVideoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDoneView.setOnClickListener(null);
    ivDoneView = null;
    // The compare view was given a touch listener, not a click listener, so that is the one
    // removed.
    ivCompareView.setOnTouchListener(null);
    ivCompareView = null;
  }
}
