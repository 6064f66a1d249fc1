/*
 * Finds each bound field of ArSaveVideoView by id in the inflated layout. Each lookup fails when
 * its view is missing or has the wrong type. unbind clears those references and may run only once.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class ArSaveVideoView_ViewBinding implements Unbinder {
  public ArSaveVideoView target;

  @UiThread
  public ArSaveVideoView_ViewBinding(ArSaveVideoView target, View source) {
    this.target = target;

    // Each required lookup fails when the id is absent or the view does not match the type, so a
    // mismatch between layout and view shows up at once during construction.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_ar_result, "field 'seekBar'", SeekBar.class);
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.touchPointView = Utils.findRequiredViewAsType(source, R.id.touchPointView, "field 'touchPointView'", TouchPointView.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    target.mSurface = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSurface'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    ArSaveVideoView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the instance is already marked unbound while the
    // fields are nulled.
    this.target = null;

    target.seekBar = null;
    target.bgView = null;
    target.touchPointView = null;
    target.ivPause = null;
    target.mSurface = null;
  }
}
