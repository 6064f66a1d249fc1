/*
 * Gathers the views of a face-breeder result screen into one object so code can reach each widget
 * through a typed field. All thirty-eight views arrive already resolved through the constructor
 * and are stored in final fields, so the set is fixed once the object exists. getRoot returns the
 * outer RelativeLayout as the ViewBinding contract asks, and callers read the other fields
 * directly. Nothing is computed or changed after construction, so the object carries no state
 * beyond these references.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.PersonalResultTopTextView;
import com.calvinia.cartoon.view.RenderSurfaceView;

/**
 * Declared final with only final fields, so no subclass can change getRoot and no reference can be
 * repointed after construction.
 */
public final class ActivityFaceBreederResultBinding implements ViewBinding {
  /**
   * Also what getRoot returns; every other field refers to a view supplied alongside it in the
   * same constructor call.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView valueTextView;

  /**
   * The only CheckBox here, so code that reads or toggles the selection state uses this field
   * rather than casting some other view.
   */
  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final ImageView saveImageView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout checkWorkLayout;

  @NonNull
  public final RelativeLayout colorLayout;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final RelativeLayout expressionLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * Typed as PersonalResultTopTextView, like nameTextView below, so callers reach that class's own
   * members without a cast.
   */
  @NonNull
  public final PersonalResultTopTextView descriptionTextView;

  @NonNull
  public final RelativeLayout galleryPanelLayout;

  @NonNull
  public final LinearLayout tagLinearLayout;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final RelativeLayout reportLayout;

  @NonNull
  public final RelativeLayout sharePanelLayout;

  @NonNull
  public final PersonalResultTopTextView nameTextView;

  @NonNull
  public final RelativeLayout styleLayout;

  @NonNull
  public final RelativeLayout templatePanelLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout traitLayout;

  @NonNull
  public final RelativeLayout resultLayout;

  /**
   * styleScrollView and tagScrollView share the HorizontalScrollView type, so code that scrolls
   * one must name the right field; the type alone does not tell them apart.
   */
  @NonNull
  public final HorizontalScrollView styleScrollView;

  @NonNull
  public final HorizontalScrollView tagScrollView;

  /**
   * Kept as RenderSurfaceView rather than a plain View, so callers get that class's API directly.
   */
  @NonNull
  public final RenderSurfaceView renderSurfaceView;

  @NonNull
  public final TextView footnoteTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Arguments map one-to-one onto the fields in declaration order. Many share a type: twenty are
   * RelativeLayout, six ImageView and five TextView. Two swapped arguments therefore still compile
   * but bind a field to the wrong view.
   */
  public ActivityFaceBreederResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView valueTextView, @NonNull CheckBox selectCheckBox,
      @NonNull ImageView backImageView, @NonNull ImageView closeImageView,
      @NonNull ImageView deleteImageView, @NonNull ImageView previewImageView,
      @NonNull ImageView saveImageView, @NonNull ImageView shareImageView,
      @NonNull RelativeLayout actionLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout checkWorkLayout, @NonNull RelativeLayout colorLayout,
      @NonNull RelativeLayout deleteLayout, @NonNull RelativeLayout expressionLayout,
      @NonNull RelativeLayout footerLayout, @NonNull PersonalResultTopTextView descriptionTextView,
      @NonNull RelativeLayout galleryPanelLayout, @NonNull LinearLayout tagLinearLayout,
      @NonNull RelativeLayout genderLayout, @NonNull RelativeLayout hintLayout,
      @NonNull RelativeLayout infoLayout, @NonNull RelativeLayout middleLayout,
      @NonNull RelativeLayout reportLayout, @NonNull RelativeLayout sharePanelLayout,
      @NonNull PersonalResultTopTextView nameTextView, @NonNull RelativeLayout styleLayout,
      @NonNull RelativeLayout templatePanelLayout, @NonNull RelativeLayout topLayout,
      @NonNull RelativeLayout traitLayout, @NonNull RelativeLayout resultLayout,
      @NonNull HorizontalScrollView styleScrollView, @NonNull HorizontalScrollView tagScrollView,
      @NonNull RenderSurfaceView renderSurfaceView, @NonNull TextView footnoteTextView,
      @NonNull TextView statusTextView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    // Stores references only. No view is looked up, measured or checked here, so whatever view is
    // passed in is kept as it is.
    this.rootView = rootView;
    this.valueTextView = valueTextView;
    this.selectCheckBox = selectCheckBox;
    this.backImageView = backImageView;
    this.closeImageView = closeImageView;
    this.deleteImageView = deleteImageView;
    this.previewImageView = previewImageView;
    this.saveImageView = saveImageView;
    this.shareImageView = shareImageView;
    this.actionLayout = actionLayout;
    this.bottomLayout = bottomLayout;
    this.checkWorkLayout = checkWorkLayout;
    this.colorLayout = colorLayout;
    this.deleteLayout = deleteLayout;
    this.expressionLayout = expressionLayout;
    this.footerLayout = footerLayout;
    this.descriptionTextView = descriptionTextView;
    this.galleryPanelLayout = galleryPanelLayout;
    this.tagLinearLayout = tagLinearLayout;
    this.genderLayout = genderLayout;
    this.hintLayout = hintLayout;
    this.infoLayout = infoLayout;
    this.middleLayout = middleLayout;
    this.reportLayout = reportLayout;
    this.sharePanelLayout = sharePanelLayout;
    this.nameTextView = nameTextView;
    this.styleLayout = styleLayout;
    this.templatePanelLayout = templatePanelLayout;
    this.topLayout = topLayout;
    this.traitLayout = traitLayout;
    this.resultLayout = resultLayout;
    this.styleScrollView = styleScrollView;
    this.tagScrollView = tagScrollView;
    this.renderSurfaceView = renderSurfaceView;
    this.footnoteTextView = footnoteTextView;
    this.statusTextView = statusTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the stored rootView each time rather than doing a new lookup, so repeated calls yield
   * the same instance.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
