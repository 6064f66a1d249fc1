package app.celebs.cache;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import java.util.List;

/**
 * Used when the saved config file could not be read or parsed: caches the fetched list under the
 * key and passes the result on.
 */
public final class ImageConfigForwardCallback implements CelebsRepository.ImageConfigCallback {

    public final CelebsRepository repository;
    public final String key;
    public final CelebsRepository.ImageConfigCallback callback;

    public ImageConfigForwardCallback(CelebsRepository repository, String key, CelebsRepository.ImageConfigCallback callback) {
        this.repository = repository;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onConfigLoaded(List<CelebsImageConfig> originConfig) {
        if (originConfig != null) {
            repository.configCache.put(key, originConfig);
        }
        // Forwards null as well, so the caller learns that both the file and the network failed.
        callback.onConfigLoaded(originConfig);
    }

}
