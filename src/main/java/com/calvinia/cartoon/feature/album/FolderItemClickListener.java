/*
 * Each bound folder row gets its own listener holding the row's holder, folder and index. A click
 * first runs setSelectData and only then tells onSelectListener, so the listener sees the
 * selection already changed.
 */
package com.calvinia.cartoon.feature.album;

import android.view.View;

import com.calvinia.cartoon.bean.LocalAlbumFolder;

/**
 * A tapped folder becomes the selected one and goes to the adapter's onSelectListener.
 */
public final class FolderItemClickListener implements View.OnClickListener {
    public final AlbumFolderAdapter.FolderViewHolder holder;
    public final LocalAlbumFolder folder;
    /**
     * This is the row position captured at bind time, passed unchanged to onSelect.
     */
    public final int index;

    public FolderItemClickListener(AlbumFolderAdapter.FolderViewHolder holder, LocalAlbumFolder folder, int index) {
        this.holder = holder;
        this.folder = folder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        AlbumFolderAdapter adapter = holder.adapter;
        adapter.setSelectData(folder);
        // With no listener the selection still changes, but nobody is told.
        if (adapter.onSelectListener != null) adapter.onSelectListener.onSelect(index, folder);
    }
}
