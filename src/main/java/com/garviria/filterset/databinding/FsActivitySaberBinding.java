/*
 * Gives typed access to the views of one screen whose root is a RelativeLayout: a preview
 * ImageView and DrawLineLayout, left and right panels, twenty-four SeekBarLayout controls, a
 * SurfaceView, labels, four plain View fields, an HSVPickerView and an EditRgbHexView. The class
 * does no view lookup itself: a caller finds every view and passes it to the constructor, which
 * copies the references into public final fields in one pass. After that the fields never change,
 * and getRoot hands back the root so the whole tree can be shown or attached.
 */
package com.garviria.filterset.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garviria.filterset.view.SeekBarLayout;
import com.garviria.filterset.view.color.EditRgbHexView;
import com.garviria.filterset.view.color.HSVPickerView;
import com.garviria.filterset.view.line.DrawLineLayout;

public final class FsActivitySaberBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns this same reference, so it is the view to set as
   * content or add to a parent.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView subsectionNameText;

  @NonNull
  public final TextView subsectionTitleText;

  @NonNull
  public final LinearLayout subsectionLlayout;

  @NonNull
  public final ImageView previewImage;

  /**
   * Typed as DrawLineLayout rather than a plain layout, so callers reach that class's own methods
   * through this field without a cast.
   */
  @NonNull
  public final DrawLineLayout previewLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  /**
   * The twenty-four SeekBarLayout fields are declared in string order of their names, so 10
   * through 19 sit between 1 and 2; the constructor parameters follow the same order, which
   * matters for any positional call.
   */
  @NonNull
  public final SeekBarLayout seekBarLayout1;

  @NonNull
  public final SeekBarLayout seekBarLayout10;

  @NonNull
  public final SeekBarLayout seekBarLayout11;

  @NonNull
  public final SeekBarLayout seekBarLayout12;

  @NonNull
  public final SeekBarLayout seekBarLayout13;

  @NonNull
  public final SeekBarLayout seekBarLayout14;

  @NonNull
  public final SeekBarLayout seekBarLayout15;

  @NonNull
  public final SeekBarLayout seekBarLayout16;

  @NonNull
  public final SeekBarLayout seekBarLayout17;

  @NonNull
  public final SeekBarLayout seekBarLayout18;

  @NonNull
  public final SeekBarLayout seekBarLayout19;

  @NonNull
  public final SeekBarLayout seekBarLayout2;

  @NonNull
  public final SeekBarLayout seekBarLayout20;

  @NonNull
  public final SeekBarLayout seekBarLayout21;

  @NonNull
  public final SeekBarLayout seekBarLayout22;

  @NonNull
  public final SeekBarLayout seekBarLayout23;

  @NonNull
  public final SeekBarLayout seekBarLayout24;

  @NonNull
  public final SeekBarLayout seekBarLayout3;

  @NonNull
  public final SeekBarLayout seekBarLayout4;

  @NonNull
  public final SeekBarLayout seekBarLayout5;

  @NonNull
  public final SeekBarLayout seekBarLayout6;

  @NonNull
  public final SeekBarLayout seekBarLayout7;

  @NonNull
  public final SeekBarLayout seekBarLayout8;

  @NonNull
  public final SeekBarLayout seekBarLayout9;

  /**
   * Kept with its SurfaceView type so callers can reach getHolder and its surface without a cast.
   */
  @NonNull
  public final SurfaceView sfc;

  /**
   * Label fields run in numeric order of their suffix (2, 5, 8, 9, 10, 12, 15, then 17 to 22),
   * unlike the seek bar fields above, and their constructor parameters also run in numeric order.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  /**
   * Typed only as View, so these four fields expose just the base View methods unless a caller
   * casts.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Kept with their own types so callers reach each one's API directly; the binding adds no link
   * between the picker and the hex editor, so any syncing between them is left to callers.
   */
  @NonNull
  public final HSVPickerView viewGridColorPicker;

  @NonNull
  public final EditRgbHexView viewGridEditRgb;

  /**
   * Parameters are positional, so a caller must pass views in exactly this order; swapping two of
   * the same type, such as seekBarLayout2 and seekBarLayout20, compiles yet binds each to the
   * other's field.
   */
  public FsActivitySaberBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView subsectionNameText, @NonNull TextView subsectionTitleText,
      @NonNull LinearLayout subsectionLlayout, @NonNull LinearLayout linearLayout,
      @NonNull ImageView previewImage, @NonNull DrawLineLayout previewLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull SeekBarLayout seekBarLayout1,
      @NonNull SeekBarLayout seekBarLayout10, @NonNull SeekBarLayout seekBarLayout11,
      @NonNull SeekBarLayout seekBarLayout12, @NonNull SeekBarLayout seekBarLayout13,
      @NonNull SeekBarLayout seekBarLayout14, @NonNull SeekBarLayout seekBarLayout15,
      @NonNull SeekBarLayout seekBarLayout16, @NonNull SeekBarLayout seekBarLayout17,
      @NonNull SeekBarLayout seekBarLayout18, @NonNull SeekBarLayout seekBarLayout19,
      @NonNull SeekBarLayout seekBarLayout2, @NonNull SeekBarLayout seekBarLayout20,
      @NonNull SeekBarLayout seekBarLayout21, @NonNull SeekBarLayout seekBarLayout22,
      @NonNull SeekBarLayout seekBarLayout23, @NonNull SeekBarLayout seekBarLayout24,
      @NonNull SeekBarLayout seekBarLayout3, @NonNull SeekBarLayout seekBarLayout4,
      @NonNull SeekBarLayout seekBarLayout5, @NonNull SeekBarLayout seekBarLayout6,
      @NonNull SeekBarLayout seekBarLayout7, @NonNull SeekBarLayout seekBarLayout8,
      @NonNull SeekBarLayout seekBarLayout9, @NonNull SurfaceView sfc,
      @NonNull ScrollView scrollView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull HSVPickerView viewGridColorPicker, @NonNull EditRgbHexView viewGridEditRgb) {
    // Each assignment copies a reference, not a view, so the fields alias the same objects that
    // live in the tree under rootView.
    this.rootView = rootView;
    this.subsectionNameText = subsectionNameText;
    this.subsectionTitleText = subsectionTitleText;
    this.subsectionLlayout = subsectionLlayout;
    this.previewImage = previewImage;
    this.previewLayout = previewLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    // Assignments follow the parameter order, so seekBarLayout10 through seekBarLayout19 are set
    // before seekBarLayout2; the order has no effect since each field is independent.
    this.seekBarLayout1 = seekBarLayout1;
    this.seekBarLayout10 = seekBarLayout10;
    this.seekBarLayout11 = seekBarLayout11;
    this.seekBarLayout12 = seekBarLayout12;
    this.seekBarLayout13 = seekBarLayout13;
    this.seekBarLayout14 = seekBarLayout14;
    this.seekBarLayout15 = seekBarLayout15;
    this.seekBarLayout16 = seekBarLayout16;
    this.seekBarLayout17 = seekBarLayout17;
    this.seekBarLayout18 = seekBarLayout18;
    this.seekBarLayout19 = seekBarLayout19;
    this.seekBarLayout2 = seekBarLayout2;
    this.seekBarLayout20 = seekBarLayout20;
    this.seekBarLayout21 = seekBarLayout21;
    this.seekBarLayout22 = seekBarLayout22;
    this.seekBarLayout23 = seekBarLayout23;
    this.seekBarLayout24 = seekBarLayout24;
    this.seekBarLayout3 = seekBarLayout3;
    this.seekBarLayout4 = seekBarLayout4;
    this.seekBarLayout5 = seekBarLayout5;
    this.seekBarLayout6 = seekBarLayout6;
    this.seekBarLayout7 = seekBarLayout7;
    this.seekBarLayout8 = seekBarLayout8;
    this.seekBarLayout9 = seekBarLayout9;
    this.sfc = sfc;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    // These last assignments complete the set; all fields being final, none can be reassigned
    // after the constructor returns.
    this.viewGridColorPicker = viewGridColorPicker;
    this.viewGridEditRgb = viewGridEditRgb;
  }

  /**
   * Implements the single ViewBinding method; it returns the stored root, not a copy, so repeated
   * calls give the same instance.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
