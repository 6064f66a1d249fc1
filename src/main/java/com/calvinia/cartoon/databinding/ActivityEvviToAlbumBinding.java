/*
 * Typed views of activity_evvi_to_album, the face-breeder album screen: inflate builds the layout
 * and looks up each view by its id.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.view.AlbumButtonLayout;
import com.calvinia.cartoon.view.AlbumTipsRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of the album layout. Instances come only from inflate, since the
 * constructor is private.
 */
public final class ActivityEvviToAlbumBinding implements ViewBinding {
    /**
     * The inflated layout root; its type is RelativeLayout because inflate casts the inflated view
     * to it.
     */
    public final RelativeLayout rootView;
    public final AlbumButtonLayout btnCelebs;
    public final AlbumButtonLayout btnFace;
    public final TextView btnPermissionSetting;
    public final AlbumButtonLayout btnRec;
    public final AlbumButtonLayout btnRecent;
    public final ConstraintLayout clLottie;
    public final RelativeLayout clRecentMask;
    public final CardView cvPreview;
    public final ImageView ivBack;
    public final ImageView ivQuestionnaire;
    public final LinearLayout llQuestionnairePop;
    public final LottieAnimationView lottieImport;
    public final SmartRefreshLayout refreshLayout;
    public final RelativeLayout rlCelebsDownloadingMask;
    public final RelativeLayout rlGetMore;
    public final RelativeLayout rlGetMoreBg;
    public final RelativeLayout rlPermissionTips;
    public final AlbumTipsRelativeLayout rlTips;
    public final RelativeLayout rlTop;
    public final RelativeLayout rlTopBar;
    public final RecyclerView rvPhoto;
    public final TextView tvAlbumModelFaceTimesCount;
    public final TextView tvAlbumModelFaceTimesHint;
    public final TextView tvPermissionContent;
    public final TextView tvPermissionTitle;
    public final TextView tvTitle;
    public final View viewClickMask;
    public final View viewMiddleLine;
    public final View viewTouchMask;

    /**
     * Runs one findViewById per field against the freshly inflated tree, in declaration order. No
     * presence check is made, so a field holds null when its id does not occur in the layout. A
     * view whose class does not match its field throws ClassCastException at the assignment,
     * during construction.
     */
    private ActivityEvviToAlbumBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        btnCelebs = rootView.findViewById(R.id.btn_celebs);
        btnFace = rootView.findViewById(R.id.btn_face);
        btnPermissionSetting = rootView.findViewById(R.id.btn_permission_setting);
        btnRec = rootView.findViewById(R.id.btn_rec);
        btnRecent = rootView.findViewById(R.id.btn_recent);
        clLottie = rootView.findViewById(R.id.cl_lottie);
        clRecentMask = rootView.findViewById(R.id.cl_recent_mask);
        cvPreview = rootView.findViewById(R.id.cv_preview);
        ivBack = rootView.findViewById(R.id.iv_back);
        ivQuestionnaire = rootView.findViewById(R.id.iv_questionnaire);
        llQuestionnairePop = rootView.findViewById(R.id.ll_questionnaire_pop);
        lottieImport = rootView.findViewById(R.id.lottie_import);
        // Unlike the other ids read here, this one is camel case, so renaming it in the layout
        // needs the matching change here.
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        rlCelebsDownloadingMask = rootView.findViewById(R.id.rl_celebs_downloading_mask);
        rlGetMore = rootView.findViewById(R.id.rl_get_more);
        rlGetMoreBg = rootView.findViewById(R.id.rl_get_more_bg);
        rlPermissionTips = rootView.findViewById(R.id.rl_permission_tips);
        rlTips = rootView.findViewById(R.id.rl_tips);
        rlTop = rootView.findViewById(R.id.rl_top);
        rlTopBar = rootView.findViewById(R.id.rl_top_bar);
        rvPhoto = rootView.findViewById(R.id.rv_photo);
        tvAlbumModelFaceTimesCount = rootView.findViewById(R.id.tv_album_model_face_times_count);
        tvAlbumModelFaceTimesHint = rootView.findViewById(R.id.tv_album_model_face_times_hint);
        tvPermissionContent = rootView.findViewById(R.id.tv_permission_content);
        tvPermissionTitle = rootView.findViewById(R.id.tv_permission_title);
        tvTitle = rootView.findViewById(R.id.tv_title);
        viewClickMask = rootView.findViewById(R.id.view_click_mask);
        viewMiddleLine = rootView.findViewById(R.id.view_middle_line);
        viewTouchMask = rootView.findViewById(R.id.view_touch_mask);
    }

    @NonNull
    public static ActivityEvviToAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the root's own layout_ attributes
        // are not turned into LayoutParams at this point; whatever later attaches the root
        // supplies them. The cast requires the layout's root element to be a RelativeLayout or a
        // subclass. Otherwise inflation succeeds but this line throws ClassCastException.
        return new ActivityEvviToAlbumBinding((RelativeLayout) inflater.inflate(R.layout.activity_evvi_to_album, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same root object on every call; getRoot is the ViewBinding entry point for
        // attaching this tree.
        return rootView;
    }
}
