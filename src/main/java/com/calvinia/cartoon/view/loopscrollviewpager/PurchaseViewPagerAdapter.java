/*
 * Builds the pages of a looping purchase-banner pager. Each position is reduced modulo the list
 * size, the entry's preview URL fills the picture over a fixed placeholder, and a
 * PurchaseClickListener bound to this adapter, the view and the entry handles taps. Each page is
 * its own key, so removal is just detaching the view.
 */
package com.calvinia.cartoon.view.loopscrollviewpager;

import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import pagerclick.PurchaseClickListener;

import com.calvinia.cartoon.bean.PurchaseBannerInfo;
import com.calvinia.cartoon.cn.R;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class PurchaseViewPagerAdapter extends PagerAdapter {
    /**
     * Must be non-empty before pages are built, because the modulo in instantiateItem fails on
     * zero.
     */
    public final List<PurchaseBannerInfo> purchaseBanners;

    public PurchaseViewPagerAdapter(List<PurchaseBannerInfo> purchaseBanners) {
        this.purchaseBanners = purchaseBanners;
    }

    // Effectively endless so the pager can keep looping through the banners.
    @Override
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner_purchase, null, false);
        ImageView ivPicture = view.findViewById(R.id.iv_picture);
        // With 2 entries, position 5 gives 5 % 2 = 1, the second entry.
        PurchaseBannerInfo purchaseBannerInfo = purchaseBanners.get(position % purchaseBanners.size());
        // Unlike the picture banners, there is no device-score branch: every page takes its image
        // from getPreviewUrl.
        Glide.with(ivPicture)
                .load(purchaseBannerInfo.getPreviewUrl())
                .apply(new RequestOptions().placeholder(R.drawable.purchasie_img_1))
                .into(ivPicture);
        container.addView(view);
        view.setOnClickListener(new PurchaseClickListener(this, view, purchaseBannerInfo));
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View returned by instantiateItem, so the cast always succeeds.
        container.removeView((View) object);
    }
}
