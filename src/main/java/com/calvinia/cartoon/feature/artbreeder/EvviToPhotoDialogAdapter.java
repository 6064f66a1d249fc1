/*
 * Supplies RecyclerView rows for a dialog list of EvviToPhoto items, using the dialog row layout
 * and the _270 selection frames. Creating a row inflates the layout and binds its pro icon and
 * thumbnail views. Binding reads the item from the inherited dataList, shows the pro badge and
 * Glide thumbnail, and frames the inherited selectData item. Each thumbnail tap goes to a
 * PhotoClickListener holding this adapter, the item and its position.
 */
package com.calvinia.cartoon.feature.artbreeder;

import com.bumptech.glide.Glide;
import app.manager.ProUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import core.lib.app.feature.artbreeder.PhotoClickListener;
import com.calvinia.cartoon.feature.artbreeder.ArtBreederPhotoListener;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemEvviToPhotoDialogBinding;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.List;

public class EvviToPhotoDialogAdapter extends BaseAdapter {

    public ArtBreederPhotoListener listener;

    /**
     * Final, so the frame style chosen at construction lasts for the adapter's life: 0 and 1 each
     * pick a frame, and any other value never shows one.
     */
    public final int faceType;

    public EvviToPhotoDialogAdapter(List<EvviToPhoto> dataList, int faceType) {
        super(dataList);
        this.faceType = faceType;
    }

    @NonNull
    public PhotoDialogViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_art_breeder_photo_dialog, parent, false);
        // Holds the id checked last, so the exception below names the view that was actually
        // missing.
        int id = R.id.iv_pro_icon;
        ImageView proIcon = (ImageView) view.findViewById(R.id.iv_pro_icon);
        if (proIcon != null) {
            id = R.id.iv_thumbnail;
            ImageView thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
            if (thumbnail != null) {
                // Requires a RelativeLayout root; any other root type fails this cast.
                RelativeLayout root = (RelativeLayout) view;
                ItemEvviToPhotoDialogBinding binding = new ItemEvviToPhotoDialogBinding(root, proIcon, thumbnail);
                return new PhotoDialogViewHolder(root, binding);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both casts are unchecked: the holder must come from inflateViewHolder, and the list
        // element is passed to bindData as an EvviToPhoto.
        BaseViewHolder vh = (BaseViewHolder) holder;
        Object item = dataList.get(position);
        vh.bindData(position, item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public class PhotoDialogViewHolder extends BaseAdapter<EvviToPhoto>.BaseViewHolder {
        public ItemEvviToPhotoDialogBinding binding;

        public PhotoDialogViewHolder(@NonNull View itemView, ItemEvviToPhotoDialogBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        @Override
        public void bindData(int position, EvviToPhoto item) {
            binding.ivProIcon.setVisibility(item.isProB() && !ProUtils.isPro() ? View.VISIBLE : View.INVISIBLE);
            Glide.with(binding.ivThumbnail).load(item.getThumbnailUrl()).into(binding.ivThumbnail);
            // Only the exact selectData instance is framed, since == compares references and not
            // contents.
            if (item == selectData && faceType == 0) {
                binding.root.setBackgroundResource(R.drawable.edit_facemix_rf_sel_270);
            } else if (item == selectData && faceType == 1) {
                binding.root.setBackgroundResource(R.drawable.edit_facemix_mf_sel_270);
            } else {
                // Resetting to no background keeps a recycled row from carrying over an earlier
                // selection frame.
                binding.root.setBackgroundResource(0);
            }
            // The listener receives the position passed to this bind, so after the list changes,
            // rows must be rebound for taps to report current positions.
            binding.ivThumbnail.setOnClickListener(new PhotoClickListener(EvviToPhotoDialogAdapter.this, item, position));
        }
    }
}
