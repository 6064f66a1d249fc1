/*
 * Feeds a ViewPager from a fixed list of prebuilt views, each page using its view as its own key.
 * The view is added to the container when the page is instantiated and removed when it is
 * destroyed, while the list keeps it for reuse.
 */
package com.calvinia.cartoon.feature.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class HomeViewpagerAdapter extends PagerAdapter {
    private List<View> viewList;

    public HomeViewpagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the count is its size at the time of the call.
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == object;
    }

    // 在viewpager中初始化要显示的布局;position参数指的是当前界面
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    // 在viewpager中销毁被初始化的界面
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(viewList.get(position));
    }
}
