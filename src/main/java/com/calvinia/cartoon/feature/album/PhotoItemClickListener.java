package com.calvinia.cartoon.feature.album;

import android.view.View;

import com.calvinia.cartoon.bean.FileItem;

/**
 * A tap on a grid cell: the camera tile goes to cameraListener, a celebrity image to
 * celebsListener, a photo or demo to the adapter's onSelectListener.
 */
public final class PhotoItemClickListener implements View.OnClickListener {
    public final AlbumPhotoAdapter.PhotoViewHolder holder;
    public final FileItem item;
    public final int index;

    public PhotoItemClickListener(AlbumPhotoAdapter.PhotoViewHolder holder, FileItem item, int index) {
        this.holder = holder;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        AlbumPhotoAdapter adapter = holder.adapter;
        if (item.getType() == FileItem.MediaType.ICON_CAMERA) {
            if (adapter.cameraListener != null) adapter.cameraListener.run();
        } else if (item.getType() == FileItem.MediaType.CELEBS) {
            // Row 0 of the celebs page is the bar, so row n shows config n - 1.
            if (adapter.celebsListener != null) adapter.celebsListener.onCallback(adapter.getCelebsImageConfig(index - 1));
        } else {
            adapter.selectedPosition = index;
            if (adapter.onSelectListener != null) adapter.onSelectListener.onSelect(index, item);
        }
    }
}
