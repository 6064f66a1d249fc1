/*
 * Holds typed references to the views of the activity_custom_model_album layout, so screen code
 * reaches each widget through a final field instead of repeated id lookups. The static inflate
 * builds the whole view tree once, and bind resolves every required child by id under its root.
 * Only after all of those lookups succeed does it call the constructor; if any id is absent it
 * throws before a binding exists. Instances never change after construction, and getRoot hands back
 * the RelativeLayout at the top of the tree for the caller to attach or show.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.view.AlbumButtonLayout;
import com.calvinia.cartoon.view.AlbumTipsRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements the ViewBinding contract with one root view plus one final field per bound child, all
 * fixed at construction and never reassigned.
 */
public final class ActivityCustomModelAlbumBinding implements ViewBinding {
  /**
   * Top of the inflated tree; inflate casts it to RelativeLayout, so a layout whose root is
   * another view class fails there with a ClassCastException instead of producing a binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The four AlbumButtonLayout fields are resolved by inflate in the order celebs, face, rec,
   * recent, and each is non-null whenever a binding returned by inflate exists.
   */
  @NonNull
  public final AlbumButtonLayout btnCelebs;

  @NonNull
  public final AlbumButtonLayout btnFace;

  @NonNull
  public final AlbumButtonLayout btnRec;

  @NonNull
  public final AlbumButtonLayout btnRecent;

  @NonNull
  public final ConstraintLayout clLottie;

  @NonNull
  public final RelativeLayout clRecentMask;

  @NonNull
  public final CardView cvPreview;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivQuestionnaire;

  @NonNull
  public final RelativeLayout llAlbumButtons;

  @NonNull
  public final LinearLayout llQuestionnairePop;

  @NonNull
  public final LottieAnimationView lottieImport;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCelebsDownloadingMask;

  @NonNull
  public final RelativeLayout rlPermissionTips;

  @NonNull
  public final RelativeLayout rlPreview;

  /**
   * Typed as AlbumTipsRelativeLayout, so the rl_tips lookup fails with a ClassCastException if the
   * layout puts a view of another class under that id.
   */
  @NonNull
  public final AlbumTipsRelativeLayout rlTips;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * Inflate sets nothing on this RecyclerView beyond what the layout declares; adapter and item
   * data are left to the caller.
   */
  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvCelebsDownloadingCancel;

  @NonNull
  public final TextView tvPermissionContent;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewClickMask;

  @NonNull
  public final View viewMiddleLine;

  @NonNull
  public final View viewTouchMask;

  public ActivityCustomModelAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull AlbumButtonLayout btnCelebs, @NonNull AlbumButtonLayout btnFace,
      @NonNull AlbumButtonLayout btnRec, @NonNull AlbumButtonLayout btnRecent,
      @NonNull ConstraintLayout clLottie, @NonNull RelativeLayout clRecentMask,
      @NonNull CardView cvPreview, @NonNull ImageView ivAnim, @NonNull ImageView ivQuestionnaire,
      @NonNull RelativeLayout llAlbumButtons, @NonNull LinearLayout llQuestionnairePop,
      @NonNull LottieAnimationView lottieImport, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlCelebsDownloadingMask, @NonNull RelativeLayout rlPermissionTips,
      @NonNull RelativeLayout rlPreview, @NonNull AlbumTipsRelativeLayout rlTips,
      @NonNull RelativeLayout rlTopBar, @NonNull RecyclerView rvPhoto,
      @NonNull TextView tvCelebsDownloadingCancel, @NonNull TextView tvPermissionContent,
      @NonNull TextView tvPermissionTitle, @NonNull TextView tvTips, @NonNull View vCenter,
      @NonNull View viewClickMask,
      @NonNull View viewMiddleLine, @NonNull View viewTouchMask) {
    this.rootView = rootView;
    this.btnCelebs = btnCelebs;
    this.btnFace = btnFace;
    this.btnRec = btnRec;
    this.btnRecent = btnRecent;
    this.clLottie = clLottie;
    this.clRecentMask = clRecentMask;
    this.cvPreview = cvPreview;
    this.ivAnim = ivAnim;
    this.ivQuestionnaire = ivQuestionnaire;
    this.llAlbumButtons = llAlbumButtons;
    this.llQuestionnairePop = llQuestionnairePop;
    this.lottieImport = lottieImport;
    this.refreshLayout = refreshLayout;
    this.rlCelebsDownloadingMask = rlCelebsDownloadingMask;
    this.rlPermissionTips = rlPermissionTips;
    this.rlPreview = rlPreview;
    this.rlTips = rlTips;
    this.rlTopBar = rlTopBar;
    this.rvPhoto = rvPhoto;
    this.tvCelebsDownloadingCancel = tvCelebsDownloadingCancel;
    this.tvPermissionContent = tvPermissionContent;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvTips = tvTips;
    this.viewClickMask = viewClickMask;
    this.viewMiddleLine = viewMiddleLine;
    this.viewTouchMask = viewTouchMask;
  }

  /**
   * Returns the same RelativeLayout on every call, never a copy or a fresh inflation.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root's layout parameters are not
   * resolved against any container and nothing is attached; the caller owns the returned tree and
   * places it, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityCustomModelAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomModelAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_model_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomModelAlbumBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets every failed check jump to one shared error path with a single break.
    // Its only normal exit is the return inside it, so reaching the code after the block always
    // means id holds the id that was not found.
    missingId: {
      // Each step overwrites id before its lookup, so after a break it names exactly the view that
      // failed; for example, if btn_face is absent, id is left at R.id.btn_face and every later
      // lookup is skipped.
      id = R.id.btn_celebs;
      // ViewBindings.findChildViewById searches the descendants of rootView, not the root itself,
      // and returns null if rootView is not a ViewGroup. The result is cast to the declared type,
      // so a view of another class under this id throws a ClassCastException here rather than
      // breaking out.
      AlbumButtonLayout btnCelebs = ViewBindings.findChildViewById(rootView, id);
      if (btnCelebs == null) {
        break missingId;
      }

      id = R.id.btn_face;
      AlbumButtonLayout btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_rec;
      AlbumButtonLayout btnRec = ViewBindings.findChildViewById(rootView, id);
      if (btnRec == null) {
        break missingId;
      }

      id = R.id.btn_recent;
      AlbumButtonLayout btnRecent = ViewBindings.findChildViewById(rootView, id);
      if (btnRecent == null) {
        break missingId;
      }

      id = R.id.cl_lottie;
      ConstraintLayout clLottie = ViewBindings.findChildViewById(rootView, id);
      if (clLottie == null) {
        break missingId;
      }

      id = R.id.cl_recent_mask;
      RelativeLayout clRecentMask = ViewBindings.findChildViewById(rootView, id);
      if (clRecentMask == null) {
        break missingId;
      }

      id = R.id.cv_preview;
      CardView cvPreview = ViewBindings.findChildViewById(rootView, id);
      if (cvPreview == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_left;
      ImageView ivPreviewLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewLeft == null) {
        break missingId;
      }

      id = R.id.iv_preview_right;
      ImageView ivPreviewRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewRight == null) {
        break missingId;
      }

      id = R.id.iv_questionnaire;
      ImageView ivQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionnaire == null) {
        break missingId;
      }

      id = R.id.iv_recent_mask;
      ImageView ivRecentMask = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentMask == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.ll_album_buttons;
      RelativeLayout llAlbumButtons = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumButtons == null) {
        break missingId;
      }

      id = R.id.ll_questionnaire_pop;
      LinearLayout llQuestionnairePop = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionnairePop == null) {
        break missingId;
      }

      id = R.id.lottie_import;
      LottieAnimationView lottieImport = ViewBindings.findChildViewById(rootView, id);
      if (lottieImport == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_celebs_downloading_mask;
      RelativeLayout rlCelebsDownloadingMask = ViewBindings.findChildViewById(rootView, id);
      if (rlCelebsDownloadingMask == null) {
        break missingId;
      }

      id = R.id.rl_permission_tips;
      RelativeLayout rlPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissionTips == null) {
        break missingId;
      }

      id = R.id.rl_preview;
      RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      AlbumTipsRelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_celebs_downloading_cancel;
      TextView tvCelebsDownloadingCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCelebsDownloadingCancel == null) {
        break missingId;
      }

      id = R.id.tv_permission_content;
      TextView tvPermissionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionContent == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_recent_mask;
      TextView tvRecentMask = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentMask == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.view_click_mask;
      View viewClickMask = ViewBindings.findChildViewById(rootView, id);
      if (viewClickMask == null) {
        break missingId;
      }

      id = R.id.view_middle_line;
      View viewMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleLine == null) {
        break missingId;
      }

      id = R.id.view_touch_mask;
      View viewTouchMask = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchMask == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has succeeded, so a missing child is always
      // reported before a wrong root type would be.
      return new ActivityCustomModelAlbumBinding((RelativeLayout) rootView, btnCelebs, btnFace,
          btnRec, btnRecent, clLottie, clRecentMask, cvPreview, ivAnim, ivQuestionnaire,
          llAlbumButtons, llQuestionnairePop, lottieImport, refreshLayout, rlCelebsDownloadingMask,
          rlPermissionTips, rlPreview, rlTips, rlTopBar, rvPhoto, tvCelebsDownloadingCancel,
          tvPermissionContent, tvPermissionTitle, tvTips, vCenter,
          viewClickMask, viewMiddleLine, viewTouchMask);
    }
    // getResourceName turns the int back into a package:type/entry string for the message; it
    // throws Resources.NotFoundException if these resources do not know the id, and that exception
    // would then replace the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; the message carries the resource name, for example
    // ending in id/btn_face when that view is the first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
