/*
 * Binds the hex color input dialog's layout to the dialog's fields and connects every key view to
 * the dialog's handlers. The constructor looks up each view in source by id and casts it to the
 * field's type. It stores each view on the dialog, and for keys it also keeps the raw View here
 * and attaches a listener object that calls back into the dialog. Sixteen hex keys plus cancel,
 * done and delete all send clicks to the one method onViewClicked, so that method must tell keys
 * apart by the view it receives. Delete alone also gets a long-click handler, and unbind undoes
 * both halves and may run only once per binding.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.pixel.view.AppUITextView;

public class ColorPickerHexInputDialog_ViewBinding implements Unbinder {
  /**
   * Dialog the bindings were written into; unbind sets it to null and uses that null as its
   * already-unbound marker.
   */
  public ColorPickerHexInputDialog dialog;

  /**
   * Raw views that received listeners, kept so unbind can detach them after the dialog's typed
   * fields are cleared; the panel and layout views get no listener and so have no entry here.
   */
  public View tvDeleteView;
  public View tvAView;
  public View tvBView;
  public View tvCView;
  public View tvDView;
  public View tvEView;
  public View tvFView;
  public View tv1View;
  public View tv2View;
  public View tv3View;
  public View tv4View;
  public View tv5View;
  public View tv6View;
  public View tv7View;
  public View tv8View;
  public View tv9View;
  public View tvCancelView;
  public View tv0View;
  public View tvDoneView;

  /**
   * Must run on the main thread with source being the inflated dialog layout; if any lookup below
   * fails, ButterKnife throws with the description string in its message and the constructor
   * stops, leaving the dialog only partly bound.
   */
  @UiThread
  public ColorPickerHexInputDialog_ViewBinding(final ColorPickerHexInputDialog dialog, View source) {
    this.dialog = dialog;

    // newColorPanel is taken as a plain View, while the next three are checked against
    // LinearLayout or TextView, so the lookup fails if the layout uses an unrelated class.
    dialog.newColorPanel = Utils.findRequiredView(source, R.id.new_color_panel, "field 'newColorPanel'");
    dialog.previewLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'previewLayout'", LinearLayout.class);
    dialog.etHex = Utils.findRequiredViewAsType(source, R.id.et_hex, "field 'etHex'", TextView.class);
    dialog.hexLayout = Utils.findRequiredViewAsType(source, R.id.hex_layout, "field 'hexLayout'", LinearLayout.class);
    // viewTmp is reused for each key: the view is found once, cast for the typed field, then also
    // saved untyped for unbind and given its listener.
    View viewTmp;
    viewTmp = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete', method 'onViewClicked', and method 'onDeleteLongClick'");
    dialog.tvDelete = Utils.castView(viewTmp, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = viewTmp;
    // Delete takes a debounced click sent to the same handler as every other key, plus a
    // long-click that calls onDeleteLongClick without a view argument.
    viewTmp.setOnClickListener(new TvDeleteClickListener(dialog));
    // The long-click listener is a plain View.OnLongClickListener, so long presses are not
    // debounced.
    viewTmp.setOnLongClickListener(new TvDeleteLongClickListener(dialog));
    // Every hex and digit key from here on follows the same four steps and differs only by id and
    // listener class; a new key needs a matching dialog field, a View field here, a listener class
    // and a clearing step in unbind.
    viewTmp = Utils.findRequiredView(source, R.id.tvA, "field 'tvA' and method 'onViewClicked'");
    dialog.tvA = Utils.castView(viewTmp, R.id.tvA, "field 'tvA'", AppUITextView.class);
    tvAView = viewTmp;
    viewTmp.setOnClickListener(new TvAClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tvB, "field 'tvB' and method 'onViewClicked'");
    dialog.tvB = Utils.castView(viewTmp, R.id.tvB, "field 'tvB'", AppUITextView.class);
    tvBView = viewTmp;
    viewTmp.setOnClickListener(new TvBClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tvC, "field 'tvC' and method 'onViewClicked'");
    dialog.tvC = Utils.castView(viewTmp, R.id.tvC, "field 'tvC'", AppUITextView.class);
    tvCView = viewTmp;
    viewTmp.setOnClickListener(new TvCClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tvD, "field 'tvD' and method 'onViewClicked'");
    dialog.tvD = Utils.castView(viewTmp, R.id.tvD, "field 'tvD'", AppUITextView.class);
    tvDView = viewTmp;
    viewTmp.setOnClickListener(new TvDClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tvE, "field 'tvE' and method 'onViewClicked'");
    dialog.tvE = Utils.castView(viewTmp, R.id.tvE, "field 'tvE'", AppUITextView.class);
    tvEView = viewTmp;
    viewTmp.setOnClickListener(new TvEClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tvF, "field 'tvF' and method 'onViewClicked'");
    dialog.tvF = Utils.castView(viewTmp, R.id.tvF, "field 'tvF'", AppUITextView.class);
    tvFView = viewTmp;
    viewTmp.setOnClickListener(new TvFClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    dialog.tv1 = Utils.castView(viewTmp, R.id.tv1, "field 'tv1'", AppUITextView.class);
    tv1View = viewTmp;
    viewTmp.setOnClickListener(new Tv1ClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    dialog.tv2 = Utils.castView(viewTmp, R.id.tv2, "field 'tv2'", AppUITextView.class);
    tv2View = viewTmp;
    viewTmp.setOnClickListener(new Tv2ClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    dialog.tv3 = Utils.castView(viewTmp, R.id.tv3, "field 'tv3'", AppUITextView.class);
    tv3View = viewTmp;
    viewTmp.setOnClickListener(new Tv3ClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onViewClicked'");
    dialog.tv4 = Utils.castView(viewTmp, R.id.tv4, "field 'tv4'", AppUITextView.class);
    tv4View = viewTmp;
    viewTmp.setOnClickListener(new Tv4ClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onViewClicked'");
    dialog.tv5 = Utils.castView(viewTmp, R.id.tv5, "field 'tv5'", AppUITextView.class);
    tv5View = viewTmp;
    viewTmp.setOnClickListener(new Tv5ClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onViewClicked'");
    dialog.tv6 = Utils.castView(viewTmp, R.id.tv6, "field 'tv6'", AppUITextView.class);
    tv6View = viewTmp;
    viewTmp.setOnClickListener(new Tv6ClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tv7, "field 'tv7' and method 'onViewClicked'");
    dialog.tv7 = Utils.castView(viewTmp, R.id.tv7, "field 'tv7'", AppUITextView.class);
    tv7View = viewTmp;
    viewTmp.setOnClickListener(new Tv7ClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tv8, "field 'tv8' and method 'onViewClicked'");
    dialog.tv8 = Utils.castView(viewTmp, R.id.tv8, "field 'tv8'", AppUITextView.class);
    tv8View = viewTmp;
    viewTmp.setOnClickListener(new Tv8ClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tv9, "field 'tv9' and method 'onViewClicked'");
    dialog.tv9 = Utils.castView(viewTmp, R.id.tv9, "field 'tv9'", AppUITextView.class);
    tv9View = viewTmp;
    viewTmp.setOnClickListener(new Tv9ClickListener(dialog));
    // Cancel and Done have no methods of their own and share onViewClicked with the digit keys.
    viewTmp = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    dialog.tvCancel = Utils.castView(viewTmp, R.id.tvCancel, "field 'tvCancel'", AppUITextView.class);
    tvCancelView = viewTmp;
    viewTmp.setOnClickListener(new TvCancelClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tv0, "field 'tv0' and method 'onViewClicked'");
    dialog.tv0 = Utils.castView(viewTmp, R.id.tv0, "field 'tv0'", AppUITextView.class);
    tv0View = viewTmp;
    viewTmp.setOnClickListener(new Tv0ClickListener(dialog));
    viewTmp = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onViewClicked'");
    dialog.tvDone = Utils.castView(viewTmp, R.id.tvDone, "field 'tvDone'", AppUITextView.class);
    tvDoneView = viewTmp;
    viewTmp.setOnClickListener(new TvDoneClickListener(dialog));
  }

  /**
   * Reverses the constructor: it first nulls the dialog's view fields, then removes listeners and
   * drops the stored views.
   */
  @Override
  @CallSuper
  public final void unbind() {
    ColorPickerHexInputDialog dialog = this.dialog;
    // A second call finds dialog already null and throws, so each binding must be unbound exactly
    // once.
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the guard above still trips on a repeat call even if a
    // later step throws.
    this.dialog = null;

    dialog.newColorPanel = null;
    dialog.previewLayout = null;
    dialog.etHex = null;
    dialog.hexLayout = null;
    dialog.tvDelete = null;
    dialog.tvA = null;
    dialog.tvB = null;
    dialog.tvC = null;
    dialog.tvD = null;
    dialog.tvE = null;
    dialog.tvF = null;
    dialog.tv1 = null;
    dialog.tv2 = null;
    dialog.tv3 = null;
    dialog.tv4 = null;
    dialog.tv5 = null;
    dialog.tv6 = null;
    dialog.tv7 = null;
    dialog.tv8 = null;
    dialog.tv9 = null;
    dialog.tvCancel = null;
    dialog.tv0 = null;
    dialog.tvDone = null;

    // Listeners are removed before each stored view is dropped because every listener object holds
    // the dialog; delete needs both its click and long-click cleared.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView.setOnLongClickListener(null);
    tvDeleteView = null;
    tvAView.setOnClickListener(null);
    tvAView = null;
    tvBView.setOnClickListener(null);
    tvBView = null;
    tvCView.setOnClickListener(null);
    tvCView = null;
    tvDView.setOnClickListener(null);
    tvDView = null;
    tvEView.setOnClickListener(null);
    tvEView = null;
    tvFView.setOnClickListener(null);
    tvFView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
    tv8View.setOnClickListener(null);
    tv8View = null;
    tv9View.setOnClickListener(null);
    tv9View = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tv0View.setOnClickListener(null);
    tv0View = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
