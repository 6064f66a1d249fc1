/*
 * Binds the face recognition layout to typed fields. inflate builds the view tree and always hands
 * it to bind. bind looks up each of nineteen required children by id in a fixed order, then calls
 * the constructor. It stops at the first child not found and throws with that id's resource name,
 * so a binding returned by bind never lacks a view. The constructor and getRoot only store and
 * return what they are given, and every field is final, so the set of views is fixed for the
 * binding's life.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;
import com.calvinia.cartoon.view.MyImageView;
import com.calvinia.cartoon.view.TouchMatrixView;

/**
 * Holds the views of the face recognition screen: the photo with its touch layer and face frames,
 * the top bar, and the panels for preprocessing, face selection, no face and start.
 */
public final class ActivityFaceRecognitionBinding implements ViewBinding {
    /**
     * The layout root: the same object bind received, after bind casts it to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FaceRecognitionAnimView faceRectView;

    @NonNull
    public final FrameLayout flCenter;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivReSelectFace;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNoFaceReSelect;

    @NonNull
    public final TextView tvReSelect;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final MyImageView imageView;

    @NonNull
    public final LinearLayout llNoFace;

    @NonNull
    public final LinearLayout llStartCartoon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlPreProcessing;

    @NonNull
    public final RelativeLayout rlSelectFace;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final TouchMatrixView touchView;

    @NonNull
    public final TextView tvDebug;

    /**
     * Parameters arrive in the order bind looks the views up, while the assignments below follow a
     * different order. Each assignment is matched by name, so assignment order has no effect, but
     * callers must keep the argument order.
     */
    public ActivityFaceRecognitionBinding(@NonNull RelativeLayout rootView,
            @NonNull FaceRecognitionAnimView faceRectView, @NonNull FrameLayout flCenter,
            @NonNull MyImageView imageView, @NonNull ImageView ivBack,
            @NonNull ImageView ivReSelectFace, @NonNull LinearLayout llNoFace,
            @NonNull LinearLayout llStartCartoon, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlPreProcessing,
            @NonNull RelativeLayout rlSelectFace, @NonNull RelativeLayout rlTopBar,
            @NonNull TouchMatrixView touchView, @NonNull TextView tvContent,
            @NonNull TextView tvDebug, @NonNull TextView tvNoFaceReSelect,
            @NonNull TextView tvReSelect, @NonNull TextView tvStart, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.llNoFace = llNoFace;
        this.llStartCartoon = llStartCartoon;
        this.progressBar = progressBar;
        this.rlPreProcessing = rlPreProcessing;
        this.rlSelectFace = rlSelectFace;
        this.rlTopBar = rlTopBar;
        this.touchView = touchView;
        this.tvDebug = tvDebug;
        this.faceRectView = faceRectView;
        this.flCenter = flCenter;
        this.ivBack = ivBack;
        this.ivReSelectFace = ivReSelectFace;
        this.rlBottom = rlBottom;
        this.tvContent = tvContent;
        this.tvNoFaceReSelect = tvNoFaceReSelect;
        this.tvReSelect = tvReSelect;
        this.tvStart = tvStart;
        this.tvTitle = tvTitle;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower return type RelativeLayout, so callers get
     * layout methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the tree is built without a parent and left
     * detached.
     */
    @NonNull
    public static ActivityFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, using parent only to build the root's
        // LayoutParams, then adds the root by hand when asked. attachToParent true therefore
        // requires a non-null parent, or addView throws NullPointerException. Doing it this way
        // keeps root as the layout's own root, which bind needs; inflating with attach true would
        // return the parent instead.
        View root = inflater.inflate(R.layout.activity_face_recognition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaceRecognitionBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each step sets it before searching, so after a
        // break it still names the view that was not found.
        int id;
        // A null lookup breaks out of this labeled block and falls through to the error path
        // below. Success returns from inside the block.
        missingId: {
            id = R.id.faceRectView;
            // findChildViewById returns null, not an exception, when no descendant of rootView has
            // this id.
            FaceRecognitionAnimView faceRectView = ViewBindings.findChildViewById(rootView, id);
            if (faceRectView == null) {
                break missingId;
            }

            id = R.id.flCenter;
            FrameLayout flCenter = ViewBindings.findChildViewById(rootView, id);
            if (flCenter == null) {
                break missingId;
            }

            id = R.id.imageView;
            MyImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivReSelectFace;
            ImageView ivReSelectFace = ViewBindings.findChildViewById(rootView, id);
            if (ivReSelectFace == null) {
                break missingId;
            }

            id = R.id.llNoFace;
            LinearLayout llNoFace = ViewBindings.findChildViewById(rootView, id);
            if (llNoFace == null) {
                break missingId;
            }

            id = R.id.llStartCartoon;
            LinearLayout llStartCartoon = ViewBindings.findChildViewById(rootView, id);
            if (llStartCartoon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rlPreProcessing;
            RelativeLayout rlPreProcessing = ViewBindings.findChildViewById(rootView, id);
            if (rlPreProcessing == null) {
                break missingId;
            }

            id = R.id.rlSelectFace;
            RelativeLayout rlSelectFace = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectFace == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.touchView;
            TouchMatrixView touchView = ViewBindings.findChildViewById(rootView, id);
            if (touchView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDebug;
            TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
            if (tvDebug == null) {
                break missingId;
            }

            id = R.id.tvNoFaceReSelect;
            TextView tvNoFaceReSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvNoFaceReSelect == null) {
                break missingId;
            }

            id = R.id.tvReSelect;
            TextView tvReSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvReSelect == null) {
                break missingId;
            }

            id = R.id.tvStart;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException
            // if the layout root is not a RelativeLayout.
            return new ActivityFaceRecognitionBinding((RelativeLayout) rootView, faceRectView,
                    flCenter, imageView, ivBack, ivReSelectFace, llNoFace, llStartCartoon,
                    progressBar, rlBottom, rlPreProcessing, rlSelectFace, rlTopBar, touchView,
                    tvContent, tvDebug, tvNoFaceReSelect, tvReSelect, tvStart, tvTitle);
        }
        // getResourceName turns the numeric id into its full package:id/name form. For example, a
        // layout without tvStart fails here with a message naming tvStart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
