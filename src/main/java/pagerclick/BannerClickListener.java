package pagerclick;

import android.view.View;

import com.calvinia.cartoon.bean.BannerInfo;
import com.calvinia.cartoon.view.loopscrollviewpager.BannerViewPagerAdapter;

/**
 * Tap on one banner page: hands the page's banner to the adapter's listener, when one is set.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final BannerViewPagerAdapter adapter;
    public final View view;
    public final BannerInfo bannerInfo;

    public BannerClickListener(BannerViewPagerAdapter adapter, View view, BannerInfo bannerInfo) {
        this.adapter = adapter;
        this.view = view;
        this.bannerInfo = bannerInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onBannerClick(bannerInfo);
        }
    }
}
