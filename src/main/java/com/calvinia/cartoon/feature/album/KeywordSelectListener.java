/*
 * Keyword tabs and KeywordRetryAction both end in onKeywordClick, so a tab tap and a retry take
 * the same loading path.
 */
package com.calvinia.cartoon.feature.album;

import com.calvinia.cartoon.view.CelebsListView;

/**
 * A tapped keyword tab loads that keyword's images.
 */
public final class KeywordSelectListener implements CelebsListView.OnItemSelectListener {
    public final AlbumPhotoAdapter.CelebsViewHolder holder;

    public KeywordSelectListener(AlbumPhotoAdapter.CelebsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(int position) {
        // The position is the tab index reported by the list view.
        holder.onKeywordClick(position);
    }
}
