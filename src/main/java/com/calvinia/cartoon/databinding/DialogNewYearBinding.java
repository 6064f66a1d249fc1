/*
 * Holds a promotional dialog's four card rows, title and subtitle texts, and a looping banner
 * pager, all passed in already built. Callers use the card layouts for taps, the text views for
 * wording and bannerPager for the rotating content. getRoot returns the RelativeLayout that
 * contains everything.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.loopscrollviewpager.LoopViewPager;

public final class DialogNewYearBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout firstCardLayout;

    @NonNull
    public final RelativeLayout secondCardLayout;

    @NonNull
    public final RelativeLayout thirdCardLayout;

    @NonNull
    public final RelativeLayout fourthCardLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * LoopViewPager from the app's own view package, stored so callers can attach pages or listen
     * for scrolling.
     */
    @NonNull
    public final LoopViewPager bannerPager;

    /**
     * The four card layouts and the three TextView parameters each share a type, so position alone
     * decides which field each argument fills; for example, the second TextView becomes titleText.
     */
    public DialogNewYearBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImage,
            @NonNull RelativeLayout firstCardLayout, @NonNull RelativeLayout secondCardLayout,
            @NonNull RelativeLayout thirdCardLayout, @NonNull RelativeLayout fourthCardLayout,
            @NonNull TextView infoText, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull LoopViewPager bannerPager) {
        this.root = rootView;
        this.firstCardLayout = firstCardLayout;
        this.secondCardLayout = secondCardLayout;
        this.thirdCardLayout = thirdCardLayout;
        this.fourthCardLayout = fourthCardLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bannerPager = bannerPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
