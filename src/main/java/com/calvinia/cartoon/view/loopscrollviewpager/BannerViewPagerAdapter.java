/*
 * Builds the pages of a looping banner pager. Each page position is reduced modulo the banner list
 * size, so an endless page count cycles through the same entries. instantiateItem inflates a
 * picture page and chooses its image source from two things: whether the banner is a template, and
 * the device score. It then adds the page to the container and attaches a BannerClickListener
 * bound to this adapter, the view and that banner. Pages are their own key objects, so destroyItem
 * only needs to detach the view the pager passes back.
 */
package com.calvinia.cartoon.view.loopscrollviewpager;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.App;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import pagerclick.BannerClickListener;

import app.cdn.CdnManager;
import com.calvinia.cartoon.bean.BannerInfo;
import com.calvinia.cartoon.cn.R;

import java.util.List;

import app.calvalor.task.BitmapUtils;

import com.bumptech.glide.request.RequestOptions;

import callback.OnBannerClickListener;

public class BannerViewPagerAdapter extends PagerAdapter {
    /**
     * Must hold at least one entry before any page is built, because the modulo in instantiateItem
     * throws ArithmeticException on a size of zero.
     */
    public final List<BannerInfo> bannerList;
    public OnBannerClickListener listener;

    public BannerViewPagerAdapter(List<BannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    // Effectively endless so the pager can keep looping through the banners.
    @Override
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page View itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner_picture, null, false);
        ImageView ivPicture = view.findViewById(R.id.iv_picture);
        // With 3 banners, position 7 gives 7 % 3 = 1, the second banner, so the pages repeat every
        // 3 positions.
        BannerInfo bannerInfo = bannerList.get(position % bannerList.size());
        if (!bannerInfo.isTemplate) {
            // An id matching no case below, such as 5, keeps this generic loading drawable.
            int resId = R.drawable.home_banner_loading;
            Context context = App.context;
            switch (bannerInfo.templateId) {
                case 6:
                    resId = R.drawable.banner_smile_zh;
                    break;
                case 4:
                    resId = R.drawable.home_mbti_banner_zh;
                    break;
                case 3:
                    resId = R.drawable.home_pt_banner_zh;
                    break;
                case 2:
                    resId = R.drawable.agemorph_entrance02_cn;
                    break;
                case 1:
                    resId = R.drawable.facechanger_entrance_02;
                    break;
                case 0:
                    resId = R.drawable.facebreeder_entrance_02_zh;
                    break;
            }
            // Low-scoring devices only show the bundled drawable.
            if (BitmapUtils.getTotalMemoryGb() < 3.5) {
                Glide.with(ivPicture).load(resId).into(ivPicture);
            } else {
                // On other devices the image comes from resPath via r_2.A, and the per-template
                // drawable is set as the placeholder.
                Glide.with(ivPicture)
                        .load(CdnManager.getInstance().getUrl(true, bannerInfo.resPath))
                        .apply(new RequestOptions().placeholder(resId))
                        .into(ivPicture);
            }
        } else {
            // Template banners skip the score check and always use resPath with the generic
            // loading placeholder.
            Glide.with(ivPicture)
                    .load(CdnManager.getInstance().getUrl(true, bannerInfo.resPath))
                    .apply(new RequestOptions().placeholder(R.drawable.home_banner_loading))
                    .into(ivPicture);
        }
        container.addView(view);
        // The listener captures this banner, so a tap refers to the entry the page was built from,
        // whatever the current position.
        view.setOnClickListener(new BannerClickListener(this, view, bannerInfo));
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem always returns the inflated View as the key.
        container.removeView((View) object);
    }
}
