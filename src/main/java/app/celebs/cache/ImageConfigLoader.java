package app.celebs.cache;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.util.AlignMath;

import app.image.util.ImageMaskUtil;

import java.util.List;

/**
 * Loads the image config for one key, saving the caller's wait where it can. A saved file is
 * parsed and returned at once while a silent CDN refresh updates the cache; otherwise the caller
 * waits for the CDN result.
 */
public final class ImageConfigLoader implements Runnable {

    public final CelebsRepository repository;
    public final String name;
    public final String key;
    public final CelebsRepository.ImageConfigCallback callback;

    public ImageConfigLoader(CelebsRepository repository, String name, String key, CelebsRepository.ImageConfigCallback callback) {
        this.repository = repository;
        this.name = name;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        String path = repository.getImageConfigDir() + "/" + name;

        if (AlignMath.fileExists(path)) {
            try {
                String text = ImageMaskUtil.readFileText(path);
                List<CelebsImageConfig> list = repository.parseImageConfigs(key, text);
                // The cache is filled before the caller is told, so its callback can read it.
                repository.configCache.put(key, list);

                // The refresh only updates the cache, so the caller is called once, with the
                // file's list.
                repository.loadImageConfig(key, name, new ImageConfigCacheCallback(repository, key));
                callback.onConfigLoaded(list);
            } catch (Exception e) {
                e.printStackTrace();
                // Reached if reading or parsing fails before the caller is called; the caller then
                // waits for the network result, which may be null.
                repository.loadImageConfig(key, name, new ImageConfigForwardCallback(repository, key, callback));
            }
        } else {
            repository.loadImageConfig(key, name, new ImageConfigDownloadCallback(repository, key, callback));
        }
    }

}
