/*
 * Binds the result layout to typed fields along the same path as the face recognition binding:
 * inflate builds the tree, bind finds children by id, and the constructor stores them. bind checks
 * 47 ids in a fixed order and throws at the first one missing, yet keeps only 19 of the views it
 * finds. The other 28, including iv_back, every tv_ label, the bottom scroll view and the banner
 * frame, are checked for presence and then dropped. Callers reach the rl_ rows and a few images
 * through fields, but must look up anything else themselves.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

/**
 * Holds the views of the result page shared by the edit-head, result, smile and custom-model
 * screens: the picture, the top bar and the rows of share targets.
 */
public final class ActivityHeadResultBinding implements ViewBinding {
    /**
     * The same object passed to bind, kept so getRoot can return it without a lookup.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adLayout;

    @NonNull
    public final ImageView ivHome;

    /**
     * Typed as TextView although its id begins with iv_. bind also looks it up as a TextView, so
     * treating it as an ImageView needs both this field and that lookup changed.
     */
    @NonNull
    public final TextView ivRemoveWater;

    @NonNull
    public final ImageView ivRootBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivShow;

    @NonNull
    public final RelativeLayout rlFacebook;

    @NonNull
    public final RelativeLayout rlIns;

    @NonNull
    public final RelativeLayout rlMessenger;

    @NonNull
    public final RelativeLayout rlOneMore;

    @NonNull
    public final RelativeLayout rlShare;

    @NonNull
    public final RelativeLayout rlSnapchat;

    @NonNull
    public final RelativeLayout rlTelegram;

    @NonNull
    public final RelativeLayout rlTemplates;

    @NonNull
    public final RelativeLayout rlTiktok;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final RelativeLayout rlWechatHy;

    @NonNull
    public final RelativeLayout rlWechatPyq;

    @NonNull
    public final RelativeLayout rlWhatsapp;

    /**
     * Takes only the 19 kept views plus the root, in id order. Every argument except one TextView
     * is a RelativeLayout or an ImageView, so swapping two arguments of the same type still
     * compiles and wires the wrong view.
     */
    public ActivityHeadResultBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout adLayout, @NonNull ImageView ivHome,
            @NonNull TextView ivRemoveWater, @NonNull ImageView ivRootBack,
            @NonNull ImageView ivShare, @NonNull ImageView ivShow,
            @NonNull RelativeLayout rlFacebook, @NonNull RelativeLayout rlIns,
            @NonNull RelativeLayout rlMessenger, @NonNull RelativeLayout rlOneMore,
            @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlSnapchat,
            @NonNull RelativeLayout rlTelegram, @NonNull RelativeLayout rlTemplates,
            @NonNull RelativeLayout rlTiktok, @NonNull RelativeLayout rlTopBar,
            @NonNull RelativeLayout rlWechatHy, @NonNull RelativeLayout rlWechatPyq,
            @NonNull RelativeLayout rlWhatsapp) {
        // Stores each view as given. A binding built directly through this public constructor
        // skips bind's presence checks.
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.ivHome = ivHome;
        this.ivRemoveWater = ivRemoveWater;
        this.ivRootBack = ivRootBack;
        this.ivShare = ivShare;
        this.ivShow = ivShow;
        this.rlFacebook = rlFacebook;
        this.rlIns = rlIns;
        this.rlMessenger = rlMessenger;
        this.rlOneMore = rlOneMore;
        this.rlShare = rlShare;
        this.rlSnapchat = rlSnapchat;
        this.rlTelegram = rlTelegram;
        this.rlTemplates = rlTemplates;
        this.rlTiktok = rlTiktok;
        this.rlTopBar = rlTopBar;
        this.rlWechatHy = rlWechatHy;
        this.rlWechatPyq = rlWechatPyq;
        this.rlWhatsapp = rlWhatsapp;
    }

    /**
     * Narrows ViewBinding.getRoot to RelativeLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree with no parent, like the three-argument form called with null and
     * false.
     */
    @NonNull
    public static ActivityHeadResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeadResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies LayoutParams for the root. Attaching is done by addView
        // below, so root stays the layout's own root, which bind needs for its cast and lookups.
        // Passing attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_head_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on every inflate, so a layout missing any required id fails at inflation time
        // rather than on first use of a field.
        return bind(root);
    }

    @NonNull
    public static ActivityHeadResultBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so after a break it names the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared throw. Only a full
        // pass reaches the return inside it.
        missingId: {
            id = R.id.ad_layout;
            RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            // clBottom, like every lookup whose local never reaches the constructor, only requires
            // that the view exists. Removing such a view from the layout makes bind throw even
            // though no field refers to it.
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.fl_banner;
            FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
            if (flBanner == null) {
                break missingId;
            }

            // iv_back is required here although the kept back image is ivRootBack, so both ids
            // must be present in the layout.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_facebook;
            ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
            if (ivFacebook == null) {
                break missingId;
            }

            // iv_home is one of the few icon ids kept as a field (ivHome); the row icons checked
            // around it are dropped.
            id = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.iv_ins;
            ImageView ivIns = ViewBindings.findChildViewById(rootView, id);
            if (ivIns == null) {
                break missingId;
            }

            id = R.id.iv_messenger;
            ImageView ivMessenger = ViewBindings.findChildViewById(rootView, id);
            if (ivMessenger == null) {
                break missingId;
            }

            id = R.id.iv_one_more;
            ImageView ivOneMore = ViewBindings.findChildViewById(rootView, id);
            if (ivOneMore == null) {
                break missingId;
            }

            // Found as a TextView. A view under this id that is not a TextView fails with
            // ClassCastException at this assignment rather than with the missing-id message.
            id = R.id.iv_remove_water;
            TextView ivRemoveWater = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoveWater == null) {
                break missingId;
            }

            id = R.id.iv_root_back;
            ImageView ivRootBack = ViewBindings.findChildViewById(rootView, id);
            if (ivRootBack == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_show;
            ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.iv_snapchat;
            ImageView ivSnapchat = ViewBindings.findChildViewById(rootView, id);
            if (ivSnapchat == null) {
                break missingId;
            }

            id = R.id.iv_telegram;
            ImageView ivTelegram = ViewBindings.findChildViewById(rootView, id);
            if (ivTelegram == null) {
                break missingId;
            }

            id = R.id.iv_templates;
            ImageView ivTemplates = ViewBindings.findChildViewById(rootView, id);
            if (ivTemplates == null) {
                break missingId;
            }

            id = R.id.iv_tiktok;
            ImageView ivTiktok = ViewBindings.findChildViewById(rootView, id);
            if (ivTiktok == null) {
                break missingId;
            }

            id = R.id.iv_wechat_hy;
            ImageView ivWechatHy = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatHy == null) {
                break missingId;
            }

            id = R.id.iv_wechat_pyq;
            ImageView ivWechatPyq = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatPyq == null) {
                break missingId;
            }

            id = R.id.iv_whatsapp;
            ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (ivWhatsapp == null) {
                break missingId;
            }

            // Each rl_ container here has an iv_ icon and a tv_ label of the same name. bind
            // requires all three of each name but keeps only the rl_ container.
            id = R.id.rl_facebook;
            RelativeLayout rlFacebook = ViewBindings.findChildViewById(rootView, id);
            if (rlFacebook == null) {
                break missingId;
            }

            id = R.id.rl_ins;
            RelativeLayout rlIns = ViewBindings.findChildViewById(rootView, id);
            if (rlIns == null) {
                break missingId;
            }

            id = R.id.rl_messenger;
            RelativeLayout rlMessenger = ViewBindings.findChildViewById(rootView, id);
            if (rlMessenger == null) {
                break missingId;
            }

            id = R.id.rl_one_more;
            RelativeLayout rlOneMore = ViewBindings.findChildViewById(rootView, id);
            if (rlOneMore == null) {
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

            id = R.id.rl_telegram;
            RelativeLayout rlTelegram = ViewBindings.findChildViewById(rootView, id);
            if (rlTelegram == null) {
                break missingId;
            }

            id = R.id.rl_templates;
            RelativeLayout rlTemplates = ViewBindings.findChildViewById(rootView, id);
            if (rlTemplates == null) {
                break missingId;
            }

            id = R.id.rl_tiktok;
            RelativeLayout rlTiktok = ViewBindings.findChildViewById(rootView, id);
            if (rlTiktok == null) {
                break missingId;
            }

            // rl_top_bar is also required by the face recognition binding, so both layouts define
            // a view under this id.
            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rl_wechat_hy;
            RelativeLayout rlWechatHy = ViewBindings.findChildViewById(rootView, id);
            if (rlWechatHy == null) {
                break missingId;
            }

            id = R.id.rl_wechat_pyq;
            RelativeLayout rlWechatPyq = ViewBindings.findChildViewById(rootView, id);
            if (rlWechatPyq == null) {
                break missingId;
            }

            id = R.id.rl_whatsapp;
            RelativeLayout rlWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (rlWhatsapp == null) {
                break missingId;
            }

            // The horizontal scroll view is checked but not stored, so code that scrolls it must
            // find it by id.
            id = R.id.sv_bottom;
            HorizontalScrollView svBottom = ViewBindings.findChildViewById(rootView, id);
            if (svBottom == null) {
                break missingId;
            }

            // The tv_ labels start here. None is stored, so changing their text needs a separate
            // lookup.
            id = R.id.tv_facebook;
            TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
            if (tvFacebook == null) {
                break missingId;
            }

            id = R.id.tv_ins;
            TextView tvIns = ViewBindings.findChildViewById(rootView, id);
            if (tvIns == null) {
                break missingId;
            }

            id = R.id.tv_messenger;
            TextView tvMessenger = ViewBindings.findChildViewById(rootView, id);
            if (tvMessenger == null) {
                break missingId;
            }

            id = R.id.tv_one_more;
            TextView tvOneMore = ViewBindings.findChildViewById(rootView, id);
            if (tvOneMore == null) {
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

            id = R.id.tv_telegram;
            TextView tvTelegram = ViewBindings.findChildViewById(rootView, id);
            if (tvTelegram == null) {
                break missingId;
            }

            id = R.id.tv_templates;
            TextView tvTemplates = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplates == null) {
                break missingId;
            }

            id = R.id.tv_tiktok;
            TextView tvTiktok = ViewBindings.findChildViewById(rootView, id);
            if (tvTiktok == null) {
                break missingId;
            }

            // tv_title is required but not kept, unlike the face recognition binding, which stores
            // its tv_title as tvTitle.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_wechat_hy;
            TextView tvWechatHy = ViewBindings.findChildViewById(rootView, id);
            if (tvWechatHy == null) {
                break missingId;
            }

            id = R.id.tv_wechat_pyq;
            TextView tvWechatPyq = ViewBindings.findChildViewById(rootView, id);
            if (tvWechatPyq == null) {
                break missingId;
            }

            id = R.id.tv_whatsapp;
            TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsapp == null) {
                break missingId;
            }

            // Reached only after all 47 lookups succeed. The argument list passes the 19 kept
            // locals and skips the rest, and the cast requires the layout root to be a
            // RelativeLayout.
            return new ActivityHeadResultBinding((RelativeLayout) rootView, adLayout, ivHome,
                    ivRemoveWater, ivRootBack, ivShare, ivShow, rlFacebook, rlIns, rlMessenger,
                    rlOneMore, rlShare, rlSnapchat, rlTelegram, rlTemplates, rlTiktok, rlTopBar,
                    rlWechatHy, rlWechatPyq, rlWhatsapp);
        }
        // getResourceName yields the full package:id/name string of the first missing id in lookup
        // order. If iv_facebook and tv_title were both absent, the message would name iv_facebook,
        // since it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
