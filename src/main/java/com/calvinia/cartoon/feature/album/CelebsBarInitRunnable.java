package com.calvinia.cartoon.feature.album;

/**
 * Runs once the bar above a keyword's images is laid out: the images are on screen, so the
 * host's onCelebsLoaded runs.
 */
public final class CelebsBarInitRunnable implements Runnable {
    public final AlbumPhotoAdapter.CelebsBarViewHolder holder;

    public CelebsBarInitRunnable(AlbumPhotoAdapter.CelebsBarViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AlbumPhotoAdapter adapter = holder.adapter;
        if (adapter.onCelebsLoaded != null) adapter.onCelebsLoaded.run();
    }
}
