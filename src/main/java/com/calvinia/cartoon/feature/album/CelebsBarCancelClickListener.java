package com.calvinia.cartoon.feature.album;

import android.view.View;

/**
 * The cancel icon above a keyword's images: back to the keyword page.
 */
public final class CelebsBarCancelClickListener implements View.OnClickListener {
    public final AlbumPhotoAdapter.CelebsBarViewHolder holder;

    public CelebsBarCancelClickListener(AlbumPhotoAdapter.CelebsBarViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AlbumPhotoAdapter adapter = holder.adapter;
        adapter.selectedKeywordPos = -1;
        adapter.setMode(1);
    }
}
