/*
 * Binds the views of the activity_edit_local layout. inflate creates the tree, optionally adds it
 * to a parent, and hands the root to bind. bind looks up 22 required children by id in constructor
 * order and throws with the resource name of the first one that is absent. Otherwise bind passes
 * every child to the constructor, which keeps 18 of them plus the root as final fields.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.editlocal.eraser.view.CircleColorView;
import com.calvinia.cartoon.feature.editlocal.eraser.view.MagnifierView;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;
import com.calvinia.cartoon.view.FreeCanvasSizeView;
import com.calvinia.cartoon.view.MosaicBackgroundView;

/**
 * Binding for the local edit screen. Two ImageViews and both ViewStubs are accepted but not stored.
 */
public final class ActivityEditLocalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout relativeLayoutB;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FeatureRenderView featureRenderView;

  @NonNull
  public final FrameLayout eraserLayout;

  @NonNull
  public final FrameLayout touchLayout;

  /**
   * Holds the argument named bottomLayout, which bind fills from the free_canvas_view id.
   */
  @NonNull
  public final FreeCanvasSizeView freeCanvasView;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final MagnifierView magnifierView;

  @NonNull
  public final MosaicBackgroundView mosaicView;

  @NonNull
  public final CircleColorView circleColorFirst;

  /**
   * Filled from the colSecond argument, which is the circle_color_second view when built by bind.
   */
  @NonNull
  public final CircleColorView circleColorSecond;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout relativeLayoutO;

  @NonNull
  public final RelativeLayout relativeLayoutP;

  @NonNull
  public final Space spacePro;

  @NonNull
  public final TextView textView;

  /**
   * Parameter order is the contract with bind. ivBack, ivCanvas and the two ViewStubs are
   * positional slots that must still be passed even though they are not stored.
   */
  public ActivityEditLocalBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout releativeLayoutB, @NonNull ConstraintLayout clTopBar,
      @NonNull FeatureRenderView featureRenderView, @NonNull FrameLayout eraserLayout,
      @NonNull FrameLayout touchLayout, @NonNull FreeCanvasSizeView bottomLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivCanvas,
      @NonNull ImageView ivEraser, @NonNull ImageView ivSave, @NonNull ImageView ivVip,
      @NonNull MagnifierView magnifierView,
      @NonNull MosaicBackgroundView mosaicView, @NonNull CircleColorView circleColorFirst,
      @NonNull CircleColorView colSecond, @NonNull RelativeLayout container,
      @NonNull RelativeLayout relativeLayoutO,
      @NonNull RelativeLayout relativeLayoutP, @NonNull Space spacePro,
      @NonNull TextView textView, @NonNull ViewStub viewStubMenuCanvas,
      @NonNull ViewStub viewStubMenuEraser) {
    this.root = root;
    // relativeLayoutB comes from the argument spelled releativeLayoutB.
    this.relativeLayoutB = releativeLayoutB;
    this.clTopBar = clTopBar;
    this.featureRenderView = featureRenderView;
    this.eraserLayout = eraserLayout;
    this.touchLayout = touchLayout;
    this.freeCanvasView = bottomLayout;
    this.ivEraser = ivEraser;
    this.ivSave = ivSave;
    this.ivVip = ivVip;
    this.magnifierView = magnifierView;
    this.mosaicView = mosaicView;
    this.circleColorFirst = circleColorFirst;
    this.circleColorSecond = colSecond;
    this.container = container;
    this.relativeLayoutO = relativeLayoutO;
    this.relativeLayoutP = relativeLayoutP;
    this.spacePro = spacePro;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root here is the RelativeLayout that bind cast from its rootView.
    return root;
  }

  @NonNull
  public static ActivityEditLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are not applied
    // until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params come from the root's layout_ attributes, but the
    // inflater never attaches the view. Attaching is a separate addView so the same bind path runs
    // either way. A true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, bind throws after the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditLocalBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup. When a lookup fails and breaks out of the block, id
    // still names the view that was missing, and the code after the block reports it.
    int id;
    // A labelled block used as a forward jump: each failed check breaks to the error code after
    // the block, and the only normal exit is the return inside it.
    missingId: {
      id = R.id.relative_layout_b;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // throws ClassCastException at this assignment instead of breaking.
      RelativeLayout relativeLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutB == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.feature_render_view;
      FeatureRenderView featureRenderView = ViewBindings.findChildViewById(rootView, id);
      if (featureRenderView == null) {
        break missingId;
      }

      id = R.id.eraser_layout;
      FrameLayout eraserLayout = ViewBindings.findChildViewById(rootView, id);
      if (eraserLayout == null) {
        break missingId;
      }

      id = R.id.touch_layout;
      FrameLayout touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      id = R.id.free_canvas_view;
      FreeCanvasSizeView freeCanvasView = ViewBindings.findChildViewById(rootView, id);
      if (freeCanvasView == null) {
        break missingId;
      }

      // ivBack and ivCanvas are required here even though the constructor drops them, so the
      // layout must still contain iv_back and iv_canvas or bind throws.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_canvas;
      ImageView ivCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivCanvas == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.magnifier_view;
      MagnifierView magnifierView = ViewBindings.findChildViewById(rootView, id);
      if (magnifierView == null) {
        break missingId;
      }

      id = R.id.mosaic_view;
      MosaicBackgroundView mosaicView = ViewBindings.findChildViewById(rootView, id);
      if (mosaicView == null) {
        break missingId;
      }

      id = R.id.circle_color_first;
      CircleColorView circleColorFirst = ViewBindings.findChildViewById(rootView, id);
      if (circleColorFirst == null) {
        break missingId;
      }

      id = R.id.circle_color_second;
      CircleColorView circleColorSecond = ViewBindings.findChildViewById(rootView, id);
      if (circleColorSecond == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.relative_layout_o;
      RelativeLayout relativeLayoutO = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutO == null) {
        break missingId;
      }

      id = R.id.relative_layout_p;
      RelativeLayout relativeLayoutP = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutP == null) {
        break missingId;
      }

      id = R.id.space_pro;
      Space spacePro = ViewBindings.findChildViewById(rootView, id);
      if (spacePro == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // bind expects both stubs still in the tree. That holds before either stub is inflated,
      // since inflating a ViewStub removes it from its parent.
      id = R.id.view_stub_menu_canvas;
      ViewStub viewStubMenuCanvas = ViewBindings.findChildViewById(rootView, id);
      if (viewStubMenuCanvas == null) {
        break missingId;
      }

      id = R.id.view_stub_menu_eraser;
      ViewStub viewStubMenuEraser = ViewBindings.findChildViewById(rootView, id);
      if (viewStubMenuEraser == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all 22 lookups succeed. A root of another
      // type then throws ClassCastException rather than the missing-view error.
      return new ActivityEditLocalBinding((RelativeLayout) rootView, relativeLayoutB, clTopBar,
          featureRenderView, eraserLayout, touchLayout, freeCanvasView, ivBack, ivCanvas, ivEraser,
          ivSave, ivVip, magnifierView, mosaicView, circleColorFirst, circleColorSecond, container,
          relativeLayoutO, relativeLayoutP, spacePro, textView, viewStubMenuCanvas,
          viewStubMenuEraser);
    }
    // Reached only through a break. For example, if iv_save is absent, the lookups up to iv_eraser
    // pass, id becomes R.id.iv_save, the check breaks, and getResourceName turns that id into the
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
