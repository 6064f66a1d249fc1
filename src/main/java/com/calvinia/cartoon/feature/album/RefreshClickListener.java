package com.calvinia.cartoon.feature.album;

import android.view.View;

import app.celebs.cache.CelebsRepository;

/**
 * The refresh icon of the celebs page: shows the next page of 20 keywords, after the last page
 * the first, and tells the host through refreshListener.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final AlbumPhotoAdapter.CelebsViewHolder holder;

    public RefreshClickListener(AlbumPhotoAdapter.CelebsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AlbumPhotoAdapter adapter = holder.adapter;
        adapter.celebsIndex = adapter.celebsIndex + 1 < CelebsRepository.INSTANCE.getPageCount(20) ? adapter.celebsIndex + 1 : 0;
        adapter.celebsKeywords = null;
        holder.initKeywordTabs();
        if (adapter.refreshListener != null) adapter.refreshListener.run();
    }
}
