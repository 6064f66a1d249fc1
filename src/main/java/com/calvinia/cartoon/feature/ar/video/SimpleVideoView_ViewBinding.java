/*
 * Fills every view field that SimpleVideoView marks with @BindView by looking each id up in the
 * inflated source view, which ButterKnife.bind(this) in the SimpleVideoView constructor triggers.
 * Each lookup is required and typed, so a missing id or a view of the wrong class fails
 * construction with the quoted field name in the message. unbind nulls those same fields and
 * clears target, so a second unbind throws instead of running twice.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class SimpleVideoView_ViewBinding implements Unbinder {

    public SimpleVideoView target;

    @UiThread
    public SimpleVideoView_ViewBinding(SimpleVideoView target, View source) {
        this.target = target;
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
        target.btnMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'btnMute'", ImageView.class);
        target.btnPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'btnPlay'", ImageView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_progress, "field 'seekBar'", SeekBar.class);
        target.tvTimePlay = Utils.findRequiredViewAsType(source, R.id.tv_time_play, "field 'tvTimePlay'", TextView.class);
        target.tvTimeWhole = Utils.findRequiredViewAsType(source, R.id.tv_time_whole, "field 'tvTimeWhole'", TextView.class);
        target.btnFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'btnFullScreen'", ImageView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
        target.touchPointView = Utils.findRequiredViewAsType(source, R.id.touchPointView, "field 'touchPointView'", TouchPointView.class);
        target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
        target.mSurface = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSurface'", SurfaceView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        SimpleVideoView target = this.target;
        // Clearing target first makes unbind one-shot. Any later call hits this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.contentView = null;
        target.btnMute = null;
        target.btnPlay = null;
        target.seekBar = null;
        target.tvTimePlay = null;
        target.tvTimeWhole = null;
        target.btnFullScreen = null;
        target.rlBottom = null;
        target.bgView = null;
        target.touchPointView = null;
        target.ivPause = null;
        target.mSurface = null;
    }
}
