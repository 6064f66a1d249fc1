/*
 * Shows a list of EvviToStyle items in a RecyclerView, one row per item with a thumbnail, a
 * display name, a pro badge and a highlight for the selected item. onCreateViewHolder inflates a
 * row through createViewHolder, and onBindViewHolder passes each row's position and data to
 * StyleViewHolder.bindData, which fills the views and forwards thumbnail taps to clickListener.
 * The data list and selectData come from BaseAdapter.
 */
package com.calvinia.cartoon.feature.evvito;

import com.bumptech.glide.Glide;
import app.manager.ProUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.artbreeder.ArtBreederPhotoListener;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemEvviToStyleBinding;
import com.calvinia.cartoon.feature.evvito.bean.EvviToStyle;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.List;

public class EvviToStyleAdapter extends BaseAdapter<EvviToStyle> {

    /**
     * Set by the caller after construction; while it is null, thumbnail taps do nothing.
     */
    public ArtBreederPhotoListener clickListener;


    public EvviToStyleAdapter(List<EvviToStyle> dataList) {
        super(dataList);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bindData(position, dataList.get(position));
    }

    public @NonNull StyleViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        ItemEvviToStyleBinding binding = ItemEvviToStyleBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_art_breeder_style, parent, false));
        return new StyleViewHolder(binding.getRoot(), binding);
    }

    public class StyleViewHolder extends BaseViewHolder {
        public ItemEvviToStyleBinding binding;

        public StyleViewHolder(@NonNull View itemView, ItemEvviToStyleBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        @Override
        public void bindData(int position, final EvviToStyle bean) {
            // The badge shows only for a pro style when the user is not pro; INVISIBLE rather than
            // GONE keeps its space so rows keep the same layout.
            binding.ivProIcon.setVisibility(bean.isPro() && !ProUtils.isPro() ? View.VISIBLE : View.INVISIBLE);
            binding.tvStyleName.setText(bean.getDisplayName());
            Glide.with(binding.ivThumbnail).load(bean.getPreviewPath()).into(binding.ivThumbnail);
            // This is a reference comparison, so an equal but separate EvviToStyle object is
            // not shown as selected.
            if (bean == selectData) {
                binding.rlStyle.setBackgroundResource(R.drawable.edit_facemix_mf_sel_336);
            } else {
                // Clearing the background is needed because holders are reused, and a row that
                // once showed the selection would otherwise keep it.
                binding.rlStyle.setBackgroundResource(0);
            }
            // The listener captures the position from bind time, so the listener gets the index
            // the row had when it was last bound.
            binding.ivThumbnail.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(position, bean);
                }
            });
        }
    }

}
