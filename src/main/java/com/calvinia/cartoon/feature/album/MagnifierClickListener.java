package com.calvinia.cartoon.feature.album;

import android.view.View;

import com.calvinia.cartoon.bean.FileItem;

/**
 * A tap on a cell's magnifier: hands the item to itemTapListener, which previews it.
 */
public final class MagnifierClickListener implements View.OnClickListener {
    public final AlbumPhotoAdapter.PhotoViewHolder holder;
    public final FileItem item;

    public MagnifierClickListener(AlbumPhotoAdapter.PhotoViewHolder holder, FileItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AlbumPhotoAdapter adapter = holder.adapter;
        if (adapter.itemTapListener != null) adapter.itemTapListener.onSelect(holder.getAdapterPosition(), item);
    }
}
