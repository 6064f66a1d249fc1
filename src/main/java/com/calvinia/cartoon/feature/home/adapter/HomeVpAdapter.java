/*
 * Serves prebuilt page views to a ViewPager, one per list entry. instantiateItem attaches a view
 * and returns it as the page key, and destroyItem detaches it while the list still holds it for
 * later pages.
 */
package com.calvinia.cartoon.feature.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class HomeVpAdapter extends PagerAdapter {

    private List<View> viewList;

    public HomeVpAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // The count reflects the shared list's current size, since the list is stored by
        // reference.
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page matches its key only by identity, because the key is the view itself.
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
