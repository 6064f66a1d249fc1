/*
 * Holds the views of a photo album screen: four AlbumButtonLayout buttons, a close button, a
 * Lottie animation inside a constraint layout, a card, a pull-to-refresh layout wrapping a
 * RecyclerView, several RelativeLayout sections, a tips layout and their labels. A caller builds
 * it with every view already inflated. The constructor only stores the references, and getRoot
 * returns the top RelativeLayout. No view here is configured or wired to another; that is left to
 * the code that holds this binding.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.view.AlbumButtonLayout;
import com.calvinia.cartoon.view.AlbumTipsRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutFacebreederAlbumBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * albumButton1 to albumButton4 are four separate fields, not an array, so code that treats
     * them alike must name each one; the constructor takes them in numeric order.
     */
    @NonNull
    public final AlbumButtonLayout albumButton1;

    @NonNull
    public final AlbumButtonLayout albumButton2;

    @NonNull
    public final AlbumButtonLayout albumButton3;

    @NonNull
    public final AlbumButtonLayout albumButton4;

    @NonNull
    public final ConstraintLayout animationLayout;

    @NonNull
    public final RelativeLayout bgLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    /**
     * Filled from the constructor argument named consProgress.
     */
    @NonNull
    public final ConstraintLayout resultLayout;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final RelativeLayout seletLayout;

    @NonNull
    public final RelativeLayout historyLayout;

    @NonNull
    public final RelativeLayout takePhotoLayout;

    @NonNull
    public final AlbumTipsRelativeLayout tipsLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RecyclerView albumRecyclerView;

    @NonNull
    public final TextView selectTips;

    @NonNull
    public final TextView takePhotoTips;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final View viewCenterLine;

    @NonNull
    public final View view2;

    /**
     * Arguments are positional, and 24 views must be given in exactly this order. Note that
     * resultLayout is taken from the tenth argument, consProgress, and that the text views are
     * listed as selectTips, tipsTitleText, takePhotoTips, then tipsText, so a slip in order would
     * put the wrong view in a field without any error.
     */
    public LayoutFacebreederAlbumBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AlbumButtonLayout albumButton1,
        @NonNull AlbumButtonLayout albumButton2,
        @NonNull AlbumButtonLayout albumButton3,
        @NonNull AlbumButtonLayout albumButton4,
        @NonNull ConstraintLayout animationLayout,
        @NonNull RelativeLayout bgLayout,
        @NonNull CardView cardView,
        @NonNull ImageView closeBtn,
        @NonNull ConstraintLayout consProgress,
        @NonNull LottieAnimationView lottieAnimationView,
        @NonNull SmartRefreshLayout smartRefreshLayout,
        @NonNull RelativeLayout seletLayout,
        @NonNull RelativeLayout historyLayout,
        @NonNull RelativeLayout takePhotoLayout,
        @NonNull AlbumTipsRelativeLayout tipsLayout,
        @NonNull RelativeLayout topLayout,
        @NonNull RecyclerView albumRecyclerView,
        @NonNull TextView selectTips,
        @NonNull TextView tipsTitleText,
        @NonNull TextView takePhotoTips,
        @NonNull TextView tipsText,
        @NonNull View viewCenterLine,
        @NonNull View view2
    ) {
        // Every line copies a reference only; the binding never adds, removes or changes a view.
        this.rootView = rootView;
        this.albumButton1 = albumButton1;
        this.albumButton2 = albumButton2;
        this.albumButton3 = albumButton3;
        this.albumButton4 = albumButton4;
        this.animationLayout = animationLayout;
        this.bgLayout = bgLayout;
        this.cardView = cardView;
        this.closeBtn = closeBtn;
        this.resultLayout = consProgress;
        this.lottieAnimationView = lottieAnimationView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.seletLayout = seletLayout;
        this.historyLayout = historyLayout;
        this.takePhotoLayout = takePhotoLayout;
        this.tipsLayout = tipsLayout;
        this.topLayout = topLayout;
        this.albumRecyclerView = albumRecyclerView;
        this.selectTips = selectTips;
        this.takePhotoTips = takePhotoTips;
        this.tipsText = tipsText;
        this.viewCenterLine = viewCenterLine;
        this.view2 = view2;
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

}
