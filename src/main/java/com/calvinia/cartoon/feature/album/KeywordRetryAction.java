package com.calvinia.cartoon.feature.album;

/**
 * The retry button of the no-network dialog: taps the same keyword again.
 */
public final class KeywordRetryAction implements Runnable {
    public final AlbumPhotoAdapter.CelebsViewHolder holder;
    public final int position;

    public KeywordRetryAction(AlbumPhotoAdapter.CelebsViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        holder.onKeywordClick(position);
    }
}
