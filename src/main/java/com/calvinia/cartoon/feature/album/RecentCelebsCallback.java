package com.calvinia.cartoon.feature.album;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.base.BaseAdapter;

/**
 * A tap on a recent celebrity's badge: that image goes to the host's celebsListener, as a tap on
 * the photo does.
 */
public final class RecentCelebsCallback implements BaseAdapter.OnSelectListener<CelebsImageConfig> {
    public final AlbumPhotoAdapter.CelebsViewHolder holder;

    public RecentCelebsCallback(AlbumPhotoAdapter.CelebsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSelect(int position, CelebsImageConfig config) {
        AlbumPhotoAdapter adapter = holder.adapter;
        if (adapter.celebsListener != null) adapter.celebsListener.onCallback(config);
    }
}
