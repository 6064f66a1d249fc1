/*
 * Serves a fixed list of prebuilt page Views. Each position has its own view type, so
 * onCreateViewHolder wraps exactly that position's View, stretched to fill the parent. Binding
 * does nothing because the pages are already built.
 */
package com.calvinia.cartoon.feature.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HomeCategoryViewpagerAdapter extends RecyclerView.Adapter<HomeCategoryViewpagerAdapter.CategoryViewHolder> {
    private final List<View> dataList;


    public HomeCategoryViewpagerAdapter(List<View> data) {
        dataList = data;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A unique type per position keeps RecyclerView from reusing one page's holder for
        // another.
        return position;
    }


    @Override
    @NonNull
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = dataList.get(viewType);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new CategoryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
