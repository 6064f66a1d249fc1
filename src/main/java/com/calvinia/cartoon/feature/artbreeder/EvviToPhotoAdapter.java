/*
 * Builds RecyclerView rows for a list of EvviToPhoto items, each showing a thumbnail loaded with
 * Glide and an optional pro badge. onCreateViewHolder inflates a row and wraps its two views in a
 * binding. onBindViewHolder takes the item at the position from the inherited dataList and passes
 * it to the holder's bindData. bindData marks the inherited selectData item with a frame and sends
 * each thumbnail tap to a PhotoClickListener built from this adapter, the item and its position.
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
import com.calvinia.cartoon.databinding.ItemEvviToPhotoBinding;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.List;

/**
 * Lists EvviToPhoto items; faceType picks the selection frame, 0 and 1 each with its own
 * drawable and any other value with none.
 */
public class EvviToPhotoAdapter extends BaseAdapter {

    public ArtBreederPhotoListener listener;
    /**
     * Read again on every bind, so after a change only rows bound afterwards show the new frame.
     */
    public int faceType;

    public EvviToPhotoAdapter(List<EvviToPhoto> dataList, int faceType) {
        super(dataList);
        this.faceType = faceType;
    }

    @NonNull
    public PhotoViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_art_breeder_photo, parent, false);
        // id always holds the view checked last, so the error names the one that was missing. For
        // example, with the pro icon present and no thumbnail, id is iv_thumbnail when the throw
        // runs.
        int id = R.id.iv_pro_icon;
        ImageView proIcon = (ImageView) view.findViewById(R.id.iv_pro_icon);
        if (proIcon != null) {
            id = R.id.iv_thumbnail;
            ImageView thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
            if (thumbnail != null) {
                // The row layout's root must be a RelativeLayout, or this cast throws.
                RelativeLayout root = (RelativeLayout) view;
                ItemEvviToPhotoBinding binding = new ItemEvviToPhotoBinding(root, proIcon, thumbnail);
                return new PhotoViewHolder(root, binding);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder vh = (BaseViewHolder) holder;
        Object item = dataList.get(position);
        vh.bindData(position, item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public class PhotoViewHolder extends BaseAdapter<EvviToPhoto>.BaseViewHolder {
        public ItemEvviToPhotoBinding binding;

        public PhotoViewHolder(@NonNull View itemView, ItemEvviToPhotoBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        @Override
        public void bindData(int position, EvviToPhoto item) {
            // The badge shows only for a pro item while the user is not pro; INVISIBLE rather than
            // GONE keeps its space in the row.
            binding.ivProIcon.setVisibility(item.isProB() && !ProUtils.isPro() ? View.VISIBLE : View.INVISIBLE);
            Glide.with(binding.ivThumbnail).load(item.getThumbnailUrl()).into(binding.ivThumbnail);
            // Selection is matched by reference, so an equal but distinct EvviToPhoto object gets
            // no frame.
            if (item == selectData && faceType == 0) {
                binding.root.setBackgroundResource(R.drawable.edit_facemix_rf_sel_300);
            } else if (item == selectData && faceType == 1) {
                binding.root.setBackgroundResource(R.drawable.edit_facemix_mf_sel_300);
            } else {
                // Background 0 clears the frame. Holders are reused, so without this a row once
                // bound as selected would keep showing its frame.
                binding.root.setBackgroundResource(0);
            }
            binding.ivThumbnail.setOnClickListener(new PhotoClickListener(EvviToPhotoAdapter.this, item, position));
        }
    }
}
