/*
 * Every list reads the same shared fields: setData or a tab tap changes categories, categoryIndex
 * or selectedId and asks both adapters to bind again, so the tab highlight, the item list and the
 * frame all follow these fields. Until setData runs, both lists are empty. The editor sets the
 * listener and then calls setData with the catalogue and its starting item.
 */
package com.calvinia.cartoon.feature.haircut.bottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.bean.HairCategory;
import com.calvinia.cartoon.bean.HairItem;
import com.calvinia.cartoon.databinding.LayoutHairGroupBinding;
import com.calvinia.cartoon.databinding.LayoutHairItemBinding;
import com.calvinia.cartoon.databinding.LayoutHaircutBottomPanelBinding;

import java.util.ArrayList;
import java.util.List;

import app.cdn.CdnManager;
import app.manager.ProUtils;

/**
 * The haircut editor's catalogue panel: the hair categories as tabs in the first list and the
 * chosen category's hair items in the second (preview, name, a mark on pro items for a user who is
 * not pro). A tapped item goes to the listener, and the selection frame moves to it only when the
 * listener takes it.
 */
public class HairEditBottomPanel extends RelativeLayout {

    public interface OnHairSelectListener {
        /** Whether the item was taken (a locked item is not). */
        boolean onSelect(HairItem item);
    }

    public LayoutHaircutBottomPanelBinding binding;
    public OnHairSelectListener listener;
    /**
     * Starts as an empty list so both item counts are zero before setData. setData keeps the
     * caller's list itself.
     */
    public List<HairCategory> categories = new ArrayList<>();
    /**
     * Index into categories of the open tab, whose items the second list shows.
     */
    public int categoryIndex;
    /**
     * Id of the framed item; -1 frames nothing, as after setData with a null item.
     */
    public int selectedId = -1;
    public final GroupAdapter groupAdapter = new GroupAdapter();
    public final ItemAdapter itemAdapter = new ItemAdapter();

    public HairEditBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutHaircutBottomPanelBinding.inflate(LayoutInflater.from(context), this, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(groupAdapter);
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView2.setAdapter(itemAdapter);
    }

    /** Shows the catalogue with the selected item framed and its category open. */
    public void setData(List<HairCategory> categories, HairItem selected) {
        this.categories = categories;
        selectedId = selected == null ? -1 : selected.id;
        categoryIndex = 0;
        // The open tab is the category holding the selected id. The scan does not stop, so the
        // last match wins. With no match it stays 0. Example: id 7 found only in category 2 gives
        // categoryIndex 2.
        for (int i = 0; i < categories.size(); i++) {
            for (HairItem item : categories.get(i).hairList) {
                if (item.id == selectedId) {
                    categoryIndex = i;
                }
            }
        }
        // Both lists bind again: the tab highlight and the item list both depend on categoryIndex.
        groupAdapter.notifyDataSetChanged();
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * The index is the tapped tab's adapter position. The item list swaps to that category's
     * items, while selectedId is kept, so the frame shows again only in the category that holds
     * it.
     */
    public void selectCategory(int index) {
        categoryIndex = index;
        groupAdapter.notifyDataSetChanged();
        itemAdapter.notifyDataSetChanged();
    }

    public final class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutHairGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.binding.textView.setText(categories.get(position).getName());
            // The selected state marks the open tab, so the layout can draw it differently.
            holder.binding.textView.setSelected(position == categoryIndex);
            // The position is captured at bind time; every change rebinds the whole list, so it
            // stays current.
            holder.itemView.setOnClickListener(v -> selectCategory(position));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        public final class Holder extends RecyclerView.ViewHolder {
            public final LayoutHairGroupBinding binding;

            public Holder(LayoutHairGroupBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutHairItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Items come from the open category at each bind, so a tab switch needs only a rebind,
            // not a new adapter.
            HairItem item = categories.get(categoryIndex).hairList.get(position);
            holder.binding.textView.setText(item.getName());
            // The pro mark matches the editor's purchase gate: pro is 1 and the user is not pro.
            holder.binding.imageView.setVisibility(item.pro == 1 && !ProUtils.isPro() ? View.VISIBLE : View.INVISIBLE);
            holder.binding.view.setVisibility(item.id == selectedId ? View.VISIBLE : View.INVISIBLE);
            // A preview the assets lack is on the CDN, under the relative path the item gives.
            String preview = item.getPreviewUrl();
            Glide.with(holder.binding.roundedImageView)
                    .load(preview.startsWith("file:") ? preview : CdnManager.getInstance().getUrl(true, preview))
                    .into(holder.binding.roundedImageView);
            holder.itemView.setOnClickListener(v -> {
                // With no listener a tap does nothing. A false answer, as for a locked item, keeps
                // the frame where it was. A full rebind clears the old frame and draws the new
                // one.
                if (listener != null && listener.onSelect(item)) {
                    selectedId = item.id;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards the empty catalogue, where categories.get(categoryIndex) would throw.
            return categories.isEmpty() ? 0 : categories.get(categoryIndex).hairList.size();
        }

        public final class Holder extends RecyclerView.ViewHolder {
            public final LayoutHairItemBinding binding;

            public Holder(LayoutHairItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
