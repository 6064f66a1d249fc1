/*
 * Gives the age-morph result screen typed fields for its views so it need not look them up itself.
 * inflate turns the layout into a view tree and passes the root to bind; bind finds each required
 * child in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. Every field is final and set once in the constructor, so a binding stays tied to the
 * single view tree it was made from.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of the age-morph result screen: the picture or its video surface, the top bar
 * and the save and share rows.
 */
public final class ActivityAgeMorphResultBinding implements ViewBinding {
    /**
     * The top view of the layout; getRoot hands it back, and bind casts whatever root it is given
     * to this type.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivSave;

    /**
     * The one field of a third-party view type; the layout must declare this id as that rounded
     * image class, or the typed lookup in bind throws ClassCastException.
     */
    @NonNull
    public final RoundedImageView ivShow;

    /**
     * Found under the id play_surface_view; held as a plain SurfaceView, so any subclass placed
     * there also binds.
     */
    @NonNull
    public final SurfaceView playSurfaceView;

    /**
     * Of each share row the binding keeps the row container; the row's icon and label are looked
     * up in bind and required, but not stored.
     */
    @NonNull
    public final RelativeLayout rlDouyin;

    @NonNull
    public final RelativeLayout rlShare;

    @NonNull
    public final RelativeLayout rlSnapchat;

    @NonNull
    public final RelativeLayout rlTiktok;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final RelativeLayout rlWeixinHaoyou;

    @NonNull
    public final RelativeLayout rlWeixinPyq;

    /**
     * Receives every view bind found, in bind's lookup order; only those assigned below outlive
     * the call, the rest are dropped once it returns.
     */
    public ActivityAgeMorphResultBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull ImageView ivBack,
            @NonNull ImageView ivDouyin, @NonNull ImageView ivHome, @NonNull ImageView ivSave,
            @NonNull ImageView ivShare, @NonNull RoundedImageView ivShow,
            @NonNull ImageView ivSnapchat, @NonNull ImageView ivTiktok,
            @NonNull ImageView ivWeixinHaoyou, @NonNull ImageView ivWeixinPyq,
            @NonNull SurfaceView playSurfaceView, @NonNull RelativeLayout rlDouyin,
            @NonNull RelativeLayout rlSave, @NonNull RelativeLayout rlShare,
            @NonNull RelativeLayout rlSnapchat, @NonNull RelativeLayout rlTiktok,
            @NonNull RelativeLayout rlTopBar, @NonNull RelativeLayout rlWeixinHaoyou,
            @NonNull RelativeLayout rlWeixinPyq, @NonNull TextView tvDouyin,
            @NonNull TextView tvSave, @NonNull TextView tvShare, @NonNull TextView tvSnapchat,
            @NonNull TextView tvWeixinHaoyou, @NonNull TextView tvWeixinPyq) {
        this.rootView = rootView;
        this.ivHome = ivHome;
        this.ivSave = ivSave;
        this.ivShow = ivShow;
        this.playSurfaceView = playSurfaceView;
        this.rlDouyin = rlDouyin;
        this.rlShare = rlShare;
        this.rlSnapchat = rlSnapchat;
        this.rlTiktok = rlTiktok;
        this.rlTopBar = rlTopBar;
        this.rlWeixinHaoyou = rlWeixinHaoyou;
        this.rlWeixinPyq = rlWeixinPyq;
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
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityAgeMorphResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgeMorphResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attachToParent is true and then adds the root itself; a
        // non-null parent still supplies layout params during inflation. attachToParent true with
        // a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_age_morph_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must hold every id below and be a RelativeLayout itself; otherwise
     * the final cast throws ClassCastException even after all lookups succeed.
     */
    @NonNull
    public static ActivityAgeMorphResultBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id whose view was missing.
        int id;
        // Any failed lookup breaks out to the error code after this block; reaching the return
        // inside means every view was found.
        missingId: {
            // Lookups run in this fixed order, so with several views absent only the first is
            // reported: lacking both iv_back and iv_home, the message names iv_back.
            id = R.id.cl_bottom;
            // Assigning the generic result to a typed local forces a cast, so a view of the wrong
            // type at an id throws ClassCastException rather than taking the missing-view path.
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_douyin;
            ImageView ivDouyin = ViewBindings.findChildViewById(rootView, id);
            if (ivDouyin == null) {
                break missingId;
            }

            id = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            // This id is spelt ivShow, in camel case unlike the snake-case ids around it, and the
            // layout must use that exact spelling.
            id = R.id.ivShow;
            RoundedImageView ivShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.iv_snapchat;
            ImageView ivSnapchat = ViewBindings.findChildViewById(rootView, id);
            if (ivSnapchat == null) {
                break missingId;
            }

            id = R.id.iv_tiktok;
            ImageView ivTiktok = ViewBindings.findChildViewById(rootView, id);
            if (ivTiktok == null) {
                break missingId;
            }

            id = R.id.iv_weixin_haoyou;
            ImageView ivWeixinHaoyou = ViewBindings.findChildViewById(rootView, id);
            if (ivWeixinHaoyou == null) {
                break missingId;
            }

            id = R.id.iv_weixin_pyq;
            ImageView ivWeixinPyq = ViewBindings.findChildViewById(rootView, id);
            if (ivWeixinPyq == null) {
                break missingId;
            }

            id = R.id.play_surface_view;
            SurfaceView playSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (playSurfaceView == null) {
                break missingId;
            }

            id = R.id.rl_douyin;
            RelativeLayout rlDouyin = ViewBindings.findChildViewById(rootView, id);
            if (rlDouyin == null) {
                break missingId;
            }

            id = R.id.rl_save;
            RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
            if (rlSave == null) {
                break missingId;
            }

            id = R.id.rl_share;
            RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
            if (rlShare == null) {
                break missingId;
            }

            id = R.id.rl_snapchat;
            RelativeLayout rlSnapchat = ViewBindings.findChildViewById(rootView, id);
            if (rlSnapchat == null) {
                break missingId;
            }

            id = R.id.rl_tiktok;
            RelativeLayout rlTiktok = ViewBindings.findChildViewById(rootView, id);
            if (rlTiktok == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rl_weixin_haoyou;
            RelativeLayout rlWeixinHaoyou = ViewBindings.findChildViewById(rootView, id);
            if (rlWeixinHaoyou == null) {
                break missingId;
            }

            id = R.id.rl_weixin_pyq;
            RelativeLayout rlWeixinPyq = ViewBindings.findChildViewById(rootView, id);
            if (rlWeixinPyq == null) {
                break missingId;
            }

            id = R.id.tv_douyin;
            TextView tvDouyin = ViewBindings.findChildViewById(rootView, id);
            if (tvDouyin == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_snapchat;
            TextView tvSnapchat = ViewBindings.findChildViewById(rootView, id);
            if (tvSnapchat == null) {
                break missingId;
            }

            id = R.id.tv_weixin_haoyou;
            TextView tvWeixinHaoyou = ViewBindings.findChildViewById(rootView, id);
            if (tvWeixinHaoyou == null) {
                break missingId;
            }

            id = R.id.tv_weixin_pyq;
            TextView tvWeixinPyq = ViewBindings.findChildViewById(rootView, id);
            if (tvWeixinPyq == null) {
                break missingId;
            }

            // Reached only when no lookup broke out; the arguments follow the constructor's
            // parameter order one for one.
            return new ActivityAgeMorphResultBinding((RelativeLayout) rootView, clBottom, ivBack,
                    ivDouyin, ivHome, ivSave, ivShare, ivShow, ivSnapchat, ivTiktok, ivWeixinHaoyou,
                    ivWeixinPyq, playSurfaceView, rlDouyin, rlSave, rlShare, rlSnapchat, rlTiktok,
                    rlTopBar, rlWeixinHaoyou, rlWeixinPyq, tvDouyin, tvSave, tvShare, tvSnapchat,
                    tvWeixinHaoyou, tvWeixinPyq);
        }
        // getResourceName yields the full package:type/entry form, so a missing share icon gives a
        // message ending in id/iv_share.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at bind time, so no caller ever holds
        // a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
