package callback;

import com.calvinia.cartoon.bean.BannerInfo;

/**
 * Hears a tap on a page of the banner pager, with the banner that page shows.
 */
public interface OnBannerClickListener {
    void onBannerClick(BannerInfo bannerInfo);
}
