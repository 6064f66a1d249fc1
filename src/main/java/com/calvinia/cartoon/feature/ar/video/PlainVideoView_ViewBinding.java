/*
 * Finds each bound field of PlainVideoView by id in the inflated layout. seekBar and btnPlay are
 * not bound here, because the caller supplies them. unbind nulls the bound fields and throws if it
 * is called twice.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class PlainVideoView_ViewBinding implements Unbinder {
  public PlainVideoView target;

  @UiThread
  public PlainVideoView_ViewBinding(PlainVideoView target, View source) {
    this.target = target;

    // Each lookup fails during construction when its id is missing or its view has the wrong type.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_video_root, "field 'rootView'", RelativeLayout.class);
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.touchPointView = Utils.findRequiredViewAsType(source, R.id.touchPointView, "field 'touchPointView'", TouchPointView.class);
    target.mSurface = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSurface'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    PlainVideoView target = this.target;
    // The binding can be cleared only once, and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.contentView = null;
    target.rootView = null;
    target.bgView = null;
    target.touchPointView = null;
    target.mSurface = null;
  }
}
