/*
 * Holds already-found views of one layout as public final fields and returns the root through
 * getRoot. Nothing here inflates or looks up a view, so whoever builds it must pass every view in.
 * The left and right groups mirror each other field for field: face image, add and edit icons,
 * mask, selection background and text image. Code that updates one side can therefore apply the
 * same steps to the other.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.AlbumTipsRelativeLayout;

/**
 * Binding for the double-template import screen (activity_double_import): the preview card and
 * the left and right face slots.
 */
public final class ActivityDoubleImportBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView btStart;
    public final CardView cvPreview;
    public final ImageView ivLeftFace, ivLeftFaceAddIcon, ivLeftFaceEditIcon, ivLeftSelectBg, ivLeftText;
    /**
     * The two face masks are typed only as View, so callers can set visibility, alpha or
     * background on them but get no image methods without a cast.
     */
    public final View ivLeftFaceMask;
    public final ImageView ivPreviewLeft, ivPreviewRight;
    public final ImageView ivRightFace, ivRightFaceAddIcon, ivRightFaceEditIcon, ivRightSelectBg, ivRightText;
    public final View ivRightFaceMask;
    public final AlbumTipsRelativeLayout rlTips;
    public final RelativeLayout rlTopBar;
    public final TextView tvTipLeftRight, tvTitle;

    /**
     * Parameters run alphabetically by field name, which differs from the field declaration order
     * (each mask sits between the edit icon and the select background). Most parameters share the
     * type ImageView, so two swapped arguments still compile and bind the wrong views; keep call
     * sites in exactly this order.
     */
    public ActivityDoubleImportBinding(ConstraintLayout rootView, TextView btStart, CardView cvPreview,
            ImageView ivLeftFace, ImageView ivLeftFaceAddIcon, ImageView ivLeftFaceEditIcon,
            View ivLeftFaceMask, ImageView ivLeftSelectBg, ImageView ivLeftText,
            ImageView ivPreviewLeft, ImageView ivPreviewRight, ImageView ivRightFace,
            ImageView ivRightFaceAddIcon, ImageView ivRightFaceEditIcon, View ivRightFaceMask,
            ImageView ivRightSelectBg, ImageView ivRightText, AlbumTipsRelativeLayout rlTips,
            RelativeLayout rlTopBar, TextView tvTipLeftRight, TextView tvTitle) {
        this.rootView = rootView;
        this.btStart = btStart;
        this.cvPreview = cvPreview;
        this.ivLeftFace = ivLeftFace;
        this.ivLeftFaceAddIcon = ivLeftFaceAddIcon;
        this.ivLeftFaceEditIcon = ivLeftFaceEditIcon;
        this.ivLeftFaceMask = ivLeftFaceMask;
        this.ivLeftSelectBg = ivLeftSelectBg;
        this.ivLeftText = ivLeftText;
        this.ivPreviewLeft = ivPreviewLeft;
        this.ivPreviewRight = ivPreviewRight;
        this.ivRightFace = ivRightFace;
        this.ivRightFaceAddIcon = ivRightFaceAddIcon;
        this.ivRightFaceEditIcon = ivRightFaceEditIcon;
        this.ivRightFaceMask = ivRightFaceMask;
        this.ivRightSelectBg = ivRightSelectBg;
        this.ivRightText = ivRightText;
        this.rlTips = rlTips;
        this.rlTopBar = rlTopBar;
        this.tvTipLeftRight = tvTipLeftRight;
        this.tvTitle = tvTitle;
    }

    /**
     * The declared return type is View rather than ConstraintLayout, so callers that need layout
     * methods on the root should read the rootView field instead.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
