/*
 * Holds the views of a photo album screen: four AlbumButtonLayout buttons, a close button, a Lottie
 * animation inside a constraint layout, a card, a pull-to-refresh layout wrapping a RecyclerView,
 * several RelativeLayout sections, a tips layout and their labels. A caller builds it with every
 * view already inflated, or inflate and bind look them up. The constructor only stores the
 * references, and getRoot returns the top RelativeLayout. No view here is configured or wired to
 * another; that is left to the code that holds this binding.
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

public final class LayoutFacebreederAlbumBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * btnCelebs to btnRecent are four separate fields, not an array, so code that treats
     * them alike must name each one.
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
    public final ImageView ivPreview;

    @NonNull
    public final LottieAnimationView lottieImport;

    @NonNull
    public final ConstraintLayout llAlbumButtons;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlCelebsDownloadingMask;

    @NonNull
    public final RelativeLayout rlGetMoreBg;

    @NonNull
    public final RelativeLayout rlPreview;

    @NonNull
    public final AlbumTipsRelativeLayout rlTips;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RecyclerView rvPhoto;

    @NonNull
    public final TextView tvAlbumModelFaceTimesCount;

    @NonNull
    public final TextView tvAlbumModelFaceTimesHint;

    @NonNull
    public final TextView tvCelebsDownloadingCancel;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final View viewMiddleLine;

    @NonNull
    public final View viewTouchMask;

    /**
     * Arguments are positional, and 24 views must be given in exactly this order, so a slip in
     * order would put the wrong view in a field without any error.
     */
    public LayoutFacebreederAlbumBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AlbumButtonLayout btnCelebs,
        @NonNull AlbumButtonLayout btnFace,
        @NonNull AlbumButtonLayout btnRec,
        @NonNull AlbumButtonLayout btnRecent,
        @NonNull ConstraintLayout clLottie,
        @NonNull RelativeLayout clRecentMask,
        @NonNull CardView cvPreview,
        @NonNull ImageView ivPreview,
        @NonNull ConstraintLayout llAlbumButtons,
        @NonNull LottieAnimationView lottieImport,
        @NonNull SmartRefreshLayout refreshLayout,
        @NonNull RelativeLayout rlCelebsDownloadingMask,
        @NonNull RelativeLayout rlGetMoreBg,
        @NonNull RelativeLayout rlPreview,
        @NonNull AlbumTipsRelativeLayout rlTips,
        @NonNull RelativeLayout rlTop,
        @NonNull RecyclerView rvPhoto,
        @NonNull TextView tvAlbumModelFaceTimesCount,
        @NonNull TextView tvAlbumModelFaceTimesHint,
        @NonNull TextView tvCelebsDownloadingCancel,
        @NonNull TextView tvTips,
        @NonNull View viewMiddleLine,
        @NonNull View viewTouchMask
    ) {
        // Every line copies a reference only; the binding never adds, removes or changes a view.
        this.rootView = rootView;
        this.btnCelebs = btnCelebs;
        this.btnFace = btnFace;
        this.btnRec = btnRec;
        this.btnRecent = btnRecent;
        this.clLottie = clLottie;
        this.clRecentMask = clRecentMask;
        this.cvPreview = cvPreview;
        this.ivPreview = ivPreview;
        this.llAlbumButtons = llAlbumButtons;
        this.lottieImport = lottieImport;
        this.refreshLayout = refreshLayout;
        this.rlCelebsDownloadingMask = rlCelebsDownloadingMask;
        this.rlGetMoreBg = rlGetMoreBg;
        this.rlPreview = rlPreview;
        this.rlTips = rlTips;
        this.rlTop = rlTop;
        this.rvPhoto = rvPhoto;
        this.tvAlbumModelFaceTimesCount = tvAlbumModelFaceTimesCount;
        this.tvAlbumModelFaceTimesHint = tvAlbumModelFaceTimesHint;
        this.tvCelebsDownloadingCancel = tvCelebsDownloadingCancel;
        this.tvTips = tvTips;
        this.viewMiddleLine = viewMiddleLine;
        this.viewTouchMask = viewTouchMask;
    }

    /**
     * Returns the RelativeLayout passed first to the constructor; the field is final, so the same
     * object is returned on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFacebreederAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFacebreederAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_facebreeder_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFacebreederAlbumBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_celebs;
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

            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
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

            id = R.id.ll_album_buttons;
            ConstraintLayout llAlbumButtons = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.rl_get_more;
            RelativeLayout rlGetMore = ViewBindings.findChildViewById(rootView, id);
            if (rlGetMore == null) {
                break missingId;
            }

            id = R.id.rl_get_more_bg;
            RelativeLayout rlGetMoreBg = ViewBindings.findChildViewById(rootView, id);
            if (rlGetMoreBg == null) {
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

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rv_photo;
            RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rvPhoto == null) {
                break missingId;
            }

            id = R.id.tv_album_model_face_times_count;
            TextView tvAlbumModelFaceTimesCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumModelFaceTimesCount == null) {
                break missingId;
            }

            id = R.id.tv_album_model_face_times_hint;
            TextView tvAlbumModelFaceTimesHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumModelFaceTimesHint == null) {
                break missingId;
            }

            id = R.id.tv_celebs_downloading_cancel;
            TextView tvCelebsDownloadingCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCelebsDownloadingCancel == null) {
                break missingId;
            }

            id = R.id.tv_get_more;
            TextView tvGetMore = ViewBindings.findChildViewById(rootView, id);
            if (tvGetMore == null) {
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

            return new LayoutFacebreederAlbumBinding((RelativeLayout) rootView, btnCelebs, btnFace,
                    btnRec, btnRecent, clLottie, clRecentMask, cvPreview, ivPreview, llAlbumButtons,
                    lottieImport, refreshLayout, rlCelebsDownloadingMask, rlGetMoreBg, rlPreview,
                    rlTips, rlTop, rvPhoto, tvAlbumModelFaceTimesCount, tvAlbumModelFaceTimesHint,
                    tvCelebsDownloadingCancel, tvTips, viewMiddleLine, viewTouchMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
