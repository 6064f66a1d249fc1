package app.celebs.cache;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import java.util.List;

/**
 * Stores a config list from a background refresh in the repository cache and informs no one else.
 */
public final class ImageConfigCacheCallback implements CelebsRepository.ImageConfigCallback {

    public final CelebsRepository repository;
    public final String key;

    public ImageConfigCacheCallback(CelebsRepository repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public void onConfigLoaded(List<CelebsImageConfig> originConfig) {
        // A null result, meaning a failed fetch or parse, keeps whatever list is already cached
        // under the key.
        if (originConfig != null) {
            repository.configCache.put(key, originConfig);
        }
    }

}
