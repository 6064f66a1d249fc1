package com.calvinia.cartoon.feature.album;

import app.celebs.cache.CelebsRepository;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.album.celebs.CelebsKeyword;

import java.util.List;

/**
 * A keyword's image configs have loaded: when that keyword is still the one tapped, they are
 * cached and the grid shows them (mode 2); a failed load clears the selection.
 */
public final class KeywordConfigCallback implements CelebsRepository.ImageConfigCallback {
    public final AlbumPhotoAdapter.CelebsViewHolder holder;
    public final int position;
    public final CelebsKeyword keyword;

    public KeywordConfigCallback(AlbumPhotoAdapter.CelebsViewHolder holder, int position, CelebsKeyword keyword) {
        this.holder = holder;
        this.position = position;
        this.keyword = keyword;
    }

    @Override
    public void onConfigLoaded(List<CelebsImageConfig> configs) {
        TaskExecutor.mainHandler.post(() -> {
            AlbumPhotoAdapter adapter = holder.adapter;
            if (adapter.selectedKeywordPos != position) return;
            if (configs == null || configs.isEmpty()) {
                adapter.selectedKeywordPos = -1;
                adapter.notifyDataSetChanged();
                return;
            }
            CelebsRepository.INSTANCE.configCache.put(keyword.name, configs);
            adapter.celebsConfigs = configs;
            adapter.setMode(2);
        });
    }
}
