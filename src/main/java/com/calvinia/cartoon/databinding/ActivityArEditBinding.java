/*
 * Gives the AR camera screen typed fields for its views. inflate turns the layout into a view tree
 * and passes the root to bind, which finds each required child in a fixed order and either builds
 * the binding or throws, naming the first id not found. bind requires some views that the binding
 * does not keep, so changing the layout means keeping bind's lookups and the constructor's
 * parameters in step. Fields are final and set once, tying each binding to the tree it was made
 * from.
 */
package com.calvinia.cartoon.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

/**
 * Holds the views of the AR camera screen: the GL preview and overlay surfaces, the proportion
 * choices, the record, sound and play controls and the effect buttons.
 */
public final class ActivityArEditBinding implements ViewBinding {
    /**
     * The top view of the layout; getRoot returns it, and bind casts the root it is given to this
     * type.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The GL surface is held at its own type, while the view at surface_view is held only as a
     * SurfaceView; the two are separate ids.
     */
    @NonNull
    public final GLSurfaceView glSv;

    /**
     * Each proportion comes as a pair, a plain view and a Done view under their own ids, and bind
     * requires both members of every pair.
     */
    @NonNull
    public final ImageView iv1x1;

    @NonNull
    public final ImageView iv1x1Done;

    @NonNull
    public final ImageView iv3x4;

    @NonNull
    public final ImageView iv3x4Done;

    @NonNull
    public final ImageView iv9x16;

    @NonNull
    public final ImageView iv9x16Done;

    @NonNull
    public final ImageView ivFull;

    @NonNull
    public final ImageView ivFullDone;

    @NonNull
    public final ImageView ivProportion;

    @NonNull
    public final ImageView ivSound;

    @NonNull
    public final ImageView ivStart;

    /**
     * Held as LinearLayout; a layout that changes this view's type makes the typed lookup in bind
     * throw ClassCastException.
     */
    @NonNull
    public final LinearLayout llFace;

    @NonNull
    public final LinearLayout llProportion;

    /**
     * Both masks are held as plain View, so any view type at these ids binds without a cast
     * failure.
     */
    @NonNull
    public final View maskBottom;

    @NonNull
    public final View maskTop;

    @NonNull
    public final RelativeLayout rl3dGame;

    @NonNull
    public final RelativeLayout rlBottomPanel;

    @NonNull
    public final RelativeLayout rlDisney;

    @NonNull
    public final RelativeLayout rlLeftTip;

    @NonNull
    public final RelativeLayout rlPlay;

    @NonNull
    public final RelativeLayout rlRightTip;

    @NonNull
    public final RelativeLayout rlTop;

    /**
     * Declared as SurfaceView; since GLSurfaceView extends SurfaceView, a GL surface at this id
     * would also bind.
     */
    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final TextView tvLeftButton;

    @NonNull
    public final TextView tvMiddleButton;

    @NonNull
    public final TextView tvRightButton;

    /**
     * Takes no album, back or flip views: bind requires those three but does not pass them on, so
     * a caller has to look them up on the root.
     */
    public ActivityArEditBinding(@NonNull RelativeLayout rootView, @NonNull GLSurfaceView glSv,
            @NonNull ImageView iv1x1, @NonNull ImageView iv1x1Done, @NonNull ImageView iv3x4,
            @NonNull ImageView iv3x4Done, @NonNull ImageView iv9x16, @NonNull ImageView iv9x16Done,
            @NonNull ImageView ivFull, @NonNull ImageView ivFullDone,
            @NonNull ImageView ivProportion, @NonNull ImageView ivSound,
            @NonNull ImageView ivStart, @NonNull LinearLayout llFace,
            @NonNull LinearLayout llProportion, @NonNull View maskBottom, @NonNull View maskTop,
            @NonNull RelativeLayout rl3dGame, @NonNull RelativeLayout rlBottomPanel,
            @NonNull RelativeLayout rlDisney, @NonNull RelativeLayout rlLeftTip,
            @NonNull RelativeLayout rlPlay, @NonNull RelativeLayout rlRightTip,
            @NonNull RelativeLayout rlTop, @NonNull SurfaceView surfaceView,
            @NonNull TextView tvLeftButton, @NonNull TextView tvMiddleButton,
            @NonNull TextView tvRightButton) {
        this.rootView = rootView;
        this.glSv = glSv;
        this.iv1x1 = iv1x1;
        this.iv1x1Done = iv1x1Done;
        this.iv3x4 = iv3x4;
        this.iv3x4Done = iv3x4Done;
        this.iv9x16 = iv9x16;
        this.iv9x16Done = iv9x16Done;
        this.ivFull = ivFull;
        this.ivFullDone = ivFullDone;
        this.ivProportion = ivProportion;
        this.ivSound = ivSound;
        this.ivStart = ivStart;
        this.llFace = llFace;
        this.llProportion = llProportion;
        this.maskBottom = maskBottom;
        this.maskTop = maskTop;
        this.rl3dGame = rl3dGame;
        this.rlBottomPanel = rlBottomPanel;
        this.rlDisney = rlDisney;
        this.rlLeftTip = rlLeftTip;
        this.rlPlay = rlPlay;
        this.rlRightTip = rlRightTip;
        this.rlTop = rlTop;
        this.surfaceView = surfaceView;
        this.tvLeftButton = tvLeftButton;
        this.tvMiddleButton = tvMiddleButton;
        this.tvRightButton = tvRightButton;
    }

    /**
     * Returns the root as its concrete RelativeLayout type, narrowing the View that the
     * ViewBinding interface declares.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * unattached.
     */
    @NonNull
    public static ActivityArEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attachToParent is true, then adds the root itself; a
        // non-null parent still supplies layout params. attachToParent true with a null parent
        // fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_ar_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must contain every id looked up below and be a RelativeLayout;
     * otherwise the final cast throws ClassCastException after all lookups pass.
     */
    @NonNull
    public static ActivityArEditBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still names the id whose view was missing.
        int id;
        // Any failed lookup breaks out to the error code after this block; the return inside is
        // reached only when every view was found.
        missingId: {
            // Lookups run in this fixed order, so with several views absent only the first is
            // reported: lacking both iv_3x4 and rl_play, the message names iv_3x4.
            id = R.id.gl_sv;
            // Assigning the generic result to a typed local forces a cast, so a view of the wrong
            // type throws ClassCastException rather than taking the missing-view path.
            GLSurfaceView glSv = ViewBindings.findChildViewById(rootView, id);
            if (glSv == null) {
                break missingId;
            }

            id = R.id.iv_1x1;
            ImageView iv1x1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1x1 == null) {
                break missingId;
            }

            id = R.id.iv_1x1_done;
            ImageView iv1x1Done = ViewBindings.findChildViewById(rootView, id);
            if (iv1x1Done == null) {
                break missingId;
            }

            id = R.id.iv_3x4;
            ImageView iv3x4 = ViewBindings.findChildViewById(rootView, id);
            if (iv3x4 == null) {
                break missingId;
            }

            id = R.id.iv_3x4_done;
            ImageView iv3x4Done = ViewBindings.findChildViewById(rootView, id);
            if (iv3x4Done == null) {
                break missingId;
            }

            id = R.id.iv_9x16;
            ImageView iv9x16 = ViewBindings.findChildViewById(rootView, id);
            if (iv9x16 == null) {
                break missingId;
            }

            id = R.id.iv_9x16_done;
            ImageView iv9x16Done = ViewBindings.findChildViewById(rootView, id);
            if (iv9x16Done == null) {
                break missingId;
            }

            // iv_album, iv_back and iv_flip must exist for bind to succeed, though the binding
            // keeps no field for any of them.
            id = R.id.iv_album;
            ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbum == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_flip;
            ImageView ivFlip = ViewBindings.findChildViewById(rootView, id);
            if (ivFlip == null) {
                break missingId;
            }

            id = R.id.iv_full;
            ImageView ivFull = ViewBindings.findChildViewById(rootView, id);
            if (ivFull == null) {
                break missingId;
            }

            id = R.id.iv_full_done;
            ImageView ivFullDone = ViewBindings.findChildViewById(rootView, id);
            if (ivFullDone == null) {
                break missingId;
            }

            id = R.id.iv_proportion;
            ImageView ivProportion = ViewBindings.findChildViewById(rootView, id);
            if (ivProportion == null) {
                break missingId;
            }

            id = R.id.iv_sound;
            ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
            if (ivSound == null) {
                break missingId;
            }

            id = R.id.iv_start;
            ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
            if (ivStart == null) {
                break missingId;
            }

            id = R.id.ll_face;
            LinearLayout llFace = ViewBindings.findChildViewById(rootView, id);
            if (llFace == null) {
                break missingId;
            }

            id = R.id.ll_proportion;
            LinearLayout llProportion = ViewBindings.findChildViewById(rootView, id);
            if (llProportion == null) {
                break missingId;
            }

            // Looked up as plain View, so this id and mask_top accept any view type.
            id = R.id.mask_bottom;
            View maskBottom = ViewBindings.findChildViewById(rootView, id);
            if (maskBottom == null) {
                break missingId;
            }

            id = R.id.mask_top;
            View maskTop = ViewBindings.findChildViewById(rootView, id);
            if (maskTop == null) {
                break missingId;
            }

            id = R.id.rl_3d_game;
            RelativeLayout rl3dGame = ViewBindings.findChildViewById(rootView, id);
            if (rl3dGame == null) {
                break missingId;
            }

            id = R.id.rl_bottom_panel;
            RelativeLayout rlBottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomPanel == null) {
                break missingId;
            }

            id = R.id.rl_disney;
            RelativeLayout rlDisney = ViewBindings.findChildViewById(rootView, id);
            if (rlDisney == null) {
                break missingId;
            }

            id = R.id.rl_left_tip;
            RelativeLayout rlLeftTip = ViewBindings.findChildViewById(rootView, id);
            if (rlLeftTip == null) {
                break missingId;
            }

            id = R.id.rl_play;
            RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
            if (rlPlay == null) {
                break missingId;
            }

            id = R.id.rl_right_tip;
            RelativeLayout rlRightTip = ViewBindings.findChildViewById(rootView, id);
            if (rlRightTip == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            // Found as SurfaceView, so a GLSurfaceView placed at this id would also pass the
            // lookup.
            id = R.id.surface_view;
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.tv_left_button;
            TextView tvLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftButton == null) {
                break missingId;
            }

            id = R.id.tv_middle_button;
            TextView tvMiddleButton = ViewBindings.findChildViewById(rootView, id);
            if (tvMiddleButton == null) {
                break missingId;
            }

            id = R.id.tv_right_button;
            TextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
            if (tvRightButton == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the album, back and flip views found above
            // go out of scope here.
            return new ActivityArEditBinding((RelativeLayout) rootView, glSv, iv1x1, iv1x1Done,
                    iv3x4, iv3x4Done, iv9x16, iv9x16Done, ivFull, ivFullDone, ivProportion, ivSound,
                    ivStart, llFace, llProportion, maskBottom, maskTop, rl3dGame, rlBottomPanel,
                    rlDisney, rlLeftTip, rlPlay, rlRightTip, rlTop, surfaceView, tvLeftButton,
                    tvMiddleButton, tvRightButton);
        }
        // getResourceName yields the full package:type/entry form, so a missing record button
        // gives a message ending in id/iv_start.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at bind time, so no caller ever holds
        // a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
