package com.calvinia.cartoon.feature.album;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.base.BaseAdapter;

/**
 * A tap on a recently used celebrity photo hands it to the host's celebsListener.
 */
public final class RecentSelectListener implements BaseAdapter.OnSelectListener<CelebsImageConfig> {
    public final AlbumPhotoAdapter.CelebsViewHolder holder;

    public RecentSelectListener(AlbumPhotoAdapter.CelebsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSelect(int position, CelebsImageConfig config) {
        AlbumPhotoAdapter adapter = holder.adapter;
        if (adapter.celebsListener != null) adapter.celebsListener.onCallback(config);
    }
}
